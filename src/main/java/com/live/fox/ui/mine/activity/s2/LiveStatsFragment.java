/*
 * Shows one user's live-broadcast statistics for a chosen date range: totals at the top and a
 * paged, expandable list of sessions below. onCreateView binds views in initViews before
 * readArguments, which reads the user id and attaches pull-to-refresh and load-more listeners to
 * the already bound refresh layout. Every load goes through loadRecords, which checks the range
 * against a 30-day limit and then calls requestStats. The response either replaces the list on
 * refresh or appends to it on load-more, and pageIndex is shared across those steps. Row expansion
 * state lives in expandedPositions and is read back each time a row is bound.
 */
package com.live.fox.ui.mine.activity.s2;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.JsonCallback;
import com.live.fox.entity.ZbjlBean;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LiveStatsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from the fragment arguments in readArguments and sent with every stats request.
     */
    private Long uid;
    private TextView totalTimeText;
    private TextView moneyText;
    private TextView giftText;
    private TextView cpText;
    private TextView fromText;
    private TextView toText;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * One pattern both writes today's date into the range fields and parses them back, matching
     * the day-month-year text that DateSetListener writes.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Zero-based page sent to the server: reset to 0 on refresh, raised before each load-more, and
     * stepped back when a load-more gets a non-zero result code.
     */
    int pageIndex = 0;
    private LinearLayout errorLayout;

    /**
     * Layout positions of expanded rows, stored as strings so contains and remove compare by
     * value.
     */
    List<String> expandedPositions = new ArrayList<>();
    BaseQuickAdapter adapter;

    /**
     * Stores the user id in the fragment arguments, where readArguments picks it up once views
     * exist.
     */
    public static LiveStatsFragment newInstance(Long uid) {
        LiveStatsFragment fragment = new LiveStatsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a picker that starts on today and writes the chosen date into the given field through
     * DateSetListener; nothing reloads until the query or refresh action runs.
     */
    private void showDatePicker(int theme, TextView textView) {
        Calendar currentDate = Calendar.getInstance(Locale.getDefault());

        // Tạo DatePickerDialog
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(
                getHostContext(),
                theme,
                new DateSetListener(textView),
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)
        );

        // Giới hạn ngày tối đa bằng ngày hiện tại
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // Hiển thị Date Picker Dialog
        datePickerDialog.show();
    }

    /**
     * Uses refreshLayout, so it has to run after initViews; with null arguments neither the id nor
     * the refresh listeners are set.
     */
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            uid = arguments.getLong("uid");

            refreshLayout.setOnRefreshListener(
                    new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            loadRecords(true);
                        }
                    }
            );
            RefreshListener refreshListener = new RefreshListener(this);
            refreshLayout.setOnLoadMoreListener(refreshListener);
        }
    }

    /**
     * The page index moves forward before the request so requestStats sends the next page, and
     * loadRecords is called without reset so the index is kept.
     */
    public void loadNextPage(RefreshLayout refreshlayput) {
        pageIndex++;
        loadRecords(false);
    }

    public void loadRecords(boolean isResetData) {
        String start = fromText.getText().toString().trim();
        String end = toText.getText().toString().trim();

        // The day count comes back as a string and is parsed to an int for the limit check.
        String daySpace = DateUtils.formatTimeDiff(start, end, dateFormat, 1);

        // Ranges under 30 days are requested; any longer range only shows a toast and leaves the
        // current list as it is.
        if (Integer.parseInt(daySpace) < 30) {
            if (isResetData) {
                pageIndex = 0;
            }
            // Adding 86,400,000 ms to the parsed end date puts the whole last selected day inside
            // the window, so choosing the same day for both fields gives a one-day span.
            requestStats(isResetData, uid, DateUtils.parseToMillis(start, dateFormat), DateUtils.parseToMillis(end, dateFormat) + 24 * 60 * 60 * 1000);
        } else {
            // send warning
            ToastUtils.showCenteredText("Thời gian kiểm tra tối đa là 30 ngày");
        }
    }

    /**
     * A result code of 0 fills the totals and the list, and any other code shows the error layout;
     * network failures reach onError and show the same error layout.
     */
    public void requestStats(boolean isResetData, Long userId, Long startTime, Long endTime) {
        HttpClient.getInstance().getLiveRecords(userId, startTime, endTime, pageIndex, new JsonCallback<ZbjlBean>() {
            @Override
            public void onResult(int code, String msg, ZbjlBean zbjlBean) {
                refreshLayout.finishRefresh();
                if (code == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                    // A null body still counts as success: the totals reset to zero and the empty
                    // view is shown.
                    if (zbjlBean == null) {
                        Log.e("-----------", "2222222");
                        showEmptyView(getString(R.string.noData));

                        totalTimeText.setText(getString(R.string.liveBroadcast) + "0");
                        moneyText.setText("0");
                        giftText.setText("0");
                        cpText.setText("0");
                    } else {
                        totalTimeText.setText(getString(R.string.liveBroadcast) + zbjlBean.getHeartTime());
                        moneyText.setText(NumberFormatUtils.abbreviateNumber(zbjlBean.getToTalffml()));
                        giftText.setText(NumberFormatUtils.abbreviateNumber(zbjlBean.getToTalMl()));
                        cpText.setText(NumberFormatUtils.abbreviateNumber(zbjlBean.getToTalcpStatement()));

                        if (zbjlBean.getJsons() != null) {
                            // A refresh replaces all rows, or shows the empty view when the page
                            // is empty; a load-more appends its rows to the ones already shown.
                            if (isResetData) {
                                if (zbjlBean.getJsons().size() == 0) {
                                    showEmptyView(getString(R.string.noData));
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                                    hideEmptyView();
                                    hideLoadingView();
                                    adapter.setNewData(zbjlBean.getJsons());
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                adapter.addData(zbjlBean.getJsons());
                            }
                            
                            // A page with fewer than 10 rows is treated as the last one, so
                            // load-more stays off until the next refresh.
                            if (zbjlBean.getJsons().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            showEmptyView(getString(R.string.noData));
                        }
                    }
                } else {
                    // For a failed load-more the page index is stepped back, so the next attempt
                    // asks for the same page again.
                    refreshLayout.finishLoadMore();
                    if (!isResetData) {
                        pageIndex--;
                    }
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            // Stops both the refresh and load-more indicators, since either action could have
            // started the request.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoadingView();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Binds views and click handlers, sets both range fields to today, builds the list, then
     * starts a refresh that loads the first page.
     */
    public void initViews(View view) {
        totalTimeText = view.findViewById(R.id.tv_total_time);
        moneyText = view.findViewById(R.id.tv_money);
        giftText = view.findViewById(R.id.tv_gift);
        cpText = view.findViewById(R.id.tv_cp);

        LinearLayout dilog_value_layout = view.findViewById(R.id.dilaog_value_layout);

        fromText = view.findViewById(R.id.tv_from);
        toText = view.findViewById(R.id.tv_to);

        TextView cxText = view.findViewById(R.id.tv_cx);

        recyclerView = view.findViewById(R.id.rv_);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        view.findViewById(R.id.tv_cx).setOnClickListener(this);
        view.findViewById(R.id.tv_from).setOnClickListener(this);
        view.findViewById(R.id.tv_to).setOnClickListener(this);
        view.findViewById(R.id.tvRetry).setOnClickListener(this);

        errorLayout = view.findViewById(R.id.llCheckError);
        TextView tvRetry = view.findViewById(R.id.tvRetry);

        fromText.setText(DateUtils.nowFormatted(dateFormat));
        toText.setText(DateUtils.nowFormatted(dateFormat));

        initRecyclerView();
        refreshLayout.autoRefresh();
    }

    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder>(R.layout.item_zbjl, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, ZbjlBean.JsonsBean item) {

                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_ud, "ID:" + item.getUid());
                helper.setText(R.id.tv_timelong, item.getTotalstartTime());
                helper.setText(R.id.tv_money, NumberFormatUtils.abbreviateNumber(item.getFfml()));
                helper.setText(R.id.tv_gift, NumberFormatUtils.abbreviateNumber(item.getMl()));
                helper.setText(R.id.tv_cp, NumberFormatUtils.abbreviateNumber(item.getCp_statement()));
                helper.setText(R.id.tv_kbsj, getString(R.string.live_time) + DateUtils.formatWithTimeFormat(item.getStart_time()));
                helper.setText(R.id.tv_xbsj, "-" + DateUtils.formatWithTimeFormat(item.getEnd_time()));

                RoundedImageView imageView = ((RoundedImageView) helper.getView(R.id.live_iv_portrait));
                GlideUtils.loadTransformedImage(getActivity(), "live/" + item.getUid() + "/",
                        item.getAvatar(), Color.parseColor("#979797"), R.color.transparent,
                        R.drawable.img_default, imageView);
                TextView isOpenText = ((TextView) helper.getView(R.id.iv_isopen));
                // Expansion is decided on every bind from expandedPositions, so a recycled view
                // shows the state of its current position.
                if (expandedPositions.contains(helper.getLayoutPosition() + "")) {
                    helper.getView(R.id.layout_extend).setVisibility(View.VISIBLE);
                    isOpenText.setText(getString(R.string.stow));
                    helper.setImageResource(R.id.ivArrow, R.drawable.ic_jl_more_up);
                } else {
                    helper.getView(R.id.layout_extend).setVisibility(View.GONE);
                    helper.setImageResource(R.id.ivArrow, R.drawable.ic_jl_more_down);
                    isOpenText.setText(getString(R.string.view_more));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles this position's expanded state; the whole list is re-bound so the row
                // redraws with its extra section shown or hidden.
                if (expandedPositions.contains(position + "")) {
                    expandedPositions.remove(position + "");
                } else {
                    expandedPositions.add(position + "");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The query button and the retry link both reload from page 0 with the current range.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_from) {
            showDatePicker(2 ,fromText);
        } else if (id == R.id.tv_to) {
            showDatePicker(2 ,toText);
        } else if (id == R.id.tv_cx) {
            loadRecords(true);
        } else if (id == R.id.tvRetry) {
            loadRecords(true);
        }
    }

    /**
     * Inflates without attaching to the container and keeps the view in the inherited rootView
     * field.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.layout_zbjl,
                null, false);
        initViews(rootView);
        readArguments(getArguments());
        return rootView;
    }
}
