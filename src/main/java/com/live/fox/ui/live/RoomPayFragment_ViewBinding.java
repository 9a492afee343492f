/*
 * Binds RoomPayFragment's views from the inflated layout and routes four buttons to its onClick.
 * Each lookup is required, so a missing ID or a view of the wrong type fails during construction.
 * Clicks pass through DebouncingOnClickListener before they reach onClick. unbind nulls every
 * bound field, detaches the four listeners and drops the target; a second call throws
 * IllegalStateException.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class RoomPayFragment_ViewBinding implements Unbinder {
  private RoomPayFragment target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewLiveRoomPaySure;

  private View viewTvSurePwd;

  private View viewTvCancel;

  private View viewTvCancelPwd;

  public RoomPayFragment_ViewBinding(RoomPayFragment target, View source) {
    this.target = target;

    View view;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.et_ = Utils.findRequiredViewAsType(source, R.id.et_, "field 'et_'", EditText.class);
    target.ll_pwdpay = Utils.findRequiredViewAsType(source, R.id.ll_pwdpay, "field 'll_pwdpay'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.layTip2 = Utils.findRequiredViewAsType(source, R.id.layTip2, "field 'layTip2'", LinearLayout.class);
    // live_room_pay_sure is both a field and a click target, so the same view is cast to TextView
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.live_room_pay_sure, "field 'live_room_pay_sure' and method 'onClick'");
    target.live_room_pay_sure = Utils.castView(view, R.id.live_room_pay_sure, "field 'live_room_pay_sure'", TextView.class);
    viewLiveRoomPaySure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_pricepay = Utils.findRequiredViewAsType(source, R.id.ll_pricepay, "field 'll_pricepay'", LinearLayout.class);
    // tv_cancel, tv_cancel_pwd and tv_sure_pwd are click targets only and get no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_pwd, "method 'onClick'");
    viewTvCancelPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_pwd, "method 'onClick'");
    viewTvSurePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomPayFragment target = this.target;
    // A null target means the bindings were already released, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.et_ = null;
    target.ll_pwdpay = null;
    target.tv_tip = null;
    target.layTip2 = null;
    target.live_room_pay_sure = null;
    target.ll_pricepay = null;

    viewLiveRoomPaySure.setOnClickListener(null);
    viewLiveRoomPaySure = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvCancelPwd.setOnClickListener(null);
    viewTvCancelPwd = null;
    viewTvSurePwd.setOnClickListener(null);
    viewTvSurePwd = null;
  }
}
