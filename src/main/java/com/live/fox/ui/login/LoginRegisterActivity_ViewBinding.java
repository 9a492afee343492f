/*
 * Binds LoginRegisterActivity's views from the source root. The phone field and tip text are
 * assigned to the activity's fields, and clicks on ivBack and btnGet both go to the activity's
 * onClick through debouncing listeners. The two click views are kept so that unbind can detach
 * their listeners. unbind clears every field and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  private View ivBackView;

  private View btnGetView;

  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if a view is missing or has the wrong type; the quoted
    // name identifies the field or method in the error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip, "field 'tvPhoneTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGet, "method 'onClick'");
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhoneTip = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}
