/*
 * Presents recharge gift packages in a centered dialog, with a horizontal tab strip above and one
 * pager page per package below. When isParentInvisible runs, it registers for EventBus, wires the
 * views and tab adapter, then fetches the package list. A successful response fills the tab
 * adapter and builds one RechargeGiftPageFragment per package. Tapping a tab updates
 * selectedIndex, redraws the tabs and moves both the pager and the strip to that position. The
 * close button dismisses the dialog, the recharge button opens RechargeActivity, and a
 * MessageEvent of type 1 also dismisses it.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.RechargeGiftEntity;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DimensionUtils;
import com.live.fox.utils.o1.ScreenUtils;
import com.live.fox.view.CenterLinearLayoutManager;
import com.live.fox.view.CustomViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeGiftDialog extends ActionBarFragment {

    public static RechargeGiftDialog newInstance(long liveId) {
        RechargeGiftDialog fragment = new RechargeGiftDialog();
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView tabRecycler;
    private CustomViewPager viewPager;
    private TextView amountText;
    private RelativeLayout tabLayout;
    /**
     * Position of the highlighted tab; convert compares it with each row's layout position, and
     * onTabSelected updates it.
     */
    private int selectedIndex = 0;
    private BaseQuickAdapter<RechargeGiftEntity, BaseViewHolder> tabAdapter;
    /**
     * Rebuilt on every successful fetch, on the child fragment manager.
     */
    private TabFragmentAdapter<LoadingActionBarFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_gift_dialog;
    }

    @Override
    protected void isParentInvisible() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeat call
        // from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tabRecycler = getContentView().findViewById(R.id.rvTab);
        amountText = getContentView().findViewById(R.id.tvAmount);
        viewPager = getContentView().findViewById(R.id.vpGift);
        tabLayout = getContentView().findViewById(R.id.relTab);

        getContentView().findViewById(R.id.ivClose).setOnClickListener(this);
        getContentView().findViewById(R.id.tvRecharge).setOnClickListener(this);

        // setFlags replaces all paint flags, so the text ends up struck through and anti-aliased
        // with no other flags kept.
        amountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        CenterLinearLayoutManager linearLayoutManager = new CenterLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(linearLayoutManager);
        tabRecycler.setAdapter(tabAdapter = new BaseQuickAdapter<RechargeGiftEntity, BaseViewHolder>(R.layout.adapter_recharge_gift_tab) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeGiftEntity item) {
                TextView tvTitle = helper.getView(R.id.tvTitle);
                // ivHot's visibility is first set from whether the tag is empty, then the tag
                // value picks the icon.
                helper.setGone(R.id.ivHot, !(TextUtils.isEmpty(item.getTag())));
                if (TextUtils.equals("热门", item.getTag())) {
                    helper.setImageResource(R.id.ivHot, R.drawable.ic_recharge_gift_hot);
                } else if (TextUtils.equals("推荐", item.getTag())) {
                    helper.setImageResource(R.id.ivHot, R.drawable.ic_recharge_gift_re);
                } else {
                    helper.setGone(R.id.ivHot, true);
                }
                tvTitle.setText(item.getGname());
                String price = String.format(getString(R.string.recharge_gift_goin), item.getTotalValue());
                // amountText lives outside the row, so each bind overwrites it and it shows the
                // total of whichever row was bound last.
                amountText.setText(price);
                // With selectedIndex 2, only the row at layout position 2 gets
                // shape_recharge_gift_tab_bg and white text; the rest get a transparent background
                // and colorFC7344 text.
                if (selectedIndex == helper.getLayoutPosition()) {
                    tvTitle.setBackgroundResource(R.drawable.shape_recharge_gift_tab_bg);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTitle.setBackgroundResource(R.color.transparent);
                    tvTitle.setTextColor(getResources().getColor(R.color.colorFC7344));
                }
            }
        });
        // Tab clicks go through TabClickForwarder, which is given this fragment and the same
        // layout manager the strip uses.
        tabAdapter.setOnItemClickListener(new TabClickForwarder(this, linearLayoutManager));
        // The fetch starts only after tabAdapter exists, because its success callback writes into
        // it.
        loadGiftList();
    }

    public void onTabSelected(CenterLinearLayoutManager layoutManager, BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        tabAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
        tabRecycler.smoothScrollToPosition(position);
        // Besides the RecyclerView scroll, the layout manager is asked directly, with a fresh
        // empty RecyclerView.State.
        layoutManager.smoothScrollToPosition(tabRecycler, new RecyclerView.State(), position);
    }

    private void setupPager(List<RechargeGiftEntity> list) {
        // Pages are managed by the child fragment manager, so they belong to this dialog rather
        // than the activity.
        pagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
        for (RechargeGiftEntity entity : list) {
            // Pages are added in list order, so pager index i matches tab index i and
            // onTabSelected can use one position for both.
            pagerAdapter.addFragment(RechargeGiftPageFragment.newInstance(entity), entity.getGname());
        }

        // Keeps every page alive: with 4 packages, up to 4 pages on each side stay created.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.tvRecharge:
                RechargeActivity.start(this.getActivity(), "rechargeGift");
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Mirrors the guarded register, so unregister is only called for a subscriber that did
        // register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Type 1 is the only event handled; it closes this dialog.
        if (messageEvent.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            // Without an activity, the dialog keeps its new background and outside-touch setting
            // but is neither resized nor given its animation.
            if (getActivity() == null) {
                return;
            }
            WindowManager wm = getActivity().getWindowManager();
            if (wm == null) {
                return;
            }
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Screen width less 50dp: on a 1080px-wide screen at density 3, that is 1080 - 150 =
            // 930px.
            lp.width = ScreenUtils.getScreenWidth(getActivity()) - DimensionUtils.dp2px(CommonApp.getInstance(), 50f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    void loadGiftList() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getRechargeGiftList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<RechargeGiftEntity>>(this) {

                    @Override
                    public void onSuccess(RxRoot<List<RechargeGiftEntity>> root) {
                        // An empty, null or missing list leaves the tabs and pager untouched.
                        if (root != null && root.getData() != null && root.getData().size() > 0) {
                            // A single package needs no tab strip, so the strip container is
                            // hidden for one entry and shown for two or more.
                            tabLayout.setVisibility(root.getData().size() <= 1 ? View.GONE : View.VISIBLE);
                            tabAdapter.setNewData(root.getData());
                            if (root.getData().size() <= 1) {
                                // With one package, its total is written straight into amountText
                                // without waiting for a tab bind.
                                String price = String.format(getString(R.string.recharge_gift_goin), root.getData().get(0).getTotalValue());
                                amountText.setText(price);
                            }
                            setupPager(root.getData());
                        }
                    }
                });
    }
}
