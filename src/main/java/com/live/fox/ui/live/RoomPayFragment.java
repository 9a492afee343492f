/*
 * Shows the entry gate of a paid or password-protected live room and passes the user's choice to
 * the hosting PlayLiveActivity. The room data comes from newInstance as arguments. isUserVisible
 * reads it and calls onReady, which sets ready and binds the data. bindAnchor stores the anchor
 * even before ready is set, so a later onReady still binds it. The room type selects either the
 * price panel with an HTML tip or the password panel.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

public class RoomPayFragment extends LoadingActionBarFragment {

    //标签格式
    private String buildColoredTag(String text, boolean isHighlight) {
        String color = isHighlight ? "#E067FF" : "#929292";
        return buildFontTag(text, color, false, true);
    }

    //标签格式
    private String buildFontTag(String text, String color, boolean setColon, boolean setMarginedRight) {
       return "<font color =\"" + color + "\">"
               + text
               + (setColon ? ":" : "")
               + (setMarginedRight ? "&nbsp;&nbsp;" : "")
               + "</font>";
    }

    public static RoomPayFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        RoomPayFragment fragment = new RoomPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    ImageView iv_bg;
    EditText et_;
    LinearLayout ll_pwdpay, layTip2, ll_pricepay;
    TextView tv_tip,live_room_pay_sure;

    @Override
    public void onClick(View v) {
        // Drops clicks that ClickThrottle counts as too fast, on top of the debounce applied in
        // the binding class. Every branch casts the host to PlayLiveActivity, so this fragment
        // must be hosted there.
        if (ClickThrottle.isFastClick())return;
        switch (v.getId()) {
            case R.id.tv_cancel_pwd:
                ((PlayLiveActivity) requireActivity()).onCancelPwdPay();
                break;
            // Calls payForEntry and then onPaySuccess straight away, in that order.
            case R.id.live_room_pay_sure:
                ((PlayLiveActivity) requireActivity()).payForEntry(anchor, "", true, 0);
                ((PlayLiveActivity) requireActivity()).onPaySuccess();
                break;
            case R.id.tv_sure_pwd:
                // Blank input is ignored without a message. A value that differs from the room
                // password shows a toast and stops. Only a match hides a visible keyboard and
                // enters the room.
                String pwd = et_.getText().toString().trim();
                if (StringUtils.isBlank(pwd)) {
                    return;
                }
                if (!TextUtils.equals(pwd, anchor.getLiveListRoomBaseVO().getRoomPwd())) {
                    ToastUtils.showResourceMessage(R.string.enter_room_pwd_error);
                    return;
                }
                if (KeyboardUtils.isKeyboardVisible(getActivity())) {
                    KeyboardUtils.toggleKeyboard();
                }
                ((PlayLiveActivity) requireActivity()).enterRoomByPwd(anchor, pwd, false);
                break;
            case R.id.tv_cancel:
                ((PlayLiveActivity) requireActivity()).onCancelPay();
            default:
                break;
        }
    }

    /**
     * 这个标识表示页面必须准备好onReady才能绑定数据
     */
    boolean ready = false;

    @Override
    protected void loadData() {

    }

    @Override
    protected void isUserVisible() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchor = (LiveListV2Entity.ListDataVosBean) arguments.getSerializable("anchor");
        }
        onReady();
    }

    /**
     * 标记页面已就绪并绑定当前主播数据
     */
    public void onReady() {
        ready = true;
        bindAnchor(anchor);
    }

    LiveListV2Entity.ListDataVosBean anchor;

    /**
     * 绑定get到的数据
     */
    public void bindAnchor(LiveListV2Entity.ListDataVosBean anchor) {
        this.anchor = anchor;
        // Before onReady runs, the anchor is only stored; a null anchor leaves the views
        // unchanged.
        if (!ready) return;
        if (anchor == null) return;
        GlideUtils.loadImageWithTransforms(getActivity(), anchor.getLiveListAnchorInfoVO().getAvatar(), -1, -1, iv_bg);
        layTip2.setVisibility(View.INVISIBLE);
        StringBuilder sb = new StringBuilder();
        // Type 1 shows a per-minute price, type 2 shows a one-off price plus the second tip, and
        // type 3 shows the password form with its field cleared. Each of these resets
        // AppState.roomAccessGranted to false. Any other type only loads the avatar and hides
        // layTip2.
        switch (anchor.getLiveListRoomBaseVO().getType()) {
            case 1:
                AppState.roomAccessGranted = false;
                ll_pricepay.setVisibility(View.VISIBLE);
                ll_pwdpay.setVisibility(View.INVISIBLE);
                sb
                        .append(buildColoredTag(getString(R.string.everyMin), false))
                        .append(buildColoredTag(anchor.getLiveListRoomBaseVO().getRoomPrice() + "", true))
                        .append(buildColoredTag(getString(R.string.goldWatchLive), false));
                tv_tip.setText(Html.fromHtml(sb.toString(), null, null));
                break;
            case 2:
                AppState.roomAccessGranted = false;
                ll_pricepay.setVisibility(View.VISIBLE);
                ll_pwdpay.setVisibility(View.INVISIBLE);
                sb
                        .append(buildColoredTag(getString(R.string.money_pay), false))
                        .append(buildColoredTag(anchor.getLiveListRoomBaseVO().getRoomPrice() + "", true))
                        .append(buildColoredTag(getString(R.string.goldWatchLive), false));
                tv_tip.setText(Html.fromHtml(sb.toString(), null, null));
                layTip2.setVisibility(View.VISIBLE);
                break;
            case 3:
                AppState.roomAccessGranted = false;
                ll_pricepay.setVisibility(View.INVISIBLE);
                ll_pwdpay.setVisibility(View.VISIBLE);
                et_.setText("");
                break;
        }
    }

    public RoomPayFragment() { }

    @Override
    public int getLayoutId() {
        return R.layout.roompay_fragment;
    }
}
