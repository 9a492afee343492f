/*
 * Shows the current user's promotion records as a paged list, filtered by a time window, a record
 * status and an activity type. The time and status options are built locally. The type options
 * come from a config request, and the first records request is sent only after that request
 * returns a non-empty list. loadRecords builds each request from the shared fields day, status,
 * types and pageNum. Choosing a filter or pulling to refresh sets pageNum to 0 and
 * refreshFromStart to true, so the results replace the list; load-more sets refreshFromStart to
 * false and advances pageNum, so the results are appended.
 */
package com.live.fox.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.RequestParams;
import com.live.fox.common.CommonApp;
import com.live.fox.dialog.FilterDialog;
import com.live.fox.entity.FilterDialogBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.PromoteEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.UserManager;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromoteCenterActivity extends BaseActivity implements View.OnClickListener {
    private TextView timeFilterView, statusFilterView;
    private TextView typeFilterView;
    private RelativeLayout emptyLayout;
    private PullStickyListView recordList;
    private SmartRefreshLayout refreshLayout;

    /**
     * typeDialog stays null until the config request succeeds, so onClick checks every dialog for
     * null before showing it.
     */
    private FilterDialog timeDialog, typeDialog, statusDialog;
    /**
     * Each bean holds a dialog's option list and is handed to its FilterDialog as a parcelable
     * argument.
     */
    private final FilterDialogBean timeFilterBean = new FilterDialogBean();
    private final FilterDialogBean typeFilterBean = new FilterDialogBean();
    private final FilterDialogBean statusFilterBean = new FilterDialogBean();
    private PromoteAdapter promoteAdapter;

    /**
     * Days sent as "day"; 0 matches the first time option, which initTimeFilter also assigns.
     */
    private int day = 0;
    /**
     * Sent as "recordStatus"; initStatusFilter reassigns it from the first status option, which is
     * 1.
     */
    private int status = 1;
    /**
     * Zero-based page index. It is reset to 0 on filter changes and refresh, and raised by one on
     * load-more.
     */
    private int pageNum = 0;
    /**
     * Sent as "types". It holds the id of the selected activity type: it starts empty, gets the
     * first config entry, and is cleared and refilled on each selection.
     */
    private List<Integer> types = new ArrayList<>();

    /**
     * Given to the adapter in initRecordList. Every change to it is followed by
     * notifyDataSetChanged so the list view reflects it.
     */
    private ArrayList<PromoteEntity.ListDTO> promoteList = new ArrayList<>();

    /**
     * True for page-0 loads and false for load-more. It decides which refresh animation is
     * finished, whether pageNum is rolled back on error, and whether an empty result may replace
     * the list with the empty layout.
     */
    private boolean refreshFromStart = true;

    @Override
    protected void initViews() {
        setupWindow();
        setupStatusBar();
        ((TextView) findViewById(R.id.common_title_title)).setText(getString(R.string.welfare_center));
        findViewById(R.id.layTime).setOnClickListener(this);
        findViewById(R.id.layType).setOnClickListener(this);
        findViewById(R.id.layStatus).setOnClickListener(this);

        timeFilterView = findViewById(R.id.filterTime);
        statusFilterView = findViewById(R.id.filterStatus);
        typeFilterView = findViewById(R.id.filterType);
        emptyLayout = findViewById(R.id.relEmpty);
        recordList = findViewById(R.id.rvList);
        refreshLayout = findViewById(R.id.refresh_refresh_layout);

        // The records load is chained to this request's success, so no records are requested until
        // types holds a type id. The views above must be found first because both callbacks use
        // them.
        loadCenterConfig();
        initTimeFilter();
        initStatusFilter();
        findViewById(R.id.common_title_back).setOnClickListener(this);
        initRecordList();
        typeFilterView.setSelected(true);
        timeFilterView.setSelected(true);
        statusFilterView.setSelected(true);
    }

    /**
     * Fetches the activity types for the type filter. A success with data builds that filter and
     * then triggers the first records load.
     */
    private void loadCenterConfig() {
        RetrofitManager.getInstance()
                .create(HttpService.class).getCenterConfig()
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<FilterTypeEntity>>(this) {

            @Override
            public void onSuccess(RxRoot<List<FilterTypeEntity>> response) {
                // With no types, typeDialog stays null and no records are loaded, so the screen
                // keeps its initial state.
                if (response == null || response.getData().size() == 0) return;
                initTypeFilter(response.getData());
                loadRecords();
            }
        });

    }

    /**
     * Requests page pageNum (10 records) for the current filters. The success path either shows
     * the records or updates the empty state.
     */
    private void loadRecords() {
        // Skips the call if the views are not bound yet.
        if (refreshLayout == null) {
            return;
        }
        // Clears a previous "no more data" mark, so load-more works again after a filter change
        // that reached the last page.
        refreshLayout.resetNoMoreData();
        HashMap<String, Object> params = RequestParams.getCommonParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        params.put("day", day);
        params.put("types", types);
        params.put("recordStatus", status);
        // Sends 0 as the uid when no user info is stored.
        params.put("uid", UserManager.getUserInfo() != null ? UserManager.getUserInfo().getUid() : 0L);
        RetrofitManager.getInstance()
                .create(HttpService.class).getCenterRecord(RequestBodyUtils.getBody(params))
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<PromoteEntity>(this) {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed request for page 2 sets pageNum back to 1, and
                // the next load-more retries page 2.
                if (!refreshFromStart && pageNum > 0) {
                    pageNum -= 1;
                }
                // Both are finished because the failed request may have come from either gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(RxRoot<PromoteEntity> response) {
                if (refreshFromStart) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // An empty or missing page marks the end of the data, which stops further
                // load-more until resetNoMoreData runs.
                if (response == null || response.getData().getList() == null || response.getData().getList().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // A missing list goes to the empty-state logic; anything else, even an empty list,
                // goes through showRecords.
                if (response == null || response.getData().getList() == null) {
                    updateEmptyState(response == null ? null : response.getData());
                } else {
                    showRecords(response.getData());
                }
            }
        });
    }

    /**
     * An empty first page shows the empty layout. Otherwise page 0 replaces the list and later
     * pages append to it; for example, page 1 with 10 items grows the list from 10 to 20 rows.
     */
    private void showRecords(PromoteEntity promoteEntity) {
        if (pageNum == 0 && (promoteEntity.getList() == null || promoteEntity.getList().size() == 0)) {
            updateEmptyState(promoteEntity);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
            if (pageNum == 0) {
                promoteList.clear();
            }
            promoteList.addAll(promoteEntity.getList());
            promoteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false and changes nothing when there are records. With no records it returns true,
     * but it clears the list and shows the empty layout only for page-0 loads, so an empty
     * load-more page keeps the records already shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private boolean updateEmptyState(PromoteEntity recordEntity) {
        if (recordEntity != null && recordEntity.getList() != null && recordEntity.getList().size() != 0) {
            return false;
        }

        if (!refreshFromStart) {
            return true;
        }
        promoteList.clear();
        promoteAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.GONE);
        return true;
    }


    /**
     * Must run before any records arrive, since showRecords and updateEmptyState call
     * promoteAdapter.
     */
    private void initRecordList() {
        promoteAdapter = new PromoteAdapter(this, promoteList);
        recordList.setAdapter(promoteAdapter);
        promoteAdapter.setOnItemClickListener(new PromoteAdapter.PromoteClickListener() {
            @Override
            public void onPromoteClick(PromoteEntity.ListDTO recordDTO) {
                recordDTO.getRecordStatus();
            }
        });
        // Both listener objects are given this activity; onRefresh and onLoadMore below hold the
        // paging logic for these gestures.
        refreshLayout.setOnRefreshListener(new PromoteCenterRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PromoteCenterLoadMoreListener(this));
    }

    /**
     * Builds five fixed time options with day values 0, 1, 3, 7 and 30. The first one (day 0)
     * becomes the default label and request value.
     */
    private void initTimeFilter() {
        List<FilterTypeEntity> items = new ArrayList<>();

        FilterTypeEntity entity = new FilterTypeEntity();
        entity.setAssertName(getString(R.string.erban));
        entity.setDay(0);
        items.add(entity);

        FilterTypeEntity entity1 = new FilterTypeEntity();
        entity1.setAssertName(getString(R.string.yesBan));
        entity1.setDay(1);
        items.add(entity1);

        FilterTypeEntity entity3 = new FilterTypeEntity();
        entity3.setAssertName(getString(R.string.promote_three));
        entity3.setDay(3);
        items.add(entity3);

        FilterTypeEntity entity5 = new FilterTypeEntity();
        entity5.setAssertName(getString(R.string.promote_week));
        entity5.setDay(7);
        items.add(entity5);

        FilterTypeEntity entity6 = new FilterTypeEntity();
        entity6.setAssertName(getString(R.string.promote_month));
        entity6.setDay(30);
        items.add(entity6);

        timeDialog = new FilterDialog();

        List<FilterTypeEntity> datasets = new ArrayList<>(items);
        timeFilterBean.setType(0);
        timeFilterBean.setFilterItems(datasets);

        Bundle arguments = new Bundle();
        // The bean is stored under this key as the dialog's arguments; the status and type dialogs
        // use the same key.
        arguments.putParcelable("filter dialog position", timeFilterBean);
        timeDialog.setArguments(arguments);

        day = datasets.get(0).getDay();
        timeFilterView.setText(datasets.get(0).getAssertName());
        timeFilterView.setVisibility(View.VISIBLE);
        timeDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity item) {
                // Paging is reset before onTimeSelected sends the request, so the new filter
                // starts from page 0 and replaces the list.
                pageNum = 0;
                refreshFromStart = true;
                onTimeSelected(item);
            }

            @Override
            public void onDismiss() {
                setArrowState(timeFilterView, false);
            }
        });
    }

    /**
     * Builds four fixed status options with values 1, 2, 3 and -1. The first one (status 1)
     * becomes the default.
     */
    private void initStatusFilter() {
        List<FilterTypeEntity> items = new ArrayList<>();

        FilterTypeEntity entity = new FilterTypeEntity();
        entity.setAssertName(getString(R.string.promote_received));
        entity.setStatus(1);
        items.add(entity);

        FilterTypeEntity entity1 = new FilterTypeEntity();
        entity1.setAssertName(getString(R.string.promote_unclaimed));
        entity1.setStatus(2);
        items.add(entity1);

        FilterTypeEntity entity3 = new FilterTypeEntity();
        entity3.setAssertName(getString(R.string.promote_waite_provide));
        entity3.setStatus(3);
        items.add(entity3);

        FilterTypeEntity entity5 = new FilterTypeEntity();
        entity5.setAssertName(getString(R.string.promote_expired));
        entity5.setStatus(-1);
        items.add(entity5);


        statusDialog = new FilterDialog();

        List<FilterTypeEntity> datasets = new ArrayList<>(items);
        statusFilterBean.setType(0);
        statusFilterBean.setFilterItems(datasets);

        Bundle arguments = new Bundle();
        arguments.putParcelable("filter dialog position", statusFilterBean);
        statusDialog.setArguments(arguments);

        status = datasets.get(0).getStatus();
        statusFilterView.setText(datasets.get(0).getAssertName());
        statusFilterView.setVisibility(View.VISIBLE);
        statusDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity item) {
                pageNum = 0;
                refreshFromStart = true;
                onStatusSelected(item);
            }

            @Override
            public void onDismiss() {
                setArrowState(statusFilterView, false);
            }
        });
    }

    /**
     * Needs a non-empty list, because the first entry supplies the default label and type id;
     * loadCenterConfig returns early on an empty one.
     */
    private void initTypeFilter(List<FilterTypeEntity> items) {
        typeDialog = new FilterDialog();

        List<FilterTypeEntity> datasets = new ArrayList<>(items);
        typeFilterBean.setType(0);
        typeFilterBean.setFilterItems(datasets);

        Bundle arguments = new Bundle();
        arguments.putParcelable("filter dialog position", typeFilterBean);
        typeDialog.setArguments(arguments);

        typeFilterView.setText(datasets.get(0).getActivityLanguage());
        typeFilterView.setVisibility(View.VISIBLE);
        // Adds the default type id to types, which loadRecords sends with every request.
        types.add(datasets.get(0).getType());
        typeFilterView.setText(datasets.get(0).getActivityLanguage());
        typeDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterSelected(FilterTypeEntity item) {
                pageNum = 0;
                refreshFromStart = true;
                onTypeSelected(item);
            }

            @Override
            public void onDismiss() {
                setArrowState(typeFilterView, false);
            }
        });
    }

    /**
     * Sets AppState.innerJump before launching this screen; the back button sets it again.
     */
    public static void start(Context context) {
        AppState.innerJump = true;
        context.startActivity(new Intent(context, PromoteCenterActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_promote_center;
    }

    /**
     * Left empty because loading starts from initViews through loadCenterConfig.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layType:
                if (typeDialog != null) {
                    typeDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowState(typeFilterView, true);
                }
                break;
            case R.id.layTime:
                if (timeDialog != null) {
                    timeDialog.show(getSupportFragmentManager(), "time dialog");
                    setArrowState(timeFilterView, true);
                }
                break;
            case R.id.layStatus:
                if (statusDialog != null) {
                    // The status dialog is shown under the same tag as the type dialog.
                    statusDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowState(statusFilterView, true);
                }
                break;
            // If CommonApp.isBackgroundChecked is set, this starts a new instance of the activity
            // class held in CommonApp.activityRef, when one is still referenced, and then clears
            // the flag. In every case this screen finishes.
            case R.id.common_title_back:
                AppState.innerJump = true;
                if (CommonApp.isBackgroundChecked) {
                    Activity activity = CommonApp.activityRef.get();
                    if (activity != null) {
                        Intent newIntent = new Intent(activity, activity.getClass());
                        startActivity(newIntent);
                    }
                    CommonApp.isBackgroundChecked = false;
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the trailing drawable: the up arrow when a dialog opens, the down arrow when it is
     * dismissed. Despite the parameter name, it serves all three filter labels.
     */
    public void setArrowState(TextView typeFilterView, boolean isUp) {
        typeFilterView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                androidx.core.content.ContextCompat.getDrawable(this, isUp ? R.drawable.ic_triangle_up
                        : R.drawable.ic_triangle_down), null);
    }

    /**
     * Updates the label, closes the dialog and reloads with the new status. The dialog listener
     * has already reset pageNum and refreshFromStart.
     */
    public void onStatusSelected(FilterTypeEntity item) {
        String filterInfo = item.getAssertName();
        statusFilterView.setText(filterInfo);
        statusDialog.dismiss();
        status = item.getStatus();
        loadRecords();
    }


    /**
     * Reloads page 0 with the current filters and replaces the list.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 0;
        refreshFromStart = true;
        loadRecords();
    }

    public void onTimeSelected(FilterTypeEntity item) {
        String filterInfo = item.getAssertName();
        timeFilterView.setText(filterInfo);
        timeDialog.dismiss();
        day = item.getDay();
        loadRecords();
    }


    /**
     * pageNum is raised before the request; onError lowers it again if the request fails.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshFromStart = false;
        pageNum += 1;
        loadRecords();
    }

    /**
     * Only one type is sent at a time: the list is cleared before the chosen id is added.
     */
    public void onTypeSelected(FilterTypeEntity item) {
        String filterInfo = item.getActivityLanguage();
        typeFilterView.setText(filterInfo);
        typeDialog.dismiss();
        types.clear();
        types.add(item.getType());
        loadRecords();
    }
}
