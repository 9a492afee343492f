/*
 * Shows a paged list of the user's transaction records, filtered by asset type and time range.
 * initViews first fetches the type filters with method type "10000". When that succeeds, it
 * requests the time filters with "40000", and that second success builds the time dialog and
 * starts an auto refresh, so records load only after both filter lists arrive. Refresh, load-more
 * and filter selections set pageNum and the refreshing flag, then call loadRecords. The response
 * either replaces (page 0) or extends the records and dateRecords lists that back the adapter. The
 * chosen filter codes live in static fields shared by every instance.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.FilterDialog;
import com.live.fox.entity.FilterDialogBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.RecordEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.r2.RecordAdapter;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.listview.PullFreshListView;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view fields without an access modifier are assigned by TransactionActivity2_ViewBinding and
 * are null before it binds and after it unbinds.
 */
public class TransactionActivity2 extends BaseActivity implements View.OnClickListener, PullFreshListView.OnLoadMoreListener {

    TextView filterType;
    TextView filterTime;
    PullStickyListView rvRecord;
    RelativeLayout relEmpty;
    TextView tvRetry;
    LinearLayout llCheckError;
    SmartRefreshLayout refreshLayout;
    TextView title;
    /**
     * Both dialogs stay null until their filter list loads, so onClick ignores taps on the filter
     * bars before then.
     */
    private FilterDialog timeDialog, typeDialog;
    private long startTime, endTime;
    private RecordAdapter adapter;
    private final FilterDialogBean timeFilterBean = new FilterDialogBean(), typeFilterBean = new FilterDialogBean();
    /**
     * Zero-based page index sent as pageNum; page 0 means the response replaces the list instead
     * of extending it.
     */
    private int pageNum = 0;
    /**
     * True for pull-to-refresh and filter changes, false for load-more. It decides whether the
     * response ends the refresh or the load-more indicator, and whether an empty result clears the
     * list.
     */
    private boolean refreshing = true;
    /**
     * These two lists are handed by reference to RecordAdapter, so they must be changed in place
     * (clear, add) rather than reassigned, or the adapter keeps showing stale lists.
     */
    private ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> records = new ArrayList<>();
    private List<RecordEntity.CenterUserAssetsPlusDateVOsBean> dateRecords = new ArrayList<>();
    /**
     * typeAssertCode is sent as assertCode. timeAssertCode is sent only when non-empty.
     */
    public static String timeAssertCode;
    public static String typeAssertCode;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_transaction2;
    }

    @Override
    protected void initViews() {
        showStatusBarWhenActionbarHide();
        hideTitleBar();
        title.setText(getString(R.string.transaction_title));
        // Starts the filter chain; the first record request is triggered later by autoRefresh once
        // the time filters arrive.
        loadFilterTypes("10000");
        setupList();
    }

    @Override
    protected void loadData() {

    }

    private void setupList() {
        // The adapter receives the same lists that bindRecords and handleEmpty modify.
        adapter = new RecordAdapter(this, 10000, dateRecords, records);
        rvRecord.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new TransactionRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new TransactionLoadMoreListener(this));
        adapter.setOnItemClickListener(new TransactionAssetSelectListener(this));
    }

    private void loadFilterTypes(String methodType) {
        // Empty or null data shows msg as a toast and ends the chain, so neither dialog is built
        // and no records load.
        HttpClient.getInstance().getFilterTypes(methodType, new ResultCallback<List<FilterTypeEntity>>() {
            @Override
            public void onResult(int status, String msg, List<FilterTypeEntity> data) {
                if (data == null || data.size() == 0) {
                    ToastUtils.showCenteredText(msg);
                } else {
                    // Trace: the first call passes "10000", goes to the else branch, requests
                    // "40000" and builds the type dialog. The second call passes "40000", builds
                    // the time dialog and calls autoRefresh, which reaches onRefresh with page 0.
                    if (methodType.equals("40000")) {
                        showTimeFilter(data);
                        refreshLayout.autoRefresh();
                    } else {
                        loadFilterTypes("40000");
                        showTypeFilter(data);
                    }
                }
            }
        });
    }

    public static void start(Context context) {
        AppState.innerLaunch = true;
        Intent intent = new Intent(context, TransactionActivity2.class);
        context.startActivity(intent);
    }

    private void showTypeFilter(List<FilterTypeEntity> data) {
        typeDialog = new FilterDialog();
        // The bean gets its own list instead of the callback's list.
        List<FilterTypeEntity> copyData = new ArrayList<>(data);
        typeFilterBean.setType(0);
        typeFilterBean.setFilterItems(copyData);
        Bundle bundle = new Bundle();
        // Each dialog has its own bundle, though both store their bean under the same key.
        bundle.putParcelable("filter dialog position", typeFilterBean);
        typeDialog.setArguments(bundle);
        // The first server item is the default selection; loadFilterTypes only calls this with a
        // non-empty list.
        filterType.setText(copyData.get(0).getAssertName());
        filterType.setVisibility(View.VISIBLE);
        typeAssertCode = copyData.get(0).getAssertCode();
        typeDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity item) {
                // A new selection restarts at page 0 in refresh mode, so the filtered result
                // replaces the current rows.
                pageNum = 0;
                refreshing = true;
                applyTypeFilter(item);
            }

            @Override
            public void onDismiss() {
                setArrowState(filterType, false);
            }
        });
    }

    /**
     * Callers must set pageNum and refreshing before calling, as the dialog listener does, because
     * this method reloads with whatever values they hold.
     */
    public void applyTypeFilter(FilterTypeEntity entity) {
        String name = entity.getAssertName();
        filterType.setText(name);
        typeDialog.dismiss();
        typeAssertCode = entity.getAssertCode();
        loadRecords();
    }

    private void showTimeFilter(List<FilterTypeEntity> data) {
        timeDialog = new FilterDialog();
        List<FilterTypeEntity> copyData = new ArrayList<>(data);
        // Adds a trailing custom entry with code "-100", whose start and end times are both set to
        // the current moment.
        FilterTypeEntity typeEntity = new FilterTypeEntity();
        typeEntity.setAssertName(getString(R.string.custom));
        typeEntity.setAssertCode("-100");
        typeEntity.setStartTime(System.currentTimeMillis());
        typeEntity.setEndTime(System.currentTimeMillis());
        copyData.add(typeEntity);
        timeFilterBean.setType(1);
        timeFilterBean.setFilterItems(copyData);
        Bundle bundle = new Bundle();
        bundle.putParcelable("filter dialog position", timeFilterBean);
        timeDialog.setArguments(bundle);
        // Until the user selects an entry, startTime and endTime stay 0, so only the default
        // timeAssertCode is sent.
        timeAssertCode = copyData.get(0).getAssertCode();
        filterTime.setText(copyData.get(0).getAssertName());
        filterTime.setVisibility(View.VISIBLE);
        timeDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity item) {
                pageNum = 0;
                refreshing = true;
                applyTimeFilter(item);
            }

            @Override
            public void onDismiss() {
                setArrowState(filterTime, false);
            }
        });
    }

    public void applyTimeFilter(FilterTypeEntity entity) {
        String name = entity.getAssertName();
        filterTime.setText(name);
        timeDialog.dismiss();
        timeAssertCode = entity.getAssertCode();
        startTime = entity.getStartTime();
        endTime = entity.getEndTime();
        // Entries with both times set, such as the custom one, use 10sp text. An entry with either
        // time at 0 uses 14sp.
        if (startTime != 0 && endTime != 0) {
            filterTime.setTextSize(10);
        } else {
            filterTime.setTextSize(14);
        }
        loadRecords();
    }

    private void loadRecords() {
        // Returns early when the views have been unbound, so a late refresh callback does nothing.
        if (refreshLayout == null)
            return;
        // Clears a no-more-data state left by an earlier empty page, so load-more works again
        // under new filters or after a refresh.
        refreshLayout.resetNoMoreData();
        HashMap<String, Object> map = RequestParams.getDefaultParams();
        map.put("assertCode", typeAssertCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        // Sends uid 0 when no user info is stored.
        map.put("uid", UserManager.getUserInfo() != null ? UserManager.getUserInfo().getUid() : 0L);
        if (!TextUtils.isEmpty(timeAssertCode)) {
            map.put("timeAssertCode", timeAssertCode);
        }
        // Zero times are left out of the request, so ranges defined by server items rely only on
        // timeAssertCode.
        if (startTime != 0) {
            map.put("startTime", startTime);
        }
        if (endTime != 0) {
            map.put("endTime", endTime);
        }
        // methodType 10000交易 非10000消费
        map.put("methodType", "10000");
        // Ends the indicator matching the current mode, marks no more data when the page has no
        // rows, then routes the result. A nonzero status or null data goes to handleEmpty;
        // everything else goes to bindRecords.
        HttpClient.getInstance().getRecordList(map, new ResultCallback<RecordEntity>() {
            @Override
            public void onResult(int status, String msg, RecordEntity data) {
                refreshLayout.setVisibility(View.VISIBLE);
                llCheckError.setVisibility(View.GONE);
                if (refreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (data == null || data.getCenterUserAssetsPlusVOS() == null || data.getCenterUserAssetsPlusVOS().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // With a nonzero status but rows present, handleEmpty returns false without
                // touching the list, so the current rows stay on screen.
                if (status != 0 || data == null) {
                    handleEmpty(data);
                } else {
                    bindRecords(data);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Both indicators are finished because the failing request could be either kind.
                // The list is swapped for the error panel holding the retry view.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setArrowState(TextView textView, boolean showUp) {
        // The up triangle shows while a dialog is open; each dialog's onDismiss sets it back to
        // down.
        Drawable drawable = ContextCompat.getDrawable(this, showUp ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * On page 0, an empty page shows the empty state. On later pages it returns and keeps the rows
     * already loaded.
     */
    private void bindRecords(RecordEntity data) {
        if (data.getCenterUserAssetsPlusVOS() == null || data.getCenterUserAssetsPlusVOS().size() == 0) {
            if (pageNum == 0) {
                handleEmpty(data);
            }
            return;
        }
        relEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);
        // Page 0 clears both lists before appending, so a refresh replaces the content.
        if (pageNum == 0) {
            records.clear();
            dateRecords.clear();
        }
        // Date entries are appended alongside the record rows from the same page.
        dateRecords.addAll(data.getCenterUserAssetsPlusDateVOs());
        for (RecordEntity.CenterUserAssetsPlusVOSBean record : data.getCenterUserAssetsPlusVOS()) {
            // Each record is rebuilt through the 15-argument constructor, so the list holds new
            // objects rather than the response's instances.
            RecordEntity.CenterUserAssetsPlusVOSBean copyRecord = new RecordEntity.CenterUserAssetsPlusVOSBean(record.getBetAmount(),
                    record.getGameName(), record.getGmtAllCreate(), record.getGmtCreate(), record.getGoldCoin(),
                    record.getIcon(), record.getMonthDay(), record.getName(), record.getProfitAmount(),
                    record.getStatus(), record.getTrn(), record.getUid(), record.getYearMonthDay(),
                    record.getDateLabel(), record.getTypeName()
            );
            records.add(copyRecord);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean handleEmpty(RecordEntity data) {
        if (data == null || data.getCenterUserAssetsPlusVOS() == null || data.getCenterUserAssetsPlusVOS().size() == 0) {
            if (!refreshing) {
                return true;
            }
            dateRecords.clear();
            records.clear();
            adapter.notifyDataSetChanged();
            relEmpty.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void onItemClick(int position, RecordEntity.CenterUserAssetsPlusVOSBean item) {
        TransactionDetailActivity.start(this, position, item);
    }

    /**
     * Pull-to-refresh restarts at page 0 in refresh mode.
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNum = 0;
        refreshing = true;
        loadRecords();
    }

    /**
     * Load-more requests the next page, which bindRecords appends to the current rows.
     */
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshing = false;
        pageNum++;
        loadRecords();
    }

    @Override
    public void onPageReload() {
        pageNum++;
        loadRecords();
    }

    @Override
    public void onClick(View view) {
        // Each dialog is shown under its own fragment tag, and its arrow turns up while it is
        // open.
        switch (view.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.layType:
                if (typeDialog != null) {
                    typeDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowState(filterType, true);
                }
                break;
            case R.id.layTime:
                if (timeDialog != null) {
                    timeDialog.show(getSupportFragmentManager(), "time dialog");
                    setArrowState(filterTime, true);
                }
                break;
            // Retry resends the request with the current pageNum and refreshing values unchanged.
            case R.id.tvRetry:
                loadRecords();
                break;
        }
    }
}
