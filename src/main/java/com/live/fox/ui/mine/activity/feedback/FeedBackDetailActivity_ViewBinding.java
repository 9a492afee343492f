/*
 * Looks up FeedBackDetailActivity's fifteen views by resource id and writes them into its
 * package-visible fields, then clears them on unbind. Each lookup throws IllegalStateException
 * naming the field if the id is missing from source or, for typed lookups, the view is of another
 * class, so a layout mismatch fails at binding time.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  private FeedBackDetailActivity target;

  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivTap = Utils.findRequiredViewAsType(source, R.id.ivTap, "field 'ivTap'", ImageView.class);
    target.tvTapTitle = Utils.findRequiredViewAsType(source, R.id.tvTapTitle, "field 'tvTapTitle'", TextView.class);
    target.tvTapTips = Utils.findRequiredViewAsType(source, R.id.tvTapTips, "field 'tvTapTips'", TextView.class);
    // vRed is fetched untyped, so any view class fits; the activity only changes its visibility.
    target.vRed = Utils.findRequiredView(source, R.id.vRed, "field 'vRed'");
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ShapeableImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tvUserTime, "field 'tvUserTime'", TextView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ShapeableImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tvServiceContent, "field 'tvServiceContent'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    // unbind may run only once; this.target is nulled right after, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding its old view tree; no listeners are detached
    // because this binding never set any.
    target.ivBack = null;
    target.ivTap = null;
    target.tvTapTitle = null;
    target.tvTapTips = null;
    target.vRed = null;
    target.ivUser = null;
    target.tvUserName = null;
    target.tvUserContent = null;
    target.rvUser = null;
    target.tvUserTime = null;
    target.ivService = null;
    target.tvServiceName = null;
    target.tvServiceContent = null;
    target.tvServiceTime = null;
    target.llService = null;
  }
}
