/*
 * Connects FacebookPasswordActivity to its inflated layout. It looks up etPwd, ivEye, submit and
 * tvPhone by id and writes them into the activity's fields. It also attaches debounced click
 * listeners on ivEye, submit and ivBack that all forward to target.onClick. unbind() reverses both
 * steps.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class FacebookPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), and that null is the guard against a second unbind.
   */
  private FacebookPasswordActivity target;

  /**
   * Kept only so unbind() can detach the listeners. ivBack has no field in the activity, so this
   * reference is the only handle on it.
   */
  private View ivEyeView;

  private View ivBackView;

  private View submitView;

  /**
   * findRequiredView throws when an id is absent from source, so the layout must contain all four
   * ids.
   */
  public FacebookPasswordActivity_ViewBinding(final FacebookPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on submit starts one
    // attemptLogin() call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FacebookPasswordActivity target = this.target;
    // A second call throws instead of failing on the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.ivEye = null;
    target.submit = null;
    target.tvPhone = null;

    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
