/*
 * Shows the user's bet history for the one lottery named in the lotteryName argument, as a paged
 * pull-to-refresh list. When isParentInvisible runs, the fragment reads that argument, builds the
 * adapter and listeners, and loads the current page as a replacement. Pull-down resets to page 0
 * and load-more advances the page, both through listener classes that call back here.
 * dispatchVisibilityToChildren fetches one page from LotteryApi and replaces or appends rows. On a
 * non-zero code it shows the server message and rolls back a failed load-more. A MessageEvent of
 * type 1 closes the fragment.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BetDetailDialog;
import com.live.fox.dialog.BetResultDialog;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.MyTZResult;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史投注
 */
public class TzRecordFragment extends ActionBarFragment {

    /**
     * Filled by TzRecordFragment_ViewBinding and set back to null on unbind.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter adapter;
    /**
     * Zero-based page index. Load-more increments it before requesting, and a load-more rejected
     * by the server decrements it back.
     */
    int page = 0;
    /**
     * Filter sent with every request; it is set from the arguments in initArguments and stays null
     * until that runs.
     */
    private String lotteryName;

    /**
     * isRefresh true replaces the rows with the returned page, false appends it; the page sent is
     * whatever page holds at call time.
     */
    private void dispatchVisibilityToChildren(boolean isRefresh) {
        LotteryApi.getInstance().getLotteryBetRecords(Long.valueOf(UserManager.getUser().getUid()), page, lotteryName, new ResultCallback<List<MyTZResult>>() {
            @Override
            public void onResult(int code, String msg, List<MyTZResult> list) {
                if (code == 0) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        if (list == null || list.size() == 0) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) rv.getParent());
                        } else {
                            adapter.setNewData(list);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    // Fewer than 10 rows ends paging: a page of 4 disables load-more, and so does
                    // an empty replacing page. A null list skips this check.
                    if (list != null && list.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Only the spinner belonging to this kind of request is closed.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        // Undoes the increment from loadMoreData, so the next try asks for the
                        // same page: page 3 fails, page returns to 2, and the next load-more asks
                        // for 3 again.
                        page--;
                    }
                    // Shows the server message and sets the empty layout; rows already in the
                    // adapter are kept.
                    ToastUtils.showCenteredText(msg);
                    adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) rv.getParent());
                }
            }


            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                // Transport failure closes the spinners and switches off further load-more; the
                // rows and page are left as they were.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * Stores the lottery name under the key that initArguments reads back.
     */
    public static TzRecordFragment newInstance(String lotteryType) {
        TzRecordFragment tzFragment = new TzRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryType);
        tzFragment.setArguments(bundle);
        return tzFragment;
    }

    /**
     * Has to run before any request, since it sets lotteryName and builds the adapter that the
     * callback writes into.
     */
    private void initArguments() {
        lotteryName = getArguments().getString("lotteryName");
        initRecyclerView();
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
        adapter.setOnItemClickListener(new TzRecordItemClickListener(this));

        refreshLayout.setOnRefreshListener(new TzRecordRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new TzRecordFragmentLoadMoreListener(this));
    }

    /**
     * Lottery names 223 and yncp30s open BetResultDialog for the tapped row; every other name
     * opens BetDetailDialog.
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
     * Pull-down path: back to page 0, replacing all rows.
     */
    public void refreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 0;
        dispatchVisibilityToChildren(true);
    }

    /**
     * Pre-increment: from page 1 this requests page 2 and appends it.
     */
    public void loadMoreData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        ++page;
        dispatchVisibilityToChildren(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mytouzu_redord;
    }

    @Override
    protected void isParentInvisible() {
        initArguments();
        dispatchVisibilityToChildren(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes the fragment; events of any other type are ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

}
