/*
 * Connects LoginForgetActivity to its inflated layout. It fills 18 view fields: inputs, tip
 * labels, their containing layouts, eye icons and buttons. Seven of those views also get debounced
 * click listeners: ivBack, ivBack2, tvGet, ivEye, ivCEye, submit and tvVoice. Every listener
 * forwards to the single target.onClick, which must branch on the view id. unbind() nulls all 18
 * fields and detaches all seven listeners, and throws if called a second time.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LoginForgetActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag. It is non-null from construction until the first unbind().
   */
  private LoginForgetActivity target;

  /**
   * One saved reference per clickable view, held only so unbind() can call
   * setOnClickListener(null) on it.
   */
  private View ivBackView;

  private View ivBack2View;

  private View ivEyeView;

  private View ivCEyeView;

  private View tvGetView;

  private View submitView;

  private View tvVoiceView;

  /**
   * Lookups run in layout-independent order. The first missing or mistyped id throws, which leaves
   * the activity with only the fields assigned before it.
   */
  public LoginForgetActivity_ViewBinding(final LoginForgetActivity target, View source) {
    this.target = target;

    View view;
    // Both back icons are bound as fields and clickable, unlike the other two binding classes,
    // where ivBack is click-only.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack2, "field 'ivBack2' and method 'onClick'");
    target.ivBack2 = Utils.castView(view, R.id.ivBack2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click role, such as this title, only get a typed lookup and no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each input sits with a LinearLayout container and a tip TextView bound next to it:
    // layPhone/tvPhoneTip, layPwd/tvPwdTip and layCPwd/tvCPwdTip.
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.layPhone, "field 'layPhone'", LinearLayout.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip, "field 'tvPhoneTip'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // ivEye and ivCEye are separate targets, so each of the two password fields can be toggled on
    // its own through onClick.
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
    target.etCPwd = Utils.findRequiredViewAsType(source, R.id.etCPwd, "field 'etCPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCEye, "field 'ivCEye' and method 'onClick'");
    target.ivCEye = Utils.castView(view, R.id.ivCEye, "field 'ivCEye'", ImageView.class);
    ivCEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layCPwd = Utils.findRequiredViewAsType(source, R.id.layCPwd, "field 'layCPwd'", LinearLayout.class);
    target.tvCPwdTip = Utils.findRequiredViewAsType(source, R.id.tvCPwdTip, "field 'tvCPwdTip'", TextView.class);
    // Debouncing collapses quick repeated taps, so submit reaches onClick once per burst.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoice, "field 'tvVoice' and method 'onClick'");
    target.tvVoice = Utils.castView(view, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Runs in reverse: fields are cleared first, then listeners are detached and the saved
   * references dropped.
   */
  @Override
  public void unbind() {
    LoginForgetActivity target = this.target;
    // Guards the dereferences below, because the saved view references are already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBack2 = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.tvGet = null;
    target.layPhone = null;
    target.tvPhoneTip = null;
    target.etCode = null;
    target.etPwd = null;
    target.ivEye = null;
    target.layPwd = null;
    target.tvPwdTip = null;
    target.etCPwd = null;
    target.ivCEye = null;
    target.layCPwd = null;
    target.tvCPwdTip = null;
    target.submit = null;
    target.tvVoice = null;

    // Detaching each listener removes the anonymous listener's reference to the activity, so the
    // released views stop holding it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivCEyeView.setOnClickListener(null);
    ivCEyeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
  }
}
