/*
 * Shows the user's betting history as a paged pull-to-refresh list grouped by date, with a summary
 * row and two filter dialogs for record type and time range. Startup chains requests: type filters
 * ("20000") load first, then time filters ("40000"), and only after that are records and summary
 * fetched, so both filter codes are set before the first query. Records and summary requests are
 * built from the same state: the static asset codes, the time bounds and pageNum. Each filter
 * change resets to page 0 and refetches both. The two record lists belong to the activity and are
 * shared by reference with the adapter, which is redrawn after each change.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.FilterDialog;
import com.live.fox.entity.FilterDialogBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.RecordEntity;
import com.live.fox.entity.RecordEntity.CenterUserAssetsPlusDateVOsBean;
import com.live.fox.entity.RecordEntity.CenterUserAssetsPlusVOSBean;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.r2.RecordAdapter;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.listview.PullFreshListView;
import com.live.fox.view.listview.PullStickyListView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BetRecordActivity extends BaseActivity implements View.OnClickListener
        , PullFreshListView.OnLoadMoreListener{
    /**
     * Sets the app-wide inner-navigation flag before the activity is launched.
     */
    public static void start(Context c) {
        AppState.innerNavigation = true;
        c.startActivity(new Intent(c, BetRecordActivity.class));
    }

    /**
     * Static, so the selected codes outlive this activity: a new instance keeps the previous
     * values until showTypeFilter and showTimeFilter overwrite them with the first entry of each
     * list. Both are sent with every records and summary request.
     */
    public static String timeAssetCode;
    public static String assetCode;
    /**
     * Views are assigned by BetRecordActivity_ViewBinding, which lives in the same package and
     * writes these package-private fields directly.
     */
    TextView commonTitleTitle;
    TextView filterType;



    TextView filterTime;

    TextView tvNum;

    TextView tvWater;

    TextView tvWnum;

    PullStickyListView rvRecord;
    RelativeLayout relEmpty;
    LinearLayout llCheckError;

    SmartRefreshLayout refreshLayout;

    private long startTime;                 // 0: default, other: user selected
    private long endTime;

    /**
     * Null until the time filter list has arrived; onRefresh treats that null as the sign that the
     * startup chain has not finished yet.
     */
    private FilterDialog timeFilterDialog;
    /**
     * Parcelled into the matching dialog's arguments; setType(1) marks the time list and
     * setType(0) marks the type list.
     */
    private final FilterDialogBean timeFilter = new FilterDialogBean();

    private FilterDialog typeFilterDialog;
    private final FilterDialogBean typeFilter = new FilterDialogBean();

    /**
     * Zero-based page index sent as pageNum; the page size is fixed at 10 in both requests.
     */
    private int pageNum = 0;

    private RecordAdapter adapter;
    /**
     * True for pull-to-refresh and filter changes, false for load-more. It decides which animation
     * a response finishes and whether an empty response clears the list.
     */
    private boolean isRefresh = true;
    /**
     * records and dateRecords are handed to RecordAdapter by reference. They are therefore changed
     * in place and followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<CenterUserAssetsPlusVOSBean> records = new ArrayList<>();

    private List<CenterUserAssetsPlusDateVOsBean> dateRecords = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bet_record;
    }

    @Override
    protected void initViews() {
        hideLoading();
        initTitleBar();
        commonTitleTitle.setText(getString(R.string.betting_history));
        // Starts the filter chain: the "20000" response triggers the "40000" request, and that
        // response triggers the first records and summary load.
        loadFilterTypes("20000");
        initList();
    }

    @Override
    protected void loadData() {

    }

    private void initList() {
        adapter = new RecordAdapter(this, 20000, dateRecords,records);
        rvRecord.setAdapter(adapter);
        // Any refresh that reaches onRefresh before the filters have loaded is ended at once,
        // because timeFilterDialog is still null.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Fetches totals with the same parameters as loadRecords, pageNum included, and writes them to
     * the summary row. A non-zero error code or a null result leaves the previous totals on
     * screen.
     */
    private void loadSummary(){
        if(refreshLayout ==null){
            return;
        }
        // Clears an earlier no-more-data state so load-more is possible again for this query.
        refreshLayout.resetNoMoreData();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("assertCode", assetCode);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        params.put("uid", UserManager.getUser().getUid());
        if(!TextUtils.isEmpty(timeAssetCode)){
            params.put("timeAssertCode", timeAssetCode);
        }
        // A zero bound is left out of the request, so only the preset timeAssetCode describes the
        // period.
        if(startTime!=0){
            params.put("startTime", startTime);
        }
        if(endTime!=0){
            params.put("endTime", endTime);
        }
        params.put("methodType","20000");
        HttpClient.getInstance().getBetSummary(params, new ResultCallback<CenterUserAssetsPlusDateVOsBean.CenterUserAssetsPlusCountVOBean>() {
            @Override
            public void onResult(int errorCode, String msg, CenterUserAssetsPlusDateVOsBean.CenterUserAssetsPlusCountVOBean result) {
                if (errorCode != 0 || result == null) return;

                showSummary(result);
            }
        });
    }

    /**
     * Loads one page of records. Every response restores the list, hides the error panel and
     * finishes the animation that matches isRefresh before the data is rendered.
     */
    private void loadRecords() {
        if(refreshLayout ==null){
            return;
        }
        refreshLayout.resetNoMoreData();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("assertCode", assetCode);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        params.put("uid", UserManager.getUser().getUid());
        if(!TextUtils.isEmpty(timeAssetCode)){
            params.put("timeAssertCode", timeAssetCode);
        }
        if(startTime!=0){
            params.put("startTime", startTime);
        }
        if(endTime!=0){
            params.put("endTime", endTime);
        }
        params.put("methodType","20000");
        HttpClient.getInstance().getBetRecords(params, new ResultCallback<RecordEntity>() {
            @Override
            public void onResult(int errorCode, String msg, RecordEntity result) {
                refreshLayout.setVisibility(View.VISIBLE);
                llCheckError.setVisibility(View.GONE);
                if(isRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                // An empty page stops further load-more until the next request resets it. For
                // example, after pages 0 to 2 have brought 30 records, an empty page 3 ends
                // paging.
                if(result==null||result.getCenterUserAssetsPlusVOS()==null||result.getCenterUserAssetsPlusVOS().size()==0){
                    Log.e("-----------","222222222222222222222222");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (errorCode == 0 && result != null) {
                    showRecords(result);
                } else {
                    // With a non-zero error code the empty view appears only when the result
                    // carries no records and the request was a refresh; otherwise the shown rows
                    // stay.
                    showEmptyIfNeeded(result);
                }
            }

            // On a network failure the list is swapped for the retry panel; tvRetry then repeats
            // the request with the unchanged pageNum.
            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showSummary(CenterUserAssetsPlusDateVOsBean.CenterUserAssetsPlusCountVOBean result){
        tvNum.setText(result.getTotalNum()); //投注数量
        tvWater.setText(result.getBetMoney()); //流水
        tvWnum.setText(result.getWinLose()); //盈亏
    }

    /**
     * Page 0 with no records shows the empty view, page 0 with data replaces both lists, and later
     * pages append. Each item is copied field by field into a new bean before it is added. For
     * example, a full page 1 grows records from 10 to 20.
     */
    private void showRecords(RecordEntity result) {
        if (pageNum == 0
                && (result.getCenterUserAssetsPlusVOS() == null || result.getCenterUserAssetsPlusVOS().size() == 0)) {
            showEmptyIfNeeded(result);
            return;
        }
        relEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);
        if (pageNum == 0) {
            records.clear();
            dateRecords.clear();
        }
        // Date group beans are appended as received, next to the flat record list that the adapter
        // also reads.
        if (result.getCenterUserAssetsPlusDateVOs() != null) {
            dateRecords.addAll(result.getCenterUserAssetsPlusDateVOs());
        }
        if (result.getCenterUserAssetsPlusVOS() != null) {
        for (CenterUserAssetsPlusVOSBean item : result.getCenterUserAssetsPlusVOS()) {
            CenterUserAssetsPlusVOSBean record = new CenterUserAssetsPlusVOSBean(item.getBetAmount(), item.getGameName(),
                    item.getGmtAllCreate(),item.getGmtCreate(),item.getGoldCoin(),item.getIcon(),item.getMonthDay(),item.getName(),item.getProfitAmount(),
                    item.getStatus(),item.getTrn(),item.getUid(),item.getYearMonthDay(),item.getDateLabel(),item.getTypeName());
            records.add(record);
        }
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean showEmptyIfNeeded(RecordEntity result){
        if (result == null || result.getCenterUserAssetsPlusVOS() == null || result.getCenterUserAssetsPlusVOS().size() == 0) {
            if (isRefresh) {
                dateRecords.clear();
                records.clear();
                adapter.notifyDataSetChanged();
                relEmpty.setVisibility(View.VISIBLE);
                rvRecord.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the triangle as the label's end drawable with the relative API, so it follows
     * right-to-left layouts. It points up while a dialog is open and down after it is dismissed.
     */
    public void setArrowIcon(TextView tv, boolean up) {
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, up ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down), null);
    }


    /**
     * Resets to page 0 and reloads records only; the summary is not refetched on pull-to-refresh.
     */
    public void onRefresh(RefreshLayout layout) {
        if (timeFilterDialog == null) {
            layout.finishRefresh();
            return;
        }
        pageNum = 0;
        isRefresh = true;
        loadRecords();
    }

    /**
     * Unlike onRefresh this has no guard on timeFilterDialog. Each call advances one page, so
     * pageNum goes 0, 1, 2 over two load-mores.
     */
    public void onLoadMore(RefreshLayout layout) {
        isRefresh = false;
        pageNum++;
        loadRecords();
    }

    /**
     * Runs after the dialog listener has set pageNum to 0 and isRefresh to true, so the reload
     * replaces the list instead of appending.
     */
    public void onTypeFilterSelected(FilterTypeEntity selected) {
        String name = selected.getAssertName();
        filterType.setText(name);
        typeFilterDialog.dismiss();

        assetCode = selected.getAssertCode();
        loadRecords();
        loadSummary();
    }


    /**
     * Same as the type selection, but it also takes both time bounds. When both bounds are
     * non-zero the label shrinks to 10sp; a preset with a zero bound restores 14sp.
     */
    public void onTimeFilterSelected(FilterTypeEntity selected) {
        String name = selected.getAssertName();
        filterTime.setText(name);
        timeFilterDialog.dismiss();

        timeAssetCode = selected.getAssertCode();
        startTime = selected.getStartTime();
        endTime = selected.getEndTime();
        if (startTime != 0 && endTime != 0) {
            filterTime.setTextSize(10);
        } else {
            filterTime.setTextSize(14);
        }

        loadRecords();
        loadSummary();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_back:
                finish();
                break;

            case R.id.layType:
                if (typeFilterDialog != null) {
                    typeFilterDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowIcon(filterType, true);
                }
                break;

            case R.id.layTime:
                if (timeFilterDialog != null) {
                    timeFilterDialog.show(getSupportFragmentManager(), "time dialog");
                    setArrowIcon(filterTime, true);
                }
                break;

            // Retry repeats the last request with the current pageNum and isRefresh and does not
            // reload the summary.
            case R.id.tvRetry:
                loadRecords();
                break;
        }
    }

    /**
     * Advances to the next page before loading, as load-more does.
     */
    @Override
    public void onPageReload() {
        pageNum++;
        loadRecords();
    }

    /**
     * Builds the time dialog from a copy of the server list plus a trailing custom entry whose
     * start and end are both the current time. Because of that entry, types is never empty and
     * types.get(0) exists.
     */
    private void showTimeFilter(List<FilterTypeEntity> items) {
        timeFilterDialog = new FilterDialog();

        List<FilterTypeEntity> types = new ArrayList<>(items);
        FilterTypeEntity fd = new FilterTypeEntity();
        fd.setAssertName(getString(R.string.custom));
        fd.setAssertCode("-100");
        fd.setStartTime(System.currentTimeMillis());
        fd.setEndTime(System.currentTimeMillis());
        types.add(fd);
        timeFilter.setType(1);
        timeFilter.setFilterItems(types);
        Bundle b = new Bundle();
        b.putParcelable("filter dialog position", timeFilter);
        timeFilterDialog.setArguments(b);
        // Only the code defaults to the first entry here; startTime and endTime keep their current
        // values (0 on a fresh instance) until the user picks one.
        timeAssetCode = types.get(0).getAssertCode();
        //日期
        filterTime.setText(types.get(0).getAssertName());
        filterTime.setVisibility(View.VISIBLE);

        timeFilterDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity selected) {
                pageNum = 0;
                isRefresh = true;
                onTimeFilterSelected(selected);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(filterTime, false);
            }
        });
    }

    /**
     * Two-stage loader. A "20000" result requests "40000" and builds the type dialog. A "40000"
     * result builds the time dialog and fires the first records and summary load. A null or empty
     * list shows msg as a toast and stops the chain, so records are then never loaded.
     */
    private void loadFilterTypes(String type) {
        HttpClient.getInstance().getFilterTypes(type, new ResultCallback<List<FilterTypeEntity>>() {
            @Override
            public void onResult(int errorCode, String msg, List<FilterTypeEntity> result) {
                if (result == null || result.size() == 0) {
                    ToastUtils.showCenteredText(msg);
                    return;
                }
                if (type.equals("40000")) {
                    showTimeFilter(result);
                    loadRecords();
                    loadSummary();
                } else{
                    loadFilterTypes("40000");
                    showTypeFilter(result);
                }
            }
        });
    }
    /**
     * Builds the type dialog from a copy of the non-empty list, shows the first entry's name and
     * makes its code the default assetCode.
     */
    private void showTypeFilter(List<FilterTypeEntity> items) {
        typeFilterDialog = new FilterDialog();

        List<FilterTypeEntity> types = new ArrayList<>(items);
        typeFilter.setType(0);
        typeFilter.setFilterItems(types);
        Bundle b = new Bundle();
        b.putParcelable("filter dialog position", typeFilter);
        typeFilterDialog.setArguments(b);
        filterType.setText(types.get(0).getAssertName());
        filterType.setVisibility(View.VISIBLE);
        FilterTypeEntity assetCodetemp = types.get(0);
        assetCode = assetCodetemp.getAssertCode();

        typeFilterDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity selected) {
                pageNum = 0;
                isRefresh = true;
                onTypeFilterSelected(selected);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(filterType, false);
            }
        });
    }

}
