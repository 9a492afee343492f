/*
 * Lists the user's feedback records fetched in a single request, with pull-to-refresh as the only
 * way to reload. Tapping a row stores its position and opens FeedBackDetailActivity with that
 * record. When this screen resumes, a status of 1 on that record becomes 2 in memory and the list
 * is rebound so its red dot goes away. The back, item and refresh listeners are small classes that
 * call back into the public handlers here.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FeedBackRecordEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FeedBackRecordActivity extends BaseActivity {

    ImageView ivBack;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    /**
     * -1 means no row awaits a status update; any other value indexes the adapter data.
     */
    private int selectedPosition = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback_record;
    }

    @Override
    protected void initViews() {
        initWindow();
        initStatusBar();

        ivBack.setOnClickListener(new RecordBackClickListener(this));

        // setupRecycler must come first, since loadRecords' callback uses adapter without a null
        // check.
        setupRecycler();
        loadRecords();

        // Load-more is marked as having no more data and is not triggered on a short list, so
        // every reload goes through onRefresh and fetches the whole list again.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    protected void loadData() {

    }

    public void onRefresh(RefreshLayout refresh) {
        loadRecords();
    }

    private void loadRecords(){
        HttpClient.getInstance().getFeedbackRecords(new ResultCallback<List<FeedBackRecordEntity>>() {
            @Override
            public void onError() {
                // Both finish calls stop whichever indicator is running, so a failed request does
                // not leave it spinning.
                super.onError();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResult(int code, String msg, List<FeedBackRecordEntity> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A non-zero code or a null or empty list leaves the adapter data as it was and
                // sets view_empty as the empty view, parented to the RecyclerView's parent.
                if (code==0&&list!=null&&list.size()>0){
                    adapter.setNewData(list);
                }else {
                    adapter.setEmptyView(R.layout.view_empty,(ViewGroup) recyclerView.getParent());
                }
            }
        });
    }

    private void setupRecycler(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FeedBackRecordEntity, BaseViewHolder>(R.layout.item_feed_back_record) {
            @Override
            protected void convert(BaseViewHolder helper, FeedBackRecordEntity item) {
                GlideUtils.loadDefaultImage(FeedBackRecordActivity.this,item.getIcon(),(ImageView)helper.getView(R.id.ivTap));
                helper.setText(R.id.tvTapTitle,item.getName());
                helper.setText(R.id.tvTapTips,item.getContent());
                // createTime must be a numeric string here; Long.parseLong throws
                // NumberFormatException otherwise.
                helper.setText(R.id.tvTime,DateUtils.formatDateKey(Long.parseLong(item.getCreateTime())));
                // In this adapter setGone(id, true) makes the view visible, so the dot shows only
                // for status 1.
                helper.setGone(R.id.vRed,item.getStatus()==1);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordItemClickListener(this));
    }
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Remembered for onResume, which runs on returning from the detail screen.
        selectedPosition = i;
        FeedBackDetailActivity.start(FeedBackRecordActivity.this, (FeedBackRecordEntity) baseQuickAdapter.getData().get(i));
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, FeedBackRecordActivity.class);
        context.startActivity(intent);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The record opened in the detail screen has been read there
        if (selectedPosition != -1) {
            FeedBackRecordEntity record = (FeedBackRecordEntity) adapter.getData().get(selectedPosition);
            // Only status 1 is changed, to 2, and only in memory; nothing is reloaded. The
            // position is cleared, so later resumes skip the update.
            if (record.getStatus()==1){
                record.setStatus(2);
            }
            adapter.notifyDataSetChanged();
            selectedPosition = -1;
        }
    }
}
