/*
 * Shows a user's invite statistics for a chosen period, the share link, and a list of tips that
 * quote the commission rates. The link and the two rates arrive as intent extras written by start,
 * and initView reads them before setupTipList uses the rates. Each period tab in onClick restyles
 * the tabs, stores a dateType code from 1 to 5 and calls initViews. initViews queries the
 * promotion API and fills the six count and profit texts when the result code is 0. The share
 * dialog is built on the first link tap and reused afterwards.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.PromotionApi;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ShareDialog;
import com.live.fox.entity.ShareDetailsBean;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享详情说明
 */
public class ShareDetailsActivity extends BaseHeadActivity {

    private TextView todayText, yesterdayText, weekText, monthText, threeText, downloadText, installText, registerText, waterText, cpText, giftText;
    private View todayLine, yesterdayLine, weekLine, viewMonthLine, viewThreeLine;
    private ShareDialog shareDialog;
    private RecyclerView recyclerView;
    private String shareUrl;
    /**
     * Period code sent with the invite query: 1 to 5 for the today, yesterday, week, month and
     * three tabs in onClick order. It starts at 1 to match the initial load.
     */
    private int dateType = 1;
    /**
     * Commission rates as percentages. initView replaces these starting values with the intent
     * extras, whose defaults are the same 0.5 and 0.2.
     */
    private double giftFee = 0.5;
    private double cpFee = 0.2;

    // ====================== Activity 入口 ======================
    public static void start(Context context, String link, double cpFee, double giftFee) {
        // The extra keys written below must match the ones read in initView, or the activity falls
        // back to the default rates and a null link.
        AppState.isInternalJump =  true;
        Intent intent = new Intent(context, ShareDetailsActivity.class);
        intent.putExtra("shareUrl", link);
        intent.putExtra("cpFee", cpFee);
        intent.putExtra("giftFee", giftFee);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_details);
        // Clearing FLAG_SECURE lets this window be captured in screenshots and screen recordings,
        // even if it was set earlier.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initView();
    }

    // ====================== UI 初始化 ======================
    private void initView() {
        StatusBarUtils.setTransparent(this);
        StatusBarHelper.setStatusBarMode(this, false);
        setHeaderBasic(getString(R.string.invite_details), true, true);

        // Extras are read here, before setupTipList runs at the end of this method, because the
        // tip text is computed from cpFee and giftFee.
        shareUrl = getIntent().getStringExtra("shareUrl");
        cpFee = getIntent().getDoubleExtra("cpFee", 0.2d);
        giftFee = getIntent().getDoubleExtra("giftFee", 0.5d);

        TextView tvLink = findViewById(R.id.tvLink);
        tvLink.setText(shareUrl);

        todayText = findViewById(R.id.tvToday);
        yesterdayText = findViewById(R.id.tvYesterday);
        weekText = findViewById(R.id.tvWeek);
        monthText = findViewById(R.id.tvMonth);
        threeText = findViewById(R.id.tvThree);

        downloadText = findViewById(R.id.tvDownload);
        installText = findViewById(R.id.tvInstall);
        registerText = findViewById(R.id.tvRegister);
        waterText = findViewById(R.id.tvWater);
        cpText = findViewById(R.id.tvCp);
        giftText = findViewById(R.id.tvGift);

        todayLine = findViewById(R.id.vToday);
        yesterdayLine = findViewById(R.id.vYesterday);
        weekLine = findViewById(R.id.vWeek);
        viewMonthLine = findViewById(R.id.vMonth);
        viewThreeLine = findViewById(R.id.vThree);
        recyclerView = findViewById(R.id.rv);


        // 点击事件
        findViewById(R.id.layToday).setOnClickListener(this);
        findViewById(R.id.layYesterday).setOnClickListener(this);
        findViewById(R.id.layWeek).setOnClickListener(this);
        findViewById(R.id.layMonth).setOnClickListener(this);
        findViewById(R.id.layThree).setOnClickListener(this);
        // The activity itself is the listener for all six layouts, through the onClick it
        // overrides, which tells them apart by view id.
        findViewById(R.id.layLink).setOnClickListener(this);

        initViews();
        setupTipList();
    }

    /** 获取邀请数据 */
    private void initViews() {
        // The callback updates the views only when code is 0 and the bean is non-null; any other
        // result leaves the previous numbers on screen.
        PromotionApi.getInstance().queryInviteInfo(dateType, new ResultCallback<ShareDetailsBean>() {

            @Override
            public void onResult(int code, String msg, ShareDetailsBean bean) {
                if (code == 0 && bean != null) {
                    downloadText.setText(bean.getDownNum());
                    installText.setText(bean.getInstallNum());
                    registerText.setText(bean.getRegisterNum());
                    // The three money values come as strings. parseDouble needs each one to be
                    // numeric and throws on null or malformed text; the parsed number then goes
                    // through trimTrailingZeros for display.
                    waterText.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(bean.getFlow())));
                    cpText.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(bean.getLotteryProfit())));
                    giftText.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(bean.getGiftProfit())));

                }
            }
        });
    }

    /** 设置底部提示列表 */
    private void setupTipList() {
        List<String> tipList = new ArrayList<>();
        tipList.add(getResources().getString(R.string.share_activity_desc_tip1));
        tipList.add(getResources().getString(R.string.share_activity_desc_tip2));
        tipList.add(getResources().getString(R.string.share_activity_desc_tip3));

        // Rates are appended as raw doubles, so 0.2 shows as 0.2% and 1.0 as 1.0%, with no
        // trimming.
        String cpFeeStr = cpFee + "%";
        String giftFeeStr = giftFee + "%";
        // Each sample earning is the amount times the rate divided by 100. With cpFee 0.2 this
        // gives 2, 4 and 200 for 1000, 2000 and 100000; with giftFee 0.5 it gives 5 and 10 for
        // 1000 and 2000.
        String earn1000Cp = NumberFormatUtils.trimTrailingZeros((1000 * cpFee) / 100);
        String earn2000Cp = NumberFormatUtils.trimTrailingZeros((2000 * cpFee) / 100);
        String earn100000Cp = NumberFormatUtils.trimTrailingZeros((100000 * cpFee) / 100);
        String earn1000Gift = NumberFormatUtils.trimTrailingZeros((1000 * giftFee) / 100);
        String earn2000Gift = NumberFormatUtils.trimTrailingZeros((2000 * giftFee) / 100);

        // Seven arguments fill the fourth tip's format string in this order: the two rate strings,
        // the three lottery examples, then the two gift examples. The string resource must have
        // matching placeholders.
        tipList.add(String.format(
                getString(R.string.share_activity_desc_tip4),
                cpFeeStr, giftFeeStr,
                earn1000Cp, earn2000Cp, earn100000Cp,
                earn1000Gift, earn2000Gift));

        tipList.add(getResources().getString(R.string.share_activity_desc_tip5));
        tipList.add(getResources().getString(R.string.share_activity_desc_tip6));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each tip string is bound into one row's tvContent. The list is built once, so later rate
        // changes would not reach it.
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_share_tip, tipList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.tvContent, s);
            }
        });
    }

    // ====================== 点击事件处理 ======================
    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too fast are dropped before any tab or dialog
        // handling.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.layToday:
                // Every tab case follows the same order: reset all five tabs, highlight the tapped
                // one, set its dateType, then reload. The reload must come after the assignment so
                // the query uses the new period.
                resetTabs();
                todayText.setTextColor(getResources().getColor(R.color.colorText));
                todayLine.setVisibility(View.VISIBLE);
                dateType = 1;
                initViews();
                break;

            case R.id.layYesterday:
                resetTabs();
                yesterdayText.setTextColor(getResources().getColor(R.color.colorText));
                yesterdayLine.setVisibility(View.VISIBLE);
                dateType = 2;
                initViews();
                break;

            case R.id.layWeek:
                resetTabs();
                weekText.setTextColor(getResources().getColor(R.color.colorText));
                weekLine.setVisibility(View.VISIBLE);
                dateType = 3;
                initViews();
                break;

            case R.id.layMonth:
                resetTabs();
                monthText.setTextColor(getResources().getColor(R.color.colorText));
                viewMonthLine.setVisibility(View.VISIBLE);
                dateType = 4;
                initViews();
                break;

            case R.id.layThree:
                resetTabs();
                threeText.setTextColor(getResources().getColor(R.color.colorText));
                viewThreeLine.setVisibility(View.VISIBLE);
                dateType = 5;
                initViews();
                break;

            case R.id.layLink:
                showShareDialog();
                break;

            default:
                break;
        }
    }

    /** 重置选项卡样式 */
    private void resetTabs() {
        // Underlines are hidden with INVISIBLE rather than GONE, so the tab row keeps its layout
        // while only the selected line shows.
        todayText.setTextColor(getResources().getColor(R.color.color9999));
        yesterdayText.setTextColor(getResources().getColor(R.color.color9999));
        weekText.setTextColor(getResources().getColor(R.color.color9999));
        monthText.setTextColor(getResources().getColor(R.color.color9999));
        threeText.setTextColor(getResources().getColor(R.color.color9999));

        todayLine.setVisibility(View.INVISIBLE);
        yesterdayLine.setVisibility(View.INVISIBLE);
        weekLine.setVisibility(View.INVISIBLE);
        viewMonthLine.setVisibility(View.INVISIBLE);
        viewThreeLine.setVisibility(View.INVISIBLE);
    }

    /** 显示分享弹窗 */
    private void showShareDialog() {
        // The dialog is created once with the shareUrl known at that moment and reused on later
        // taps.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, shareUrl);
        }
        shareDialog.show();
    }
}
