/*
 * Connects LoginCodeActivity to its inflated layout. It writes tvPhone, etCode (a
 * GjySerialnumberLayout), tvGet, tvVoice and btnRegister into the activity's fields. It gives
 * tvGet, tvVoice, btnRegister and ivBack debounced click listeners that all call target.onClick,
 * so that method has to tell them apart by view id. unbind() clears the fields and listeners
 * exactly once.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.code.GjySerialnumberLayout;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(), so a repeated unbind is detected.
   */
  private LoginCodeActivity target;

  /**
   * These four references exist so unbind() can remove the listeners later. ivBack gets no
   * activity field at all.
   */
  private View ivBackView;

  private View tvGetView;

  private View tvVoiceView;

  private View btnRegisterView;

  /**
   * Each required lookup throws if its id is missing from source, so a layout without any one of
   * these views fails at bind time rather than on first use.
   */
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // castView and findRequiredViewAsType fail if the view found under the id is not of the
    // expected class, here the custom code-entry layout.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", GjySerialnumberLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    tvGetView = view;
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
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivBack is bound for clicks only, matching the message text "method 'onClick'" with no field
    // part.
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
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvGet = null;
    target.tvVoice = null;
    target.btnRegister = null;

    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
