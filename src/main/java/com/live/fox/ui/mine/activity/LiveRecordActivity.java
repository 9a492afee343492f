/*
 * Lists the signed-in user's live sessions from LiveApi.getRecordList and lets each row expand to
 * show its start and end times and its game turnover. One load path serves the first load,
 * pull-to-refresh and the retry button. A successful answer replaces the list, and a failed one
 * swaps the list for the error panel. Which rows are open is kept by adapter position in a set
 * that row binding and clicks both use, and it is emptied whenever new data arrives.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ZbjlBean;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in user's live sessions, newest first: length and income of each; tapping a session
 * shows or hides its start, end and game turnover.
 */
public class LiveRecordActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout errorLayout;
    private BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder> adapter;
    /**
     * Adapter positions of the rows currently expanded. Positions point into the current list, so
     * the set only makes sense until the list is replaced.
     */
    private final Set<Integer> expanded = new HashSet<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveRecordActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recycle_view_with_refresh;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.liveRecord));
        refreshLayout = findViewById(R.id.refreshLayout);
        errorLayout = findViewById(R.id.llCheckError);
        RecyclerView rv = findViewById(R.id.rv_);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder>(R.layout.item_zbjl, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ZbjlBean.JsonsBean item) {
                // Binding reads the open state from the set instead of from the item, so a
                // recycled holder always shows the state of the position it is bound to.
                boolean open = expanded.contains(helper.getAdapterPosition());
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_ud, "ID:" + item.getUid());
                helper.setText(R.id.tv_timelong, item.getTotalstartTime());
                // The income, gift and turnover values all go through
                // NumberFormatUtils.abbreviateNumber before display.
                helper.setText(R.id.tv_money, NumberFormatUtils.abbreviateNumber(item.getFfml()));
                helper.setText(R.id.tv_gift, NumberFormatUtils.abbreviateNumber(item.getMl()));
                helper.setText(R.id.tv_cp, NumberFormatUtils.abbreviateNumber(item.getCp_statement()));
                helper.setText(R.id.tv_kbsj, getString(R.string.live_time) + DateUtils.formatWithTimeFormat(item.getStart_time()));
                helper.setText(R.id.tv_xbsj, "-" + DateUtils.formatWithTimeFormat(item.getEnd_time()));
                // The extra details, the label and the arrow icon all switch on the same flag, so
                // they stay consistent after notifyItemChanged rebinds the row.
                helper.getView(R.id.layout_extend).setVisibility(open ? View.VISIBLE : View.GONE);
                helper.setText(R.id.iv_isopen, open ? R.string.stow : R.string.view_more);
                helper.setImageResource(R.id.ivArrow, open ? R.drawable.ic_jl_more_up : R.drawable.ic_jl_more_down);
            }
        };
        rv.setAdapter(adapter);
        // The listener receives this activity; the expand and collapse logic is in onItemClick
        // below.
        adapter.setOnItemClickListener(new LiveRecordItemClickListener(this));
        // Pull-to-refresh re-requests the whole list, and load-more is turned off because the
        // request has no paging.
        refreshLayout.setOnRefreshListener(layout -> loadRecords());
        refreshLayout.setEnableLoadMore(false);
        ((TextView) findViewById(R.id.tvRetry)).setOnClickListener(v -> loadRecords());
    }

    @Override
    protected void loadData() {
        loadRecords();
    }

    /** A session tapped: its details open or close. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Set.remove returns false when the position was not open, and only then is it added, so
        // one tap toggles. For example, tapping row 2 twice goes {} → {2} → {}.
        if (!expanded.remove(position)) {
            expanded.add(position);
        }
        // Only the tapped row is rebound; convert reads the updated set to pick its visibility and
        // icons.
        adapter.notifyItemChanged(position);
    }

    private void loadRecords() {
        LiveApi.getInstance().getRecordList(new ResultCallback<List<ZbjlBean.JsonsBean>>() {
            @Override
            public void onResult(int code, String msg, List<ZbjlBean.JsonsBean> data) {
                // The refresh spinner is stopped on every answer, success or failure, so
                // pull-to-refresh never stays stuck.
                refreshLayout.finishRefresh();
                // A code of 0 is success. Any other code hides the list and shows the error panel
                // with its retry button; the old rows stay in the adapter but are not visible.
                boolean ok = code == 0;
                refreshLayout.setVisibility(ok ? View.VISIBLE : View.GONE);
                errorLayout.setVisibility(ok ? View.GONE : View.VISIBLE);
                if (ok) {
                    // Cleared before new data arrives, because the old positions would otherwise
                    // open the wrong rows in the new list.
                    expanded.clear();
                    // A null list from the server is turned into an empty one so the adapter
                    // always gets a real list.
                    adapter.setNewData(data == null ? new ArrayList<>() : data);
                }
            }
        });
    }
}
