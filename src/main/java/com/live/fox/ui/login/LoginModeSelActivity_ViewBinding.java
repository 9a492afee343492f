/*
 * Binds views from the login layout into fields of LoginModeSelActivity and sends clicks on ten of
 * those views to the activity's one onClick(View). The constructor finds each view by resource id
 * inside source and casts it where the field needs a specific type. It also keeps every clickable
 * view in a field of its own, so that unbind can later remove the listeners. Unbind reverses both
 * steps: it nulls the activity's fields and detaches the listeners. It can run only once.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.rxcommon.widget.SubmitButton;

/**
 * target stays non-null from construction until unbind, and unbind relies on that to refuse a
 * second call.
 */
public class LoginModeSelActivity_ViewBinding implements Unbinder {
  private LoginModeSelActivity target;

  private View ivVoiceView;

  private View ivEyeView;

  private View btnLoginView;

  private View languageView;

  private View layFacebookView;

  private View layZaloView;

  /**
   * The last four clickable views (register, reset password, back, kefu) have no field on the
   * activity, so these references are the only handle unbind has on them.
   */
  private View registerView;

  private View resetPwdView;

  private View layoutBackView;

  private View kefuView;

  public LoginModeSelActivity_ViewBinding(LoginModeSelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted description names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    View view;
    // The view is fetched untyped first, so the same reference can be cast into the activity field
    // and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its posted re-enable
    // runs on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick and passes the clicked view, so the activity
        // must branch on v's id.
        target.onClick(v);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.layPhone, "field 'layPhone'", LinearLayout.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip, "field 'tvPhoneTip'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layPwd = Utils.findRequiredViewAsType(source, R.id.layPwd, "field 'layPwd'", LinearLayout.class);
    target.tvPwdTip = Utils.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_by_pass, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_by_pass, "field 'btnLogin'", SubmitButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_language, "field 'language' and method 'onClick'");
    target.language = Utils.castView(view, R.id.home_language, "field 'language'", ImageView.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layFacebook, "field 'layFacebook' and method 'onClick'");
    target.layFacebook = Utils.castView(view, R.id.layFacebook, "field 'layFacebook'", LinearLayout.class);
    layFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layZalo, "field 'layZalo' and method 'onClick'");
    target.layZalo = Utils.castView(view, R.id.layZalo, "field 'layZalo'", LinearLayout.class);
    layZaloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vMark is bound as a plain View, with no cast and no listener.
    target.vMark = Utils.findRequiredView(source, R.id.vMark, "field 'vMark'");
    // The description names only the method, because this view is used for clicks and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resetpwd, "method 'onClick'");
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginModeSelActivity target = this.target;
    // The activity is copied to a local and the field is cleared before any other work, so a
    // repeated unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to views after its layout is gone.
    target.videoView = null;
    target.ivVoice = null;
    target.etUsername = null;
    target.layPhone = null;
    target.tvPhoneTip = null;
    target.etPassword = null;
    target.ivEye = null;
    target.layPwd = null;
    target.tvPwdTip = null;
    target.btnLogin = null;
    target.language = null;
    target.layFacebook = null;
    target.layZalo = null;
    target.vMark = null;

    // Detaching each listener removes the views' references to this binding and, through it, to
    // the activity.
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    layFacebookView.setOnClickListener(null);
    layFacebookView = null;
    layZaloView.setOnClickListener(null);
    layZaloView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
