/*
 * Lists the cash withdrawals of one balance type, read from the type argument, in pages of ten,
 * newest first. onCreateView builds the list and calls reload. onRefresh and reload fetch page 0
 * and replace the rows, while onLoadMore advances page and appends. Every load goes through the
 * same callback. It ends both the refresh and the load-more spinner, swaps the list for the retry
 * row on a non-zero code, and stops paging when a page comes back short.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Withdraw;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录: the cash withdrawals of one balance, newest first, ten per page. type 1 is gold,
 * 2 live income, 3 shared income. Pull down reloads page 0, pull up loads the next page; a
 * failed load shows the retry row.
 */
public class MoneyOutFragments extends CashWithdrawFragment {
    /**
     * Rows the server returns per full page. A shorter page means there is nothing after it.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Kept as 1 when no arguments were set.
     */
    private int type = 1;
    /**
     * Zero-based index of the page last requested.
     */
    private int page = 0;
    private SmartRefreshLayout refreshLayout;
    private View errorLayout;
    private BaseQuickAdapter<Withdraw, BaseViewHolder> adapter;

    public static MoneyOutFragments newInstance(int type) {
        MoneyOutFragments fragment = new MoneyOutFragments();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recycle_view_with_refresh, container, false);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        errorLayout = rootView.findViewById(R.id.llCheckError);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<Withdraw, BaseViewHolder>(R.layout.item_exchangemoney, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Withdraw item) {
                // Only the last four characters stay visible: 6222021234567890 shows as "****
                // 7890". A number of four characters or fewer shows as it is, and a null one as
                // empty.
                String card = item.getCardNo() == null ? "" : item.getCardNo();
                if (card.length() > 4) {
                    card = "**** " + card.substring(card.length() - 4);
                }
                helper.setText(R.id.tv_des, getString(R.string.wallet_withdraw_to, card));
                helper.setText(R.id.tv_data, DateUtils.formatDateTime(item.getGmtCreate()));
                // The amount carries a minus sign because it left the balance.
                helper.setText(R.id.tv_exchangemoney, "-" + NumberFormatUtils.trimTrailingZeros(item.getCash()));
                helper.setText(R.id.tv_money, statusText(item.getStatus()));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        rootView.findViewById(R.id.tvRetry).setOnClickListener(new ClickDelegate(this));
        // The first page loads as soon as the view exists, through the same path as a retry.
        reload();
        return rootView;
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tvRetry) {
            // The reload is posted to the tapped view instead of running inside the click.
            view.post(new ReloadRunnable(this));
        }
    }

    /** 0 pending, 1 paid out, 2 refused (the amount went back to the balance). */
    private String statusText(int status) {
        // Any status other than 1 or 2 reads as pending, including unknown values.
        switch (status) {
            case 1:
                return getString(R.string.wallet_status_done);
            case 2:
                return getString(R.string.record_status_fail);
            default:
                return getString(R.string.wallet_status_pending);
        }
    }

    public void onRefresh(RefreshLayout layout) {
        page = 0;
        load(true);
    }

    public void onLoadMore(RefreshLayout layout) {
        // The page is advanced before the request, so load asks for the next index.
        page++;
        load(false);
    }

    /** Loads the first page again, as after a failed load. */
    public void reload() {
        // Undoes showError: the list comes back and the retry row goes.
        errorLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        page = 0;
        load(true);
    }

    private void load(boolean refresh) {
        HttpClient.getInstance().getWithdrawRecords(type, page, new ResultCallback<List<Withdraw>>() {
            @Override
            public void onResult(int code, String msg, List<Withdraw> data) {
                // A detached fragment has no screen to update, and getString would need an
                // attached context.
                if (!isAdded()) {
                    return;
                }
                // Both spinners are ended whichever one started the load, so neither keeps
                // spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Any non-zero code, -1 included, replaces the whole list with the retry row, even
                // when appending.
                if (code != 0) {
                    // also a network failure (code -1)
                    showError();
                    return;
                }
                // A null page is treated as an empty one: a refresh shows the empty view and a
                // load-more adds nothing.
                List<Withdraw> list = data == null ? new ArrayList<>() : data;
                if (refresh) {
                    adapter.setNewData(list);
                    if (list.isEmpty()) {
                        showEmptyView(getString(R.string.noData));
                    } else {
                        hideEmptyView();
                    }
                } else {
                    adapter.addData(list);
                }
                // A short page ends paging. For example, 7 rows is less than 10, so load-more
                // turns off. A page of exactly 10 rows leaves it on, so one more request that
                // returns nothing ends it.
                refreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
            }
        });
    }

    private void showError() {
        refreshLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
