/*
 * Shows the current user's records as a paged, pull-to-refresh list, filtered by a type and a time
 * range chosen in two filter dialogs. initViews starts a chain of two filter-list requests: the
 * first builds the type dialog and issues the second, and the second builds the time dialog and
 * then starts an auto refresh that loads the first page. Each page request in loadRecords reads
 * shared state: pageNum, isRefresh, the static assertCode and timeAssertCode, and startTime and
 * endTime. Responses are written into records and dateRecords, the same list instances the adapter
 * was built with, so a new page is appended and a page-0 response clears them first. Picking a
 * filter, refreshing or loading more changes that state and then calls loadRecords again.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsumptionRecordActivity extends BaseActivity implements View.OnClickListener, PullFreshListView.OnLoadMoreListener {

    /**
     * Zero-based page index sent as "pageNum". Refresh and filter selection reset it to 0, and
     * load-more adds 1, so after two load-mores the request asks for page 2 with pageSize 10.
     */
    private int pageNum = 0;

    TextView commonTitleTitle;

    TextView filterType;

    TextView filterTime;

    PullStickyListView rvRecord;

    RelativeLayout relEmpty;

    LinearLayout llCheckError;

    SmartRefreshLayout refreshLayout;

    private RecordAdapter adapter;

    /**
     * Decides whether a response finishes the refresh or the load-more spinner, and whether an
     * empty response clears the list (true) or leaves the shown rows alone (false).
     */
    private boolean isRefresh = true;

    /**
     * 类型筛选
     */
    private FilterDialog typeFilterDialog;
    /**
     * Reused each time showTypeFilter runs: it holds type 0 and the item list, and reaches the
     * dialog as a Parcelable argument.
     */
    private final FilterDialogBean typeFilterBean = new FilterDialogBean();

    /**
     * 时间筛选
     */
    private FilterDialog timeFilterDialog;
    private final FilterDialogBean timeFilterBean = new FilterDialogBean();

    /**
     * Zero means no bound; loadRecords sends each one only when it is non-zero. Both are copied
     * from the time entry the user picks.
     */
    private long startTime;
    private long endTime;

    /**
     * Row items and date groups for the list. The adapter receives these same instances, so they
     * are only cleared and appended in place, never reassigned, and notifyDataSetChanged then
     * shows the change.
     */
    private ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> records = new ArrayList<>();
    private List<RecordEntity.CenterUserAssetsPlusDateVOsBean> dateRecords = new ArrayList<>();

    /**
     * Sets AppState.launchingInnerActivity to true before starting the activity.
     */
    public static void start(Context context) {
        AppState.launchingInnerActivity = true;
        Intent intent = new Intent(context, ConsumptionRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_transaction2;
    }

    /**
     * Static, so every instance of this activity shares them. The dialogs' selections set them,
     * and loadRecords reads them for each request.
     */
    public static String assertCode, timeAssertCode;
    @Override
    protected void initViews() {
        showStatusBarWhenActionbarHide();
        hideTitleBar();

        commonTitleTitle.setText(this.getString(R.string.consumption_record));

        // No records are requested here, and loadData is empty: the first page loads only after
        // both filter lists arrive and the time-filter callback calls autoRefresh.
        loadFilters("30000");

        initView();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.layType:
                // Each dialog stays null until its filter list has loaded, so taps before then do
                // nothing. The arrow turns up here and turns back down in the dialog's onDismiss.
                if (typeFilterDialog != null) {
                    typeFilterDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowState(filterType, true);
                }
                break;
            case R.id.layTime:
                if (timeFilterDialog != null) {
                    timeFilterDialog.show(getSupportFragmentManager(), "time dialog");
                    setArrowState(filterTime, true);
                }
                break;
            case R.id.tvRetry:
                // Retry reuses the current pageNum and isRefresh, so it repeats the request that
                // failed.
                loadRecords();
                break;
        }
    }

    private void initView() {
        // 30000 matches the methodType that loadRecords sends. The adapter is given the two lists
        // that showRecords fills in place.
        adapter = new RecordAdapter(this, 30000, dateRecords, records);
        rvRecord.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new ConsumptionRecordRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ConsumptionRecordLoadMoreListener(this));
        adapter.setOnItemClickListener(new ConsumptionRecordItemListener(this));
    }

    // 先加载类型筛选（30000），再加载时间筛选（40000），之后请求记录
    private void loadFilters(String methodType) {
        HttpClient.getInstance().loadFilterTypes(methodType, new ResultCallback<List<FilterTypeEntity>>() {
            @Override
            public void onSuccess(int code, String msg, List<FilterTypeEntity> value) {
                // A null or empty list only shows msg as a toast and ends the chain. If the type
                // list fails, no time list is requested. If either fails, autoRefresh is never
                // called and no records load.
                if (null != value && 0 != value.size()) {
                    // methodType is captured by this callback and tells which stage of the chain
                    // the response belongs to.
                    if (methodType.equals("40000")) {
                        showTimeFilter(value);
                        refreshLayout.autoRefresh();
                    } else {
                        loadFilters("40000");
                        showTypeFilter(value);
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    private void showTypeFilter(List<FilterTypeEntity> data) {
        typeFilterDialog = new FilterDialog();
        // The dialog gets its own list, separate from the response list. Its first entry becomes
        // the default selection, the label shown and assertCode.
        List<FilterTypeEntity> copyData = new ArrayList<>(data);

        typeFilterBean.setType(0);
        typeFilterBean.setFilterItems(copyData);
        Bundle bundle = new Bundle();
        bundle.putParcelable("filter dialog position", typeFilterBean);
        typeFilterDialog.setArguments(bundle);

        // get(0) is reached only after the caller's non-empty check.
        filterType.setText(copyData.get(0).getAssertName());
        filterType.setVisibility(View.VISIBLE);

        assertCode = copyData.get(0).getAssertCode();
        typeFilterDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity entity) {
                // Resetting to page 0 with isRefresh true makes the reload replace the list
                // instead of appending to it.
                pageNum = 0;
                isRefresh = true;
                onTypeFilterSelected(entity);
            }

            @Override
            public void onDismiss() {
                setArrowState(filterType, false);
            }
        });
    }

    private void showTimeFilter(List<FilterTypeEntity> value) {
        timeFilterDialog = new FilterDialog();
        List<FilterTypeEntity> copyData = new ArrayList<>(value);
        // The custom entry is appended after the server entries, with code "-100" and both times
        // set to the moment the dialog is built. It is never the default, because index 0 is
        // always a server entry.
        FilterTypeEntity customFilter = new FilterTypeEntity();
        customFilter.setAssertName(getString(R.string.custom));
        customFilter.setAssertCode("-100");
        customFilter.setStartTime(System.currentTimeMillis());
        customFilter.setEndTime(System.currentTimeMillis());
        copyData.add(customFilter);

        timeFilterBean.setType(1);
        timeFilterBean.setFilterItems(copyData);
        Bundle bundle = new Bundle();
        bundle.putParcelable("filter dialog position", timeFilterBean);
        timeFilterDialog.setArguments(bundle);
        timeAssertCode = copyData.get(0).getAssertCode();
        filterTime.setText(copyData.get(0).getAssertName());
        filterTime.setVisibility(View.VISIBLE);
        timeFilterDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity entity) {
                // Resetting to page 0 with isRefresh true makes the reload replace the list
                // instead of appending to it.
                pageNum = 0;
                isRefresh = true;
                onTimeFilterSelected(entity);
            }

            @Override
            public void onDismiss() {
                setArrowState(filterTime, false);
            }
        });
    }

    public void setArrowState(TextView filter, boolean isUp) {
        // Replaces only the end drawable. The relative form places it on the trailing side in both
        // LTR and RTL layouts.
        filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, isUp ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down), null);
    }

    public void onTypeFilterSelected(FilterTypeEntity entity) {
        String text = entity.getAssertName();
        filterType.setText(text);
        typeFilterDialog.dismiss();

        assertCode = entity.getAssertCode();
        loadRecords();
    }

    public void onTimeFilterSelected(FilterTypeEntity entity) {
        String text = entity.getAssertName();
        filterTime.setText(text);
        timeFilterDialog.dismiss();

        timeAssertCode = entity.getAssertCode();
        startTime = entity.getStartTime();
        endTime = entity.getEndTime();
        // An entry with both times non-zero, such as the custom entry, shrinks the label to 10sp.
        // Any other entry sets it back to 14sp.
        if (startTime != 0 && endTime != 0) {
            filterTime.setTextSize(10);
        } else {
            filterTime.setTextSize(14);
        }
        loadRecords();
    }

    private void loadRecords() {
        // refreshLayout becomes null once the view binding is cleared, so a call after unbind does
        // nothing.
        if (refreshLayout == null)
            return;

        // Clears an earlier "no more data" state, so a list that ran out can load more again after
        // a new request.
        refreshLayout.resetNoMoreData();

        HashMap<String, Object> map = RequestParams.getDefaultParams();
        map.put("assertCode", assertCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("uid", UserManager.getUser().getUid());
        // The time code is sent only when non-empty, and each time bound only when non-zero.
        // methodType is always "30000".
        if (!TextUtils.isEmpty(timeAssertCode)) {
            map.put("timeAssertCode", timeAssertCode);
        }
        if (startTime != 0) {
            map.put("startTime", startTime);
        }
        if (endTime != 0) {
            map.put("endTime", endTime);
        }
        map.put("methodType", "30000");

        HttpClient.getInstance().getAssetRecords(map, new ResultCallback<RecordEntity>() {
            @Override
            public void onSuccess(int code, String msg, RecordEntity value) {
                // The callback can arrive after unbind, so it checks the bound view again before
                // touching the UI.
                if (refreshLayout == null)
                    return;
                refreshLayout.setVisibility(View.VISIBLE);
                llCheckError.setVisibility(View.GONE);

                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // An empty or missing page marks the list as exhausted, so further load-more
                // gestures stop requesting.
                if (value == null || value.getCenterUserAssetsPlusVOS() == null
                        || value.getCenterUserAssetsPlusVOS().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Only code 0 with a body renders rows. Otherwise handleEmpty runs, which changes
                // the UI only when the body has no items.
                if (code == 0 && value != null) {
                    showRecords(value);
                } else {
                    handleEmpty(value);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (refreshLayout == null)
                    return;
                // Both spinners are finished because this path doesn't check which one started.
                // The list is hidden and the error view with its retry button is shown.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showRecords(RecordEntity value) {
        // An empty first page shows the empty state. An empty later page keeps the rows already
        // loaded.
        if (value.getCenterUserAssetsPlusVOS() == null || value.getCenterUserAssetsPlusVOS().size() == 0) {
            if (pageNum == 0) {
                handleEmpty(value);
            }
            return;
        }

        relEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);

        // Page 0 clears the old rows so a refresh or new filter replaces the list instead of
        // appending to it.
        if (pageNum == 0) {
            records.clear();
            dateRecords.clear();
        }

        dateRecords.addAll(value.getCenterUserAssetsPlusDateVOs());

        for (RecordEntity.CenterUserAssetsPlusVOSBean item : value.getCenterUserAssetsPlusVOS()) {
            // Each server item is copied into a new bean with the same fields before it joins the
            // adapter's list.
            RecordEntity.CenterUserAssetsPlusVOSBean recordEntity = new RecordEntity.CenterUserAssetsPlusVOSBean(item.getBetAmount(),
                    item.getGameName(), item.getGmtAllCreate(), item.getGmtCreate(), item.getGoldCoin(), item.getIcon(),
                    item.getMonthDay(), item.getName(), item.getProfitAmount(), item.getStatus(), item.getTrn(), item.getUid(),
                    item.getYearMonthDay(), item.getDateLabel(), item.getTypeName());

            records.add(recordEntity);
        }

        // Notifies once after the whole page has been appended.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean handleEmpty(RecordEntity value) {
        if (value == null || value.getCenterUserAssetsPlusVOS() == null || value.getCenterUserAssetsPlusVOS().size() == 0) {

            // During load-more, an empty page leaves the current rows in place. Only a refresh
            // clears both lists and swaps the list for the empty view.
            if (!isRefresh)
                return true;

            dateRecords.clear();
            records.clear();
            adapter.notifyDataSetChanged();
            relEmpty.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void openDetail(int position, RecordEntity.CenterUserAssetsPlusVOSBean entity) {
        // Opens the detail screen with the tapped row's position and entity.
        TransactionDetailActivity.start(this, position, entity);
    }


    public void onRefresh(RefreshLayout layout) {
        // Starts again from page 0 in replace mode.
        pageNum = 0;
        isRefresh = true;
        loadRecords();
    }

    public void onLoadMore(RefreshLayout layout) {
        // Switches to append mode and asks for the next page.
        isRefresh = false;
        pageNum++;
        loadRecords();
    }

    @Override
    public void onPageReload() {
        // Also advances to the next page. isRefresh keeps whatever value it last had.
        pageNum++;
        loadRecords();
    }
}
