/*
 * Connects a GameFullWebViewActivity to its layout by storing ten required views, cast to their
 * expected types, in the activity's fields. It attaches no listeners, so unbind only nulls those
 * fields.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.MoveBallView;
import com.live.fox.view.ProgressWebView;

public class GameFullWebViewActivity_ViewBinding implements Unbinder {
  private GameFullWebViewActivity target;

  public GameFullWebViewActivity_ViewBinding(GameFullWebViewActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is missing or its view has another class; several ids
    // differ from the field names, e.g. webview_ binds webView and ll_error binds vError.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_, "field 'webView'", ProgressWebView.class);
    target.vError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vError'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    target.viewMoveBall = Utils.findRequiredViewAsType(source, R.id.view_moveball, "field 'viewMoveBall'", MoveBallView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GameFullWebViewActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulled before the fields, so a second unbind throws rather than clearing again.
    target = null;

    // Until the activity is bound again, it reads null from each of these fields.
    activity.webView = null;
    activity.vError = null;
    activity.tvError = null;
    activity.tvRetry = null;
    activity.llCheckError = null;
    activity.viewMoveBall = null;
    activity.ivRefresh = null;
    activity.tvTitle = null;
    activity.tvMoney = null;
    activity.clTitle = null;
  }
}
