/*
 * Shows the details of one bet record that arrives as a serializable MyTouzuBean. start() launches
 * the activity with the bean under the "myTZResult" key. onCreate reads the bean back, fills the
 * header and text views in initViews10, and then binds llExtend to a CaiDetailClickListener. A
 * click there reaches onExtendClick, which builds a popup listing the full result list below ivHn
 * when results exist. The newest popup is held in detailPopup so that onDestroy can dismiss it.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.entity.MyTouzuBean;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.NumberUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.TimeUtils;

import java.util.List;

/**
 * 投注详情界面
 */
public class HNCPCaiDetailActivity extends BaseHeadActivity {

    /**
     * Read from the intent in onCreate, and initViews10 dereferences it without a null check, so
     * the activity needs that extra set, as start() does.
     */
    private MyTouzuBean touzuBean;
    /**
     * Taken from touzuBean in initViews10. When it is null or empty, the same condition hides llUp
     * there and makes onExtendClick do nothing.
     */
    private List<Integer> resultList ;
    private TextView tvNickname ,tvIssue, tvBetAmount,tvTimes,tvBetTime,tvPlayNum,tvNumA,tvNumB;
    private ImageView ivHn;
    private LinearLayout llUp;
    private LinearLayout llExtend;
    private TextView tvStatus;
    private TextView tvReward;
    private TextView tvPayMethod;
    private TextView tvUpdateTime;
    private PopupWindow detailPopup;

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity goes away is dismissed first, and the field is
        // cleared so its view tree is no longer referenced.
        if (detailPopup != null && detailPopup.isShowing()) {
            detailPopup.dismiss();
        }
        detailPopup = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void start(Context context, MyTouzuBean result){
        // Sets the shared AppState flag before launching. The extra key must match the one read
        // back in onCreate.
        AppState.openedRecordDetail = true;
        Intent intent = new Intent(context, HNCPCaiDetailActivity.class);
        intent.putExtra("myTZResult", result);
        context.startActivity(intent);
    }

    private void initViews10() {
        ActivityUtils.setup(this);
        StatusBarUtils.setLightStatusBar(this, false);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvIssue = (TextView) findViewById(R.id.tv_qihao);
        tvBetAmount = (TextView) findViewById(R.id.tv_duzhu);
        tvTimes = (TextView) findViewById(R.id.tv_touzudian);
        tvBetTime = (TextView) findViewById(R.id.tv_touzusj);
        tvPlayNum = (TextView) findViewById(R.id.tv_touzuxq);
        tvNumA = (TextView) findViewById(R.id.numa);
        tvNumB = (TextView) findViewById(R.id.numb);
        ivHn = (ImageView) findViewById(R.id.iv_hn);
        llUp = (LinearLayout) findViewById(R.id.llup);
        llExtend = (LinearLayout) findViewById(R.id.llExtend);
        tvStatus = (TextView) findViewById(R.id.tv_zhuangtai);
        tvReward = (TextView) findViewById(R.id.tv_jiangjin);
        tvPayMethod = (TextView) findViewById(R.id.tv_method);
        tvUpdateTime = (TextView) findViewById(R.id.tv_jiangliqi);

        // The record's nickname serves as both the header title and the nickname text.
        setHeaderBasic(touzuBean.getNickName(), true,true);
        tvNickname.setText(touzuBean.getNickName());
        tvIssue.setText(touzuBean.getExpect());
        tvBetAmount.setText(String.valueOf(touzuBean.getBetAmount()));
        tvTimes.setText(String.valueOf(touzuBean.getTimes()));
        tvBetTime.setText(TimeUtils.formatDateTime(touzuBean.getCreateTime()));
        // The play-number request is optional, so when it is null tvPlayNum keeps whatever text
        // the layout gives it.
        if (touzuBean.getPlayNumReq() != null){
            tvPlayNum.setText(touzuBean.getPlayNumReq().getNum());
        }
        // This is a three-way mapping: awardStatus 0 picks one string, 1 picks another, and every
        // other value, unexpected codes included, falls through to the third.
        if (touzuBean.getAwardStatus() == 0) {
            tvStatus.setText(getString(R.string.weikaijiang));
        } else if (1 == touzuBean.getAwardStatus()) {
            tvStatus.setText(getString(R.string.shibai));
        } else {
            tvStatus.setText(getString(R.string.zyd));
        }
        // When the formatter returns an empty string, the zero string resource is shown instead;
        // any other result is shown as it is.
        String realProfitAmount = NumberUtils.formatWithCommas(touzuBean.getRealProfitAmount());
        if ("".equals(realProfitAmount)){
            tvReward.setText(getString(R.string.number_zero_point_zero));
        }else {
            tvReward.setText(realProfitAmount);
        }
        // payMethd uses the same three-way pattern: 0, 1, and any other value each select their
        // own string.
        if (touzuBean.getPayMethd() == 0) {
            tvPayMethod.setText(getString(R.string.lottery_open_rewards));
        } else if (1 == touzuBean.getPayMethd()) {
            tvPayMethod.setText(getString(R.string.lottery_bet_automatic));
        } else {
            tvPayMethod.setText(getString(R.string.lottery_additional_bonuses));
        }
        // updateTime is boxed and may be null, so it is unboxed only after the check. Otherwise
        // tvUpdateTime keeps its layout text.
        if (touzuBean.getUpdateTime() != null){
            tvUpdateTime.setText(TimeUtils.formatDateTime(touzuBean.getUpdateTime().longValue()));
        }

        resultList = touzuBean.getResultList();
        // The else branch reads indexes 0 and 1, so a non-empty list must hold at least two
        // entries to reach this point.
        if (resultList == null || resultList.size() == 0) {
            llUp.setVisibility(View.GONE);
        }else {
            tvNumA.setText(String.valueOf(resultList.get(0)));
            tvNumB.setText(String.valueOf(resultList.get(1)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews10, because every findViewById there depends on
        // the inflated content.
        setContentView(R.layout.hncpcai_detail_activity);
        // Clears FLAG_SECURE on this window, so its content is not blocked from screenshots or
        // screen recording.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Order matters here. The bean must be read before initViews10 fills views from it, and
        // bindListeners comes after because llExtend is only assigned inside initViews10.
        touzuBean = (MyTouzuBean) getIntent().getSerializableExtra("myTZResult");
        initViews10();
        bindListeners();
    }

    private void bindListeners() {
        // The listener holds this activity and forwards each click on llExtend to onExtendClick.
        llExtend.setOnClickListener(new CaiDetailClickListener(this));

    }

    //点击展开开始动画
    public void onExtendClick(View view) {
        // This uses the same guard that decides llUp's visibility, so tapping when no results
        // exist opens nothing.
        if (resultList != null && resultList.size() != 0) {
            initViews();
        }
    }

    /**
     * Inflates a fresh popup on every call and keeps a reference to the latest one. Indexes 0 to
     * 26 are all read, so resultList needs at least 27 entries.
     */
    public void initViews() {
        // Inflated with a null parent, so the inflater applies no layout params from a parent. The
        // popup's WRAP_CONTENT size governs instead.
        final View popTimeView = LayoutInflater.from(getActivityContext()).inflate(R.layout.hn_pop_layout, null);
        LinearLayout llupPop = (LinearLayout) popTimeView.findViewById(R.id.llup);
        TextView numa = (TextView) popTimeView.findViewById(R.id.numa);
        TextView numb = (TextView) popTimeView.findViewById(R.id.numb);
        TextView numc = (TextView) popTimeView.findViewById(R.id.numc);
        TextView numd = (TextView) popTimeView.findViewById(R.id.numd);
        ImageView ivhnPop = (ImageView) popTimeView.findViewById(R.id.iv_hn);
        LinearLayout llblowPop = (LinearLayout) popTimeView.findViewById(R.id.llblow);
        TextView tvg4 = (TextView) popTimeView.findViewById(R.id.tvg4);
        TextView tvg5 = (TextView) popTimeView.findViewById(R.id.tvg5);
        TextView tvg6 = (TextView) popTimeView.findViewById(R.id.tvg6);
        TextView tvg7 = (TextView) popTimeView.findViewById(R.id.tvg7);
        TextView tvg8= (TextView) popTimeView.findViewById(R.id.tvg8);
        TextView tvg9= (TextView) popTimeView.findViewById(R.id.tvg9);
        TextView tvg10= (TextView) popTimeView.findViewById(R.id.tvg10);
        TextView tvg11= (TextView) popTimeView.findViewById(R.id.tvg11);
        TextView tvg12= (TextView) popTimeView.findViewById(R.id.tvg12);
        TextView tvg13= (TextView) popTimeView.findViewById(R.id.tvg13);
        TextView tvg14= (TextView) popTimeView.findViewById(R.id.tvg14);
        TextView tvg15 = (TextView) popTimeView.findViewById(R.id.tvg15);
        TextView tvg16 = (TextView) popTimeView.findViewById(R.id.tvg16);
        TextView tvg17 = (TextView) popTimeView.findViewById(R.id.tvg17);
        TextView tvg18 = (TextView) popTimeView.findViewById(R.id.tvg18);
        TextView tvg19 = (TextView) popTimeView.findViewById(R.id.tvg19);
        TextView tvg20 = (TextView) popTimeView.findViewById(R.id.tvg20);
        TextView tvg21 = (TextView) popTimeView.findViewById(R.id.tvg21);
        TextView tvg22 = (TextView) popTimeView.findViewById(R.id.tvg22);
        TextView tvg23 = (TextView) popTimeView.findViewById(R.id.tvg23);
        TextView tvg24 = (TextView) popTimeView.findViewById(R.id.tvg24);
        TextView tvg25 = (TextView) popTimeView.findViewById(R.id.tvg25);
        TextView tvg26 = (TextView) popTimeView.findViewById(R.id.tvg26);
        // Indexes 0 to 3 go to numa through numd. From index 4 on, view tvgN shows resultList
        // entry N.
        numa.setText(String.valueOf(resultList.get(0)));
        numb.setText(String.valueOf(resultList.get(1)));
        numc.setText(String.valueOf(resultList.get(2)));
        numd.setText(String.valueOf(resultList.get(3)));
        tvg4.setText(String.valueOf(resultList.get(4)));
        tvg5.setText(""+ String.valueOf(resultList.get(5)));
        tvg6.setText(""+ String.valueOf(resultList.get(6)));
        tvg7.setText(""+ String.valueOf(resultList.get(7)));
        tvg8.setText(""+ String.valueOf(resultList.get(8)));
        tvg9.setText(""+ String.valueOf(resultList.get(9)));
        tvg10.setText(""+ String.valueOf(resultList.get(10)));
        tvg11.setText(""+ String.valueOf(resultList.get(11)));
        tvg12.setText(""+ String.valueOf(resultList.get(12)));
        tvg13.setText(""+ String.valueOf(resultList.get(13)));
        tvg14.setText(""+ String.valueOf(resultList.get(14)));
        tvg15.setText(""+ String.valueOf(resultList.get(15)));
        tvg16.setText(""+ String.valueOf(resultList.get(16)));
        tvg17.setText(""+ String.valueOf(resultList.get(17)));
        tvg18.setText(""+ String.valueOf(resultList.get(18)));
        tvg19.setText(""+ String.valueOf(resultList.get(19)));
        tvg20.setText(""+ String.valueOf(resultList.get(20)));
        tvg21.setText(""+ String.valueOf(resultList.get(21)));
        tvg22.setText(""+ String.valueOf(resultList.get(22)));
        // Indexes 23 to 26 are padded to two digits when below 10; for example, 7 becomes "07"
        // while 12 stays "12". A null entry skips the padding branch.
        if (resultList.get(23) != null && resultList.get(23) < 10){
            tvg23.setText("0"+ String.valueOf(resultList.get(23)));
        }else {
            tvg23.setText(""+ String.valueOf(resultList.get(23)));
        }
        if (resultList.get(24) != null && resultList.get(24) < 10){
            tvg24.setText("0"+ String.valueOf(resultList.get(24)));
        }else {
            tvg24.setText(""+ String.valueOf(resultList.get(24)));
        }
        if (resultList.get(25) != null && resultList.get(25) < 10){
            tvg25.setText("0"+ String.valueOf(resultList.get(25)));
        }else {
            tvg25.setText(""+ String.valueOf(resultList.get(25)));
        }
        if (resultList.get(26) != null && resultList.get(26) < 10){
            tvg26.setText("0"+ String.valueOf(resultList.get(26)));
        }else {
            tvg26.setText(""+ String.valueOf(resultList.get(26)));
        }

        // The constructor's first argument is taken as the content view. setContentView below
        // replaces it with the inflated layout, and ivHn serves as the anchor in showAsDropDown.
        final PopupWindow popupWindow = new PopupWindow(ivHn, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Stored before showing, so onDestroy can dismiss it even if the activity ends while the
        // popup is up.
        detailPopup = popupWindow;
        popupWindow.setContentView(popTimeView);
        popupWindow.setOutsideTouchable(false);

        // Being focusable lets the popup take key input such as Back while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        // Applies this style's enter and exit animations when the popup shows and dismisses.
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimStyle2);
        // Positions the popup directly below ivHn in the activity's window.
        popupWindow.showAsDropDown(ivHn);
    }
}
