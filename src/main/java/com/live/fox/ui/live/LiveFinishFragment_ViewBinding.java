/*
 * Wires the views of LiveFinishFragment's layout into that fragment's fields and sends clicks from
 * four of them to its onClick. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. It also keeps its own reference to every clickable view so
 * that unbind can detach the listeners later. unbind may run only once: it clears the fields and
 * listeners and nulls the target, so a second call throws.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFinishFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private LiveFinishFragment target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners. tv_finish_back has no field on the target and is reachable only through
   * tvFinishBackView.
   */
  private View tvFollowView;

  private View ivRefreshView;

  private View llFinishBgView;

  private View tvFinishBackView;

  public LiveFinishFragment_ViewBinding(LiveFinishFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing from the layout, and the quoted text
    // names the member in that error.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_finish_tip = Utils.findRequiredViewAsType(source, R.id.tv_finish_tip, "field 'tv_finish_tip'", TextView.class);
    target.iv_finish_avatar = Utils.findRequiredViewAsType(source, R.id.iv_finish_avatar, "field 'iv_finish_avatar'", RoundedImageView.class);
    target.tv_finish_name = Utils.findRequiredViewAsType(source, R.id.tv_finish_name, "field 'tv_finish_name'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
    target.tv_finish_id = Utils.findRequiredViewAsType(source, R.id.tv_finish_id, "field 'tv_finish_id'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one is handled.
    // All four views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rvLike, "field 'rvLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish_bg, "field 'll_finish_bg' and method 'onClick'");
    target.ll_finish_bg = Utils.castView(view, R.id.ll_finish_bg, "field 'll_finish_bg'", RelativeLayout.class);
    llFinishBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_finish_back, "method 'onClick'");
    tvFinishBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFinishFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.iv_bg = null;
    target.tv_finish_tip = null;
    target.iv_finish_avatar = null;
    target.tv_finish_name = null;
    target.tvNums = null;
    target.tv_finish_id = null;
    target.tv_follow = null;
    target.ivRefresh = null;
    target.rvLike = null;
    target.ll_finish_bg = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from holding on
    // to the fragment.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    llFinishBgView.setOnClickListener(null);
    llFinishBgView = null;
    tvFinishBackView.setOnClickListener(null);
    tvFinishBackView = null;
  }
}
