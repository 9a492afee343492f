/*
 * Shows a pull-to-refresh list of records: withdraw records when pageType is 3, exchange-coin
 * records for any other value. onCreateView reads pageType from the arguments before bindViews,
 * because setupList chooses the adapter and row binding from it and both load paths branch on it.
 * Pulling down resets pageIndex to 0 and replaces the adapter data; pulling up increments
 * pageIndex and appends. Each load callback switches between the list and the error panel, and a
 * page with fewer than 10 items ends further loading. The retry button reruns a first-page load
 * through the same branch as a pull-down.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.PromotionApi;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ExchangeCoin;
import com.live.fox.entity.WithdrawForShare;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpanUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录、提现记录界面
 */
public class MoneyOutRecordFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * pageIndex is the zero-based page sent with each request, reset by refresh and retry and
     * incremented by load-more; pageType keeps its default of 1 when the fragment has no
     * arguments.
     */
    int pageIndex = 0, pageType = 1;
    /**
     * Raw adapter type because its item type is WithdrawForShare or ExchangeCoin depending on
     * pageType, chosen in setupList.
     */
    BaseQuickAdapter adapter;
    /**
     * Assigned only when a refresh returns a non-empty page of withdraw records.
     */
    List<WithdrawForShare> withdrawList;
    private TextView tvRetry;
    /**
     * Bound to the llCheckError view; shown in place of refreshLayout whenever a load fails.
     */
    private LinearLayout llEmpty;

    /**
     * The "pageType" key written here is the one restoreArguments reads back, and fragment
     * arguments are restored when the system recreates the fragment.
     */
    public static MoneyOutRecordFragment newInstance(int pageType) {
        MoneyOutRecordFragment fragment = new MoneyOutRecordFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    public void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            // A Bundle without the key yields 0, which selects the exchange branch like any value
            // other than 3.
            pageType = arguments.getInt("pageType");
        }

    }

    /**
     * With isRefresh true the result replaces the adapter data and ends the refresh animation;
     * with false it is appended and ends the load-more animation.
     */
    public void loadExchangeCoins(boolean isRefresh) {
        HttpClient.getInstance().queryExchangeLog(pageIndex, new ResultCallback<List<ExchangeCoin>>() {
            @Override
            public void onResult(int errorCode, String msg, List<ExchangeCoin> data) {
                if (data != null) {
                    LogUtils.log(errorCode + "," + msg + "," + new Gson().toJson(data));
                }
                hideEmptyView();
                if (errorCode == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // An empty first page shows the empty view only while the fragment is
                        // attached, since getString needs a context and the response may arrive
                        // after detachment.
                        if (data == null || data.size() == 0) {
                            if (isAdded()) {
                                showEmptyView(getString(R.string.noData));
                            }
                        } else {
                            hideEmptyView();
                            adapter.setNewData(data);
                        }
                    } else {
                        hideEmptyView();
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            adapter.addData(data);
                        }
                    }
                    // A short page is taken as the last one: 7 items stops load-more, while
                    // exactly 10 leaves it on, so the next pull returns fewer (even 0) and stops
                    // it then. A null list does not stop it.
                    if (data != null && data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // A non-zero errorCode swaps the list for the error panel, whose retry button
                    // restarts from page 0.
                    refreshLayout.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Both animations are finished because this callback does not know whether a
                // refresh or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resets to the first page so the reload replaces, rather than appends to, the shown rows.
     */
    public void onRetryClick(View v) {
        pageIndex = 0;
        if (pageType == 3) {
            loadWithdrawRecords(true);
        } else {
            loadExchangeCoins(true);
        }
    }

    public void loadWithdrawRecords(boolean isRefresh) {
        // Same flow as loadExchangeCoins, except the request goes through PromotionApi and a
        // refreshed page is also kept in withdrawList.
        PromotionApi.getInstance().queryWithdrawLog(pageIndex, 0, new ResultCallback<List<WithdrawForShare>>() {
            @Override
            public void onResult(int errorCode, String msg, List<WithdrawForShare> data) {
                if (data != null) {
                    LogUtils.log(errorCode + "," + msg + "," + new Gson().toJson(data));
                }
                hideEmptyView();
                if (errorCode == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        if (data == null || data.size() == 0) {
                            if (isAdded()) {
                                showEmptyView(getString(R.string.noData));
                            }
                        } else {
                            hideEmptyView();
                            withdrawList = data;
                            adapter.setNewData(data);
                        }
                    } else {
                        hideEmptyView();
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            adapter.addData(data);
                        }
                    }
                    if (data != null && data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Must run after restoreArguments, because setupList reads pageType; autoRefresh makes the
     * first load go through the refresh listener that setupList installs.
     */
    public void bindViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rv_);
        llEmpty = rootView.findViewById(R.id.llCheckError);
        tvRetry = rootView.findViewById(R.id.tvRetry);
        // The retry handler is a separate listener class that calls back into onRetryClick.
        tvRetry.setOnClickListener(new RetryClickListener(this));
        refreshLayout.autoRefresh();
        setupList();
    }

    public void setupList() {
        // Vertical linear layout: one record per row, newest order as returned by the server.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);
        if (pageType == 3) {
            // Both adapters start with an empty list and share the item_exchangemoney row layout;
            // only the bound fields differ.
            adapter = new BaseQuickAdapter<WithdrawForShare, BaseViewHolder>(R.layout.item_exchangemoney, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, WithdrawForShare item) {
                    // Withdraw row: amount shown as a pink negative followed by the changeIntoGold
                    // text in black, the gold coin count with a plus, and tv_money hidden.
                    double money = item.getAmount();
                    SpanUtils utils = new SpanUtils();
                    utils.append("-" + money);
                    // Each setForegroundColor colours the text appended just before it, so the
                    // amount is pink and the label black.
                    utils.setForegroundColor(Color.parseColor("#ff839b"));
                    utils.append(getString(R.string.changeIntoGold));
                    utils.setForegroundColor(Color.BLACK);
                    helper.setText(R.id.tv_des, utils.create());
                    helper.setText(R.id.tv_data, DateUtils.formatDateTime(item.getUpdateTime()));
                    helper.setText(R.id.tv_exchangemoney, "+" + item.getGoldCoin());
                    helper.getView(R.id.tv_money).setVisibility(View.GONE);
                }
            };

        } else {
            adapter = new BaseQuickAdapter<ExchangeCoin, BaseViewHolder>(R.layout.item_exchangemoney, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, ExchangeCoin item) {
                    // Exchange row: for anchorCoin 500 and resultCoin 50 it shows "-500" plus the
                    // label, "+50" in tv_exchangemoney and "50" in tv_money.
                    long money = item.getAnchorCoin();
                    SpanUtils utils = new SpanUtils();
                    utils.append("-" + money);
                    utils.setForegroundColor(Color.parseColor("#ff839b"));
                    utils.append(getString(R.string.changeIntoGold));
                    utils.setForegroundColor(Color.BLACK);
                    helper.setText(R.id.tv_des, utils.create());
                    helper.setText(R.id.tv_data, DateUtils.formatDateTime(item.getCreateTime()));
                    helper.setText(R.id.tv_exchangemoney, "+" + item.getResultCoin());
                    helper.setText(R.id.tv_money, "" + item.getResultCoin());
                }
            };

        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A refresh always restarts at page 0 so the new data replaces the old list.
                pageIndex = 0;
                if (pageType == 3) {
                    loadWithdrawRecords(true);
                } else {
                    loadExchangeCoins(true);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Incremented before the request, so after page 0 the first pull-up asks for page
                // 1.
                pageIndex++;
                if (pageType == 3) {
                    loadWithdrawRecords(false);
                } else {
                    loadExchangeCoins(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; rootView is a field inherited from
        // BaseFragment.
        rootView = inflater.inflate(R.layout.layout_recycle_view_with_refresh, null, false);
        // Arguments are read before views are bound because setupList depends on pageType.
        restoreArguments(getArguments());
        bindViews(rootView);
        return rootView;
    }

}
