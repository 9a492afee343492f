/*
 * Lists income records from invited users in a pull-to-refresh list. loadRecords serves both
 * refresh and load-more. The isRefresh flag, set by onRefresh or onLoadMore before the call,
 * decides whether pageIndex resets to 0 or advances by one. Results go into incomeList, the same
 * list the adapter was built on, so changes appear after notifyDataSetChanged. An empty list swaps
 * the recycler for the no-data layout.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.PromotionApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ShareIncomeInfo;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordActivity extends BaseActivity{

    private BaseQuickAdapter adapter;

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;


    private SmartRefreshLayout refreshLayout;

    /**
     * Page number sent to queryIncomeDetail. Page 0 is the first page, and a successful page-0
     * result clears incomeList before appending.
     */
    private  int pageIndex = 0;

    private boolean  isRefresh = true;

    /**
     * The adapter holds this list by reference, so change its contents rather than assigning a new
     * list, or the adapter stops seeing updates.
     */
    private List<ShareIncomeInfo> incomeList = new ArrayList<>();

    public static void start(Context context){
        AppState.isInternalJump =  true;
        Intent intent = new Intent(context, ShareRecordActivity.class);
        context.startActivity( intent);
    }

    /***
     * 刷新或加载收益记录
     */
    private void loadRecords(){
        // Returns before any request if onCreate has not yet found the refresh layout, because the
        // callback needs it to end the indicator.
        if(refreshLayout==null){
            return;
        }
        if(isRefresh){
            pageIndex = 0;
        }else{
            pageIndex++;
        }

        PromotionApi.getInstance().queryIncomeDetail(pageIndex, new ResultCallback<List<ShareIncomeInfo>>() {
            @Override
            public void onResult(int code, String msg, List<ShareIncomeInfo> shareIncomeInfos) {
                // The indicator is ended first, whatever the result code, so a failed request does
                // not leave the refresh or load animation running.
                if(isRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                if(shareIncomeInfos!=null){
                    LogUtils.debug(code+","+msg+","+shareIncomeInfos);
                }
                if (code == 0) {
                    // Example: a refresh sets pageIndex to 0, so old rows are dropped; a later
                    // load-more with pageIndex 1 appends to them.
                    if(pageIndex == 0){
                        incomeList.clear();
                    }
                    if(shareIncomeInfos!=null){
                        incomeList.addAll(shareIncomeInfos);
                    }
                    if(incomeList==null||incomeList.size()<=0){
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // On a nonzero code, the list and its visibility stay as they were and only
                    // the server message is shown.
                    ToastUtils.show(msg);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_recod_list);
        StatusBarHelper.setStatusBarMode(this, false);
        findViewById(R.id.common_title_back).setOnClickListener(new ShareRecordClickListener(this));
        TextView titleTv = findViewById(R.id.common_title_title);
        titleTv.setText(getString(R.string.revenue_record));
        recyclerView = findViewById(R.id.refresh_recycler_view);
        refreshLayout = findViewById(R.id.refresh_refresh_layout);
        noDataLayout = findViewById(R.id.layNoData);
        initAdapter();
        // Load-more is switched off here, so pulling up does not reach onLoadMore, while
        // pull-to-refresh and the loadRecords call below still load data.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new ShareRecordRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ShareRecordLoadMoreListener(this));
        // First load: isRefresh starts true, so this fetches page 0.
        loadRecords();
    }

    /***
     * 加载适配器
     */
    public void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ShareIncomeInfo, BaseViewHolder>(R.layout.item_share, incomeList) {
            @Override
            protected void convert(BaseViewHolder helper, ShareIncomeInfo item) {
                helper.setText(R.id.tv_name, item.getNickname());
                GlideUtils.loadImage(mContext, item.getAvatar(), helper.getView(R.id.iv_head));
                // The second argument to setGone is visibility: false on the last row hides vLine,
                // and true keeps it shown on every other row.
                if (helper.getAdapterPosition() == incomeList.size() - 1) {
                    helper.setGone(R.id.vLine, false);
                }else{
                    helper.setGone(R.id.vLine, true);
                }
                helper.setText(R.id.tvBack, item.getLotteryIncome());
                helper.setText(R.id.tvGift, item.getGiftIncome());
            }
        });
    }

    public void onBackClick(View view) {
        closePage();
    }

    /**
     * Each handler sets isRefresh before calling loadRecords. loadRecords reads it to choose the
     * page and again in the callback to pick which indicator to finish.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        loadRecords();
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        loadRecords();
    }

}
