/*
 * Shows the logged-in user's bet records as a paged, pull-to-refresh list, with a retry panel in
 * place of the list when loading fails. Each visibility report rebuilds the adapter and listeners
 * and asks for page 0. Pull-down, retry, load-more and row taps reach this fragment through small
 * listener classes. The fragment keeps the page counter and calls dispatchVisibleToChildren, whose
 * callback either replaces or appends rows, closes the active spinner and marks the end of data. A
 * row tap opens one of two detail dialogs, chosen by lottery name.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BetDetailDialog;
import com.live.fox.dialog.BetResultDialog;
import com.live.fox.entity.MyTZResult;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TzFragment extends LoadingActionBarFragment {

    /**
     * View fields are filled by TzFragment_ViewBinding and set back to null on unbind, so they are
     * only usable between the two.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvRetry;
    LinearLayout llCheckError;

    /**
     * Replaced with a new, empty adapter by each initRecyclerView call, so rows held by an earlier
     * adapter are dropped.
     */
    BaseQuickAdapter adapter;
    /**
     * Zero-based page index sent with each request; replacing loads reset it to 0 and load-more
     * increments it first.
     */
    int page = 0;

    /**
     * Wires pull-down and retry, then builds the list. The refresh listener set here is replaced
     * once initRecyclerView sets its own, so pull-down ends up in reloadData.
     */
    private void initListeners2() {
        refreshLayout.setOnRefreshListener(new TzFragmentRefreshListener(this));
        tvRetry.setOnClickListener(new TzFragmentRetryClickListener(this));

        String lotteryName = getArguments().getString("lotteryName");

        initRecyclerView();
    }

    /**
     * Requests the page held in page: isRefresh true replaces the rows, false appends them. All UI
     * changes happen in the callback, so page must already hold the wanted index before this call.
     */
    private void dispatchVisibleToChildren(boolean isRefresh) {
        // The uid comes from the logged-in user, so UserManager.getUser() has to return a user
        // here.
        LotteryApi.getInstance().getBetRecords(Long.valueOf(UserManager.getUser().getUid()), page, new ResultCallback<List<MyTZResult>>() {
            @Override
            public void onResult(int code, String msg, List<MyTZResult> list) {
                // Code 0 means success; any other code ends both spinners and swaps the list for
                // the retry panel.
                if (code == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    // The list is shown and the error panel hidden first, so a success after an
                    // earlier failure restores the normal view.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // A null or empty replacing page clears the rows and shows the empty
                        // layout.
                        if (list == null || list.size() == 0) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) rv.getParent());
                        } else {
                            adapter.setNewData(list);
                        }
                    } else {
                        // Appending page: a null list adds nothing but still ends the load-more
                        // spinner.
                        refreshLayout.finishLoadMore();
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    // Fewer than 10 rows marks the end of data. A page of 7 turns off further
                    // load-more, while exactly 10 leaves it on. An empty replacing page also
                    // counts as the end, and a null list skips this check.
                    if (list != null && list.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Both spinners are closed because the failed call may have been either a
                    // refresh or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Transport failure: loading more is switched off and the retry panel replaces the
                // list; retrying starts again from page 0.
                super.onError(response);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds an instance whose arguments bundle holds the given type.
     */
    public static TzFragment newInstance(int type) {
        TzFragment tzFragment = new TzFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tzFragment.setArguments(bundle);
        return tzFragment;
    }


    /**
     * Creates a vertical list with a fresh, empty adapter and routes row taps, pull-down and
     * load-more back into this fragment.
     */
    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<MyTZResult, BaseViewHolder>(R.layout.item_my_touzu, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyTZResult item) {
                MyTZResult cpEntiy = item;

                ImageView tv_jieguo = helper.getView(R.id.tv_jieguo);

                helper.setText(R.id.tv_time, DateUtils.formatDateTime(cpEntiy.getCreateTime()));
                helper.setText(R.id.tv_nickname, cpEntiy.getNickName());
                helper.setText(R.id.tv_money, cpEntiy.getBetAmount() + "");
                GlideUtils.loadCachedOrUrlImage(getActivity(), "gameList", cpEntiy.getLotteryId(), cpEntiy.getIcon(), R.drawable.img_default, helper.getView(R.id.imLogo));
                // Award status 0 and 1 each have their own image; every other value shows the
                // success image.
                if (cpEntiy.getAwardStatus() == 0) {
                    tv_jieguo.setImageResource(R.drawable.jyet);
                } else if (1 == cpEntiy.getAwardStatus()) {
                    tv_jieguo.setImageResource(R.drawable.jfail);
                } else {
                    tv_jieguo.setImageResource(R.drawable.jsuccess);
                }
            }

        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new TzFragmentItemClickListener(this));

        refreshLayout.setOnRefreshListener(new TzFragmentReloadListener(this));
        refreshLayout.setOnLoadMoreListener(new TzFragmentLoadMoreListener(this));
    }

    /**
     * Reads the tapped row from the adapter's data. Lottery names 223 and yncp30s open
     * BetResultDialog; every other name opens BetDetailDialog.
     */
    public void showDetailDialog(BaseQuickAdapter adapter, View view, int position) {
        MyTZResult result = (MyTZResult) adapter.getData().get(position);
        if (TextUtils.equals(result.getLotteryName(), "223")
                || TextUtils.equals(result.getLotteryName(), "yncp30s")
        ) {
            BetResultDialog betResultDialog = BetResultDialog.newInstance(result);
            if (!betResultDialog.isAdded()) {
                betResultDialog.show(requireActivity().getSupportFragmentManager(), BetResultDialog.class.getSimpleName());
            }
        } else {
            BetDetailDialog betDetailDialog = BetDetailDialog.newInstance(result);
            if (!betDetailDialog.isAdded()) {
                betDetailDialog.show(requireActivity().getSupportFragmentManager(), BetDetailDialog.class.getSimpleName());
            }
        }

    }

    @Override
    protected void loadData() {

    }

    /**
     * Issues a replacing request for the current page without resetting page first.
     */
    public void refreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        dispatchVisibleToChildren(true);
    }

    /**
     * Pull-down path: restarts from page 0 and replaces all rows.
     */
    public void reloadData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 0;
        dispatchVisibleToChildren(true);
    }

    /**
     * Advances page before the request, so from page 2 it asks for page 3 and appends that page.
     * page stays advanced even if the request fails.
     */
    public void loadMoreData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page++;
        dispatchVisibleToChildren(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mytouzu;
    }

    /**
     * Retry starts again from page 0 with a replacing request.
     */
    public void onRetryClick(View view) {
        page = 0;
        dispatchVisibleToChildren(true);
    }

    /**
     * Runs each time the fragment is reported visible. It sets up the listeners and adapter again,
     * then requests page 0.
     */
    @Override
    protected void isUserVisible() {
        initListeners2();
        page = 0;
        dispatchVisibleToChildren(true);
    }
}
