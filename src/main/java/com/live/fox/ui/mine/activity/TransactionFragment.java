/*
 * Shows one type of the user's asset records as a paged list under a header with total spend,
 * total income and the time filter. onCreateView reads the type argument and calls initViews,
 * which wires the list and sends the first request. After that, the refresh and load-more
 * listeners set isRefresh and call loadData. loadData computes the page, writes it into the shared
 * assetRecord and sends the request. The result callback stops the refresh or load-more spinner,
 * then either shows the empty state or replaces or appends rows, and redraws the header totals.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.adapter.TransactionAdapter;
import com.live.fox.adapter.decoration.ColorDividerDecoration;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.TransactionEntity;
import com.live.fox.entity.UserAssetRecord;
import com.live.fox.utils.NumberFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The time filter comes from the static TransactionActivity.filterType, read in initViews and
 * again in resetAndReload, so every fragment follows one shared filter value.
 */
public class TransactionFragment extends BaseFragment {
    private TransactionAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView spendView;
    private TextView incomeView;
    private TextView timeView;
    /**
     * Record type sent with each request; it stays 0 when no arguments were given.
     */
    int type = 0;
    /**
     * Zero-based page number of the last request sent; a refresh resets it to 0 and a load more
     * raises it by one.
     */
    private int page = 0;
    /**
     * True when the next or pending request replaces the list, false when it appends to it.
     */
    private boolean isRefresh = true;
    /**
     * One request object reused for every call, with its type, time filter and page changed in
     * place before each request.
     */
    private final UserAssetRecord assetRecord = new UserAssetRecord();

    /**
     * Removes every '-' and '+' from both amounts, so "-12.5" shows as "12.5", and the spend and
     * income colours carry the direction instead of the sign.
     */
    private void updateSummary(boolean colored, String expenditure, String income) {
        String spendText = getString(R.string.transaction_spend) + expenditure.replace("-", "").replace("+", "");
        String incomeText = getString(R.string.transaction_income) + income.replace("-", "").replace("+", "");
        if (colored) {
            this.spendView.setText(buildAmountText(true, spendText));
            this.incomeView.setText(buildAmountText(false, incomeText));
        } else {
            this.spendView.setText(spendText);
            this.incomeView.setText(incomeText);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean showEmptyViewIfNeeded(TransactionEntity entity) {
        if (entity != null && entity.getCenterUserAssetsPlusVOS() != null
                && entity.getCenterUserAssetsPlusVOS().size() != 0) {
            return false;
        }
        // On load more, an empty or failed page keeps the rows that are already shown, and the next
        // load more asks for the same page again.
        if (!isRefresh) {
            // For example, a load more that sent page 3 and got nothing sets page back to 2, so
            // the next load more asks for 3 again.
            page--;
            return true;
        }
        // On refresh, the old rows are dropped before the empty view is set, so stale data never
        // sits under it.
        adapter.getData().clear();
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        // The parent is passed only so the layout params resolve; with attachToRoot false the view
        // is not added to it.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, parent, false);
        if (empty.getParent() != null) {
            parent.removeView(empty);
        }
        adapter.setEmptyView(empty);
        adapter.notifyDataSetChanged();
        // "--" has no sign, so the uncoloured path shows the labels followed by dashes.
        updateSummary(false, "--", "--");
        return true;
    }

    /**
     * text must begin with the matching label, because the span starts at the label's length. For
     * example, a 6-character label and the amount "12.5" colour characters 6 to 10.
     */
    private SpannableStringBuilder buildAmountText(boolean colored, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color;
        int start;
        if (colored) {
            color = getResources().getColor(R.color.colorRed);
            start = getString(R.string.transaction_spend).length();
        } else {
            color = getResources().getColor(R.color.colorGreen);
            start = getString(R.string.transaction_income).length();
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the amount from taking on
        // its colour.
        builder.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Stores type under the "type" key in the arguments Bundle, which readArguments reads back
     * once the fragment is created.
     */
    public static TransactionFragment newInstance(int type) {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        // A null refreshLayout means initViews has not run yet, so nothing is sent; initViews
        // later loads with the current settings.
        if (refreshLayout == null) {
            return;
        }
        int i = page;
        if (isRefresh) {
            page = 0;
        } else {
            // A load more asks for one page past the last request, so page 1 becomes 2.
            ++i;
            page = i;
        }
        assetRecord.setPage(page);
        // The mode is copied to a final local so the callback can tell which kind of request it is
        // answering.
        final boolean refresh = isRefresh;
        HttpClient.getInstance().getUserAssetRecord(assetRecord, new ResultCallback<TransactionEntity>() {
            @Override
            public void onResult(int code, String message, TransactionEntity entity) {
                // A result that arrives after the fragment is detached is dropped, because the
                // steps below need its resources and views.
                if (!isAdded()) return;
                // The flag is set back to the action that sent this request, which a newer
                // refresh or load more may have changed meanwhile.
                isRefresh = refresh;
                // The matching spinner is stopped before the data checks, so it also stops on
                // empty or failed results.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (showEmptyViewIfNeeded(entity)) {
                    return;
                }
                if (entity.getCenterUserAssetsPlusVOS().size() > 0) {
                    // A refresh replaces all rows with this page; a load more appends them after
                    // the rows already shown.
                    if (isRefresh) {
                        adapter.setNewData(entity.getCenterUserAssetsPlusVOS());
                    } else {
                        adapter.addData(entity.getCenterUserAssetsPlusVOS());
                    }
                }
                // The header shows the totals from the latest response, whether it came from a
                // refresh or a load more.
                double totalExpenditure = entity.getTotalExpenditure();
                double totalIncome = entity.getTotalIncome();
                updateSummary(true,
                        NumberFormatUtils.trimTrailingZeros(totalExpenditure),
                        NumberFormatUtils.trimTrailingZeros(totalIncome));
            }
        });
    }

    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            // getInt returns 0 when the "type" key is missing.
            type = arguments.getInt("type");
        }
    }

    /**
     * Ignores the layout it is passed; loadData uses the field set in initViews.
     */
    public void refreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        isRefresh = true;
        loadData();
    }

    public void initViews(View view) {
        // Views and the adapter must exist before loadData runs, because its callback writes to
        // them.
        timeView = view.findViewById(R.id.transaction_head_time);
        recyclerView = view.findViewById(R.id.refresh_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ColorDividerDecoration());
        refreshLayout = view.findViewById(R.id.refresh_refresh_layout);
        spendView = view.findViewById(R.id.transaction_head_spend);
        incomeView = view.findViewById(R.id.transaction_head_income);
        adapter = new TransactionAdapter();
        recyclerView.setAdapter(adapter);
        // Type and time filter are written into assetRecord before the first request, which reads
        // them.
        assetRecord.setType(type);
        assetRecord.setTimeType(TransactionActivity.filterType);
        // Concatenating with "" makes setText take a String; a bare int would be taken as a string
        // resource id.
        timeView.setText(""+TransactionActivity.filterType);
        loadData();
        // Listeners are registered after the first request, which already runs as a refresh
        // because isRefresh starts true.
        refreshLayout.setOnRefreshListener(new TransactionRefreshListener2(this));
        refreshLayout.setOnLoadMoreListener(new TransactionLoadMoreListener2(this));
        adapter.setOnItemClickListener(TransactionItemClickListener.INSTANCE);
    }

    /**
     * Ignores the layout it is passed; setting isRefresh to false makes loadData ask for the next
     * page.
     */
    public void loadMoreData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        isRefresh = false;
        loadData();
    }

    /**
     * Reloads from page 0 using the current TransactionActivity.filterType.
     */
    public void resetAndReload() {
        isRefresh = true;
        assetRecord.setTimeType(TransactionActivity.filterType);
        // The null check on refreshLayout also guards timeView, because both are set in initViews;
        // before that, initViews reads the new filter itself.
        if (refreshLayout != null) {
            timeView.setText(""+TransactionActivity.filterType);
        }
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The inflated view is kept in rootView, the field declared in BaseFragment.
        rootView = inflater.inflate(R.layout.transaction_fragment, container, false);
        // Arguments are read first so that initViews puts the correct type into assetRecord before
        // it loads.
        readArguments(getArguments());
        initViews(rootView);
        return rootView;
    }
}
