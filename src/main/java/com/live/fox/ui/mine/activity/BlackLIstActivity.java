/*
 * Lists the users on the current user's blacklist in a paged RecyclerView with pull-to-refresh,
 * and each row has a button that removes it. onCreate builds the views, loads page 0 and wires the
 * retry button. pageNum is shared by refresh, load-more and retry. loadBlackList's isRefresh flag
 * decides whether a page replaces or extends the adapter data. Removal asks the server first and
 * drops the row only after it succeeds.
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
import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Black;
import com.live.fox.api2.HttpClient;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BlackLIstActivity extends BaseHeadActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private LinearLayout errorLayout;
    private TextView retryButton;

    /**
     * Raw adapter holding Black items; convert and onItemChildClick cast each item back to Black.
     */
    BaseQuickAdapter adapter;


    /**
     * Zero-based page sent to getBlackList; refresh and retry reset it to 0 and load-more advances
     * it.
     */
    int pageNum=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_view_with_refresh);
        initViews7();
    }

    public void initViews() {
        hideLoading();
    }


    /**
     * Views must be found before initRecycler, because it attaches the adapter and listeners to
     * recyclerView and refreshLayout.
     */
    private void initViews7() {
        StatusBarUtils.init(this);
        StatusBarHelper.setLightStatusBar(this, false);
        setHeaderBasic(getString(R.string.blackName), true, true);
         // 2. 初始化视图
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        errorLayout = findViewById(R.id.llCheckError);
        retryButton = findViewById(R.id.tvRetry);

        // 3. 配置RecyclerView
        initRecycler();

        // 4. 加载数据
        loadBlackList(true);
        initData();

        // initViews only hides the loading indicator, so it disappears after 500 ms no matter when
        // the list arrives.
        recyclerView.postDelayed(this::initViews, 500);

        // 5. 设置点击事件
        retryButton.setOnClickListener(v -> {
            onRetryClick(v);
        });
    }


    public static void start(Context c) {
        AppState.innerNavigation = true;
        c.startActivity(new Intent(c, BlackLIstActivity.class));
    }



    /**
     * Each row shows the avatar and a styled name. Only the remove button is registered for child
     * clicks, so taps elsewhere on a row have no handler here.
     */
    public void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter(R.layout.item_blacklist,new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

                Black entity = (Black)item;
                //头像
                GlideUtils.loadImage(BlackLIstActivity.this.context, "live", String.valueOf(entity.getUid()),
                        entity.getAvatar(), R.drawable.img_default, helper.getView(R.id.iv_head));
                //name
                helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().getUserNameSpan(entity.getNickname(),entity.getUserLevel(),entity.getSex(),BlackLIstActivity.this.context));
                // Hands this view to the adapter's child-click listener set below, which calls
                // onItemChildClick.
                helper.addOnClickListener(R.id.tv_removeblack);

            }

        };

        // Handle item view clicks
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                pageNum++;
                loadBlackList(false);
            }
        });
        // 设置适配器
         recyclerView.setAdapter(adapter);

    }


    /**
     * The row is removed only after the server answers with errorCode 0; the row is the one
     * captured at click time.
     */
    public void deleteBlack(int position,long uid){
        Object item = adapter.getItem(position);
        HttpClient.getInstance().updateBlacklist(uid, false, new ResultCallback<String>() {
            @Override
            public void onResult(int errorCode, String msg, String result) {
                if(result!=null) {
                    LogUtils.print(errorCode+","+msg + "," + new Gson().toJson(result));
                }
                if(errorCode==0){
                    // The item is looked up again instead of reusing position because rows can
                    // shift while the request runs. If the captured item is no longer found,
                    // nothing is removed.
                    int index = adapter.getData().indexOf(item);
                    if(index>=0){
                        adapter.remove(index);
                    }
                }else{
                    showToast(false,msg);
                }
            }
        });
    }

    /**
     * position is the adapter position at click time; the uid sent to the server comes from that
     * row's Black.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Black entity = (Black)adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.tv_removeblack) {
            deleteBlack(position,entity.getUid());
        }
    }

    public void onRefresh(RefreshLayout layout) {
        pageNum=0;
        loadBlackList(true);
    }

    /**
     * Retry reloads from the first page.
     */
    public void onRetryClick(View v) {
        pageNum=0;
        loadBlackList(true);
    }


    public void loadBlackList(boolean isRefresh) {


        HttpClient.getInstance().getBlackList(0,pageNum,new ResultCallback<List<Black>>() {
            @Override
            public void onResult(int errorCode, String msg, List<Black> result) {
                if(result!=null){
                    LogUtils.print(errorCode+","+msg+","+new Gson().toJson(result));
                }
                if(errorCode==0){
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // A refresh replaces the adapter data with the page. An empty first page shows
                    // the empty view with the noList text instead. Load-more appends the page.
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                        // Allows load-more even when the first page does not fill the screen.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        if(result==null||result.size()==0){
                            showEmptyView(getString(R.string.noList));
                        }else{
                            showContentView();
                            adapter.setNewData(result);
                        }
                    }else{
                        refreshLayout.finishLoadMore();
                        if(result!=null){
                            adapter.addData(result);
                        }
                    }
                    // Fewer than 20 items ends paging. For example, a page of 20 keeps load-more
                    // open, while a page of 7 or a null result marks no more data.
                    if(result==null||result.size()<20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }


}
