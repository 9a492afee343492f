/*
 * Binds the WebFragment's title bar, web view and error views from an inflated layout into its
 * fields, and sets them back to null on unbind. One binding instance serves one view lifetime.
 */
package com.live.fox.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.ProgressWebView;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // a layout that lacks any of these five views fails here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.relTit = Utils.findRequiredViewAsType(source, R.id.relTit, "field 'relTit'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_, "field 'webView'", ProgressWebView.class);
    target.vError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null above and throws instead
    // of running again.
    this.target = null;

    target.ivBack = null;
    target.tv_head_title = null;
    target.relTit = null;
    target.webView = null;
    target.vError = null;
  }
}
