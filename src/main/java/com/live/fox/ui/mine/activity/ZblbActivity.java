/*
 * Shows one user's live-session records between two picked dates as a paged, expandable list, with
 * totals in the header. onCreate reads the uid extra and builds the dd-MM-yyyy format, and
 * initViews9 binds the views, fills both date fields with today and calls initViews to set up the
 * adapter and the load-more hook; queryRecords(true) then loads the first page. queryRecords
 * checks the date span and calls requestRecords, whose callback fills the totals and replaces or
 * appends rows. pageIndex, expandedPositions and dateFormat are the state these methods share.
 */
package com.live.fox.ui.mine.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.decoration.ColorDividerDecoration;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.api2.HttpClient;
import com.live.fox.entity.ZbjlBean;
import com.live.fox.language.LanguageManager;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ZblbActivity extends BaseHeadActivity {
    private TextView totalTimeText;
    private TextView moneyText;
    private TextView giftText;
    private TextView cpText;
    private TextView fromDateText;
    private TextView toDateText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    BaseQuickAdapter adapter;
    SimpleDateFormat dateFormat;
    /**
     * Holds the layout positions of expanded rows as strings, so a row stays expanded by its
     * position rather than by its record.
     */
    List<String> expandedPositions = new ArrayList<>();
    /**
     * Zero-based page sent to the server; a refresh resets it to 0 and each load-more adds one.
     */
    int pageIndex = 0;
    private Long uid;
    private LinearLayout emptyStateLayout;

    public static void start(Context context, long uid) {
        // The uid goes in as a long extra, and onCreate reads it back with 0 as the default when
        // the extra is absent.
        AppState.activityStarting = true;
        Intent intent = new Intent(context, ZblbActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void showDatePicker(TextView targetView) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                R.style.dataPicker,
                new ZblbDateSetListener(targetView),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Caps the picker at the current time, so no future day can be chosen as either bound.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    // Writes the picked date as day-month-year into the given view
    static void setPickedDate(TextView view, DatePicker picker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1: month 0 with day 5 is written as "5-1-"
        // followed by the year, without zero padding.
        view.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
    }

    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ColorDividerDecoration decoration = new ColorDividerDecoration();
        decoration.setDividerHeight(1);
        recyclerView.addItemDecoration(decoration);

        // Rows come from the server as ZbjlBean.JsonsBean items; convert casts each one, and a
        // different item type would fail the cast.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter(R.layout.item_zbjl, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                ZbjlBean.JsonsBean bean = (ZbjlBean.JsonsBean) item;
                helper.setText(R.id.tv_name, bean.getNickname());
                helper.setText(R.id.tv_ud, getString(R.string.identity_id) + bean.getUid());
                helper.setText(R.id.tv_timelong, bean.getTotalstartTime());
                helper.setText(R.id.tv_money, NumberFormatUtils.abbreviateNumber(bean.getFfml()));
                helper.setText(R.id.tv_gift, NumberFormatUtils.abbreviateNumber(bean.getMl()));
                helper.setText(R.id.tv_cp, NumberFormatUtils.abbreviateNumber(bean.getCp_statement()));
                helper.setText(R.id.tv_kbsj, getString(R.string.live_time) + DateUtils.formatWithTimeFormat(bean.getStart_time()));
                helper.setText(R.id.tv_xbsj, "-" + DateUtils.formatWithTimeFormat(bean.getEnd_time()));
                // The avatar is loaded under a "live/<uid>/" path built from the row's own uid,
                // with a default image as the placeholder.
                GlideUtils.loadTransformedImage(ZblbActivity.this,"live/" + bean.getUid() + "/", bean.getAvatar(), Color.parseColor("#979797"), R.color.transparent, R.drawable.img_default, helper.getView(R.id.live_iv_portrait));
                TextView dateSwitch = helper.getView(R.id.iv_isopen);
                // The expanded set decides three things together: whether the extra layout shows,
                // the toggle label and the arrow icon.
                if (expandedPositions.contains(helper.getLayoutPosition() + "")) {
                    helper.getView(R.id.layout_extend).setVisibility(View.VISIBLE);
                    dateSwitch.setText(getString(R.string.stow));
                    helper.setImageResource(R.id.ivArrow, R.drawable.ic_jl_more_up);
                } else {
                    helper.getView(R.id.layout_extend).setVisibility(View.GONE);
                    helper.setImageResource(R.id.ivArrow, R.drawable.ic_jl_more_down);
                    dateSwitch.setText(getString(R.string.view_more));
                }
            }
        });

        adapter.setOnItemClickListener(new ZblbItemClickListener(this));

        refreshLayout.setOnLoadMoreListener(new ZblbLoadMoreListener(this));
    }

    public void initViews9() {
        StatusBarUtils.applyStatusBar(this);
        StatusBarHelper.setLightStatusBar(this, false);
        setHeaderBasic(getString(R.string.liveRecord), true, true);
        totalTimeText = findViewById(R.id.tv_total_time);
        moneyText = findViewById(R.id.tv_money);
        giftText = findViewById(R.id.tv_gift);
        cpText = findViewById(R.id.tv_cp);
        LinearLayout dialogLayout = findViewById(R.id.dilaog_value_layout);
        fromDateText = findViewById(R.id.tv_from);
        toDateText = findViewById(R.id.tv_to);
        TextView viewMoreBtn = findViewById(R.id.tv_cx);
        recyclerView = findViewById(R.id.rv_);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyStateLayout = findViewById(R.id.llCheckError);
        TextView retryBtn = findViewById(R.id.tvRetry);
        // The date fields, the query button and the retry button all route to onClick below.
        findViewById(R.id.tv_cx).setOnClickListener(this);
        findViewById(R.id.tv_from).setOnClickListener(this);
        findViewById(R.id.tv_to).setOnClickListener(this);
        findViewById(R.id.tvRetry).setOnClickListener(this);
        giftText.setSelected(true);
        // Both bounds start at today, formatted with dateFormat, so onCreate must build dateFormat
        // before this method runs.
        fromDateText.setText(DateUtils.nowFormatted(dateFormat));
        toDateText.setText(DateUtils.nowFormatted(dateFormat));


        initViews();
    }


    public void toggleExpanded(BaseQuickAdapter adapter, View view, int position) {
        // Positions are stored as strings, so remove(Object) removes the matching value rather
        // than the element at that index; position 3 becomes "3".
        if (expandedPositions.contains(position + "")) {
            expandedPositions.remove(position + "");
        } else {
            expandedPositions.add(position + "");
        }
        // Rebinds every row so convert reads the updated set; only the tapped row changes state.
        adapter.notifyDataSetChanged();
    }

    public void loadNextPage(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex++;
        // Reuses the current date fields and sends false, so the result is appended rather than
        // replacing the list.
        queryRecords(false);
    }

    public void requestRecords(boolean isRefresh, Long uid, Long startDate, Long endDate) {
        showLoadingDialog();
        // A refresh starts again from the first page
        if (isRefresh) {
            pageIndex = 0;
        }
        HttpClient.getInstance().getLiveRecords(uid, startDate, endDate, pageIndex, new ResultCallback<ZbjlBean>() {
            @Override
            public void onSuccess(int status, String message, ZbjlBean baseBean) {
                hideLoadingDialog();
                // Status 0 is taken as success; any other status clears the list and swaps in the
                // error layout with its retry button.
                if (status == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyStateLayout.setVisibility(View.GONE);
                    // A null body clears the list and resets all four totals to zero.
                    if (baseBean == null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        showEmptyLayout(getString(R.string.noData));
                        totalTimeText.setText(String.format(getString(R.string.total_live_time),"0"));
                        moneyText.setText("0");
                        giftText.setText("0");
                        cpText.setText("0");
                    } else {
                        totalTimeText.setText(String.format(getString(R.string.total_live_time),baseBean.getHeartTime()));

                        moneyText.setText(NumberFormatUtils.abbreviateNumber(baseBean.getToTalffml()));
                        giftText.setText(NumberFormatUtils.abbreviateNumber(baseBean.getToTalMl()));
                        cpText.setText(NumberFormatUtils.abbreviateNumber(baseBean.getToTalcpStatement()));
                        // The totals are already shown, but a null row list still clears the list
                        // and shows the no-data message.
                        if (baseBean.getJsons() == null) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            showEmptyLayout(getString(R.string.noData));
                        } else {
                            if (isRefresh) {
                                if (baseBean.getJsons().size() == 0) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                    showEmptyLayout(getString(R.string.noData));
                                } else {
                                    // A refresh with rows re-enables load-more, which an earlier
                                    // short page may have ended, stops the refresh spinner and
                                    // replaces the adapter data.
                                    refreshLayout.setEnableLoadMore(true);
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                                    showContentLayout();
                                    adapter.setNewData(baseBean.getJsons());
                                }
                            } else {
                                // A later page is appended after the existing rows, and the
                                // load-more spinner is stopped.
                                refreshLayout.finishLoadMore();
                                adapter.addData(baseBean.getJsons());
                            }
                            // A page under 10 rows is read as the last one: 7 rows ends paging,
                            // while exactly 10 leaves load-more open for another request.
                            if (baseBean.getJsons().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                } else {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();

                    refreshLayout.setVisibility(View.GONE);
                    emptyStateLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                // Both the refresh and the load-more states are finished, because onError does not
                // know which one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
            }

        });
    }

    public void queryRecords(boolean isRefresh) {
        String startDate = fromDateText.getText().toString().trim();
        String endDate = toDateText.getText().toString().trim();
        // The gap between the two date texts comes back as a string and is parsed as an int, so a
        // non-numeric result would throw here.
        int dateDiff = Integer.parseInt(DateUtils.formatTimeDiff(startDate, endDate, dateFormat, 1));
        // Spans of 30 or more are refused with a toast, and no request is sent.
        if (dateDiff < 30) {
            // The end bound is moved forward by 86,400,000 ms, one day, so the range reaches
            // through the picked end day rather than stopping at its parsed instant.
            requestRecords(isRefresh, uid, DateUtils.parseToMillis(startDate, dateFormat),
                    DateUtils.parseToMillis(endDate, dateFormat) + 86400000L);
        } else {
            ToastUtils.showCenteredText(getString(R.string.tips_data_30));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from:
                showDatePicker(fromDateText);
                break;
            case R.id.tv_to:
                showDatePicker(toDateText);
                break;
            case R.id.tv_cx:
            // The query button and the error-state retry button behave alike: both reload from
            // page 0.
            case R.id.tvRetry:
                queryRecords(true);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbjl);
        // Clearing FLAG_SECURE lets this window appear in screenshots and screen recordings.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (getIntent() != null) {
            uid = getIntent().getLongExtra("uid", 0L);
        }
        if (LanguageManager.currentLocale != null) {
            // The same pattern both writes the initial date texts and parses them in queryRecords,
            // so the two must stay identical; the app locale is used when set, otherwise the
            // device locale.
            dateFormat = new SimpleDateFormat("dd-MM-yyyy", LanguageManager.currentLocale);
        } else {
            dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        }

        initViews9();
        // The first load runs once the views and dateFormat are ready, using today as both bounds.
        queryRecords(true);
    }
}
