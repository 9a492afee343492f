/*
 * Lists the user's fans in a pull-to-refresh list that is fetched page by page from
 * HttpClient.getFans. Each row has a follow toggle and an avatar that opens UserDetailActivity.
 * loadData wires the retry text, builds the adapter and its listeners, then requests page 0.
 * Refresh and retry set pageIndex back to 0 and replace the rows, while load-more increments
 * pageIndex and appends. Each request's callback swaps between the list and the llCheckError panel
 * depending on the outcome.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Follow;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 我的粉丝
 */
public class MyFansActivity extends BaseActivity {

    /**
     * Filled by MyFansActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvRetry;
     LinearLayout llCheckError;

    BaseQuickAdapter adapter;
    /**
     * Zero-based page sent to getFans; set to 0 by refresh and retry, incremented before each
     * load-more.
     */
    int pageIndex = 0;

    /**
     * AppState.fromMine is set before the activity is launched.
     */
    public static void start(Context context) {
        AppState.fromMine=true;
        Intent mIntent = new Intent(context, MyFansActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.myFan));
    }

    @Override
    protected void loadData() {

        // Retry reloads from page 0 as a refresh.
        tvRetry.setOnClickListener(v -> {
            onViewClicked(tvRetry);
        });

        // The adapter and the refresh listeners must exist before the first load, because the load
        // callback fills the adapter and finishes the refresh layout.
        initRecyclerView();
        loadFans(true);
    }

    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<Follow, BaseViewHolder>(R.layout.item_fans, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Follow item) {
                GlideUtils.loadCachedOrUrlImage(MyFansActivity.this, "live", String.valueOf(item.getUid()),
                    item.getAvatar(), R.drawable.img_default, helper.getView(R.id.iv_head), new Transformation[0]);
                helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildNameSpan(item.getNickname(), item.getUserLevel(),item.getSex(),MyFansActivity.this));
                // The label is read from DataCache rather than from the row, so once followUser
                // saves the server's reply, the next rebind shows the new state.
                if (DataCache.isFollowed(item.getUid())) {
                    helper.setText(R.id.tv_follow, MyFansActivity.this.getString(R.string.focused));
                } else {
                    helper.setText(R.id.tv_follow, MyFansActivity.this.getString(R.string.fans_add_follow));
                }
                helper.setText(R.id.tvRemak, TextUtils.isEmpty(item.getSignature()) ? getString(R.string.user_follow_ramke) : item.getSignature());
                // Registering these child views sends their taps to the item child click listener
                // set below.
                helper.addOnClickListener(R.id.tv_follow);
                helper.addOnClickListener(R.id.iv_head);
            }
        };
        rv.setAdapter(adapter);

        // Child clicks are handled by a listener built with this activity.
        adapter.setOnItemChildClickListener(new MyFansItemChildClickListener(this));

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh starts again from the first page and replaces the rows.
                pageIndex = 0;
                loadFans(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // pageIndex moves first, so the request asks for the next page.
                pageIndex++;
                loadFans(false);
            }
        });
    }

    //关注用户
    public void followUser(final int position,final Follow history) {
        // Asks for the opposite of the cached state, so a followed uid is unfollowed and the
        // others are followed.
        HttpClient.getInstance().setFollow(history.getUid(), !DataCache.isFollowed(history.getUid()), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int status, String error, List<Follow> data) {
                if (null != data)
                    LogUtils.log(status + "," + error + "," + new Gson().toJson(data));

                // Status 0 is success: the returned list becomes the cached follow list, the row's
                // own flag flips, and every row is rebound. The toast reads the flipped flag.
                if (status == 0) {
                    DataCache.saveFollows(data);
                    history.setFollow(!history.isFollow());
                    adapter.notifyDataSetChanged();
                    if (history.isFollow()) {
                        showToast(true, getString(R.string.successFocus));
                    } else {
                        showToast(true, getString(R.string.cancelFocus));
                    }
                } else {
                    showToast(false, error);
                }
            }
        });
    }

    /**
     * Finds the Follow by adapter position and branches on which child view was tapped; taps on
     * other ids do nothing.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Follow follow = (Follow) adapter.getItem(position);
        if (view.getId() == R.id.tv_follow){
            followUser(position,follow);
        } else if(view.getId() == R.id.iv_head){
            UserDetailActivity.start((Context) this,follow.getUid());
        }
    }

    /**
     * Ignores its view argument and reloads from page 0 as a refresh.
     */
    public void onViewClicked(View view) {
        pageIndex = 0;
        loadFans(true);
    }

    /**
     * refresh decides whether the reply replaces the rows or is appended to them.
     */
    public void loadFans(boolean refresh) {
        HttpClient.getInstance().getFans(0,pageIndex, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int status, String error, List<Follow> data) {
                if (null != data)
                    LogUtils.log(status + "," + error + "," + new Gson().toJson(data));

                if (status == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        // After a refresh, load-more is allowed even when the rows do not fill the
                        // screen.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // An empty or null first page clears the rows and shows view_empty inside
                        // the RecyclerView's parent.
                        if (null == data || data.size() == 0) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
                        } else {
                            adapter.setNewData(data);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        adapter.addData(data);
                    }

                    // A page shorter than 20 rows ends paging, e.g. 12 rows on a page turns
                    // load-more into its no-more-data state, while exactly 20 keeps it on.
                    if (null == data || data.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // MyFollowActivity uses this same layout.
        return R.layout.layout_recycle_view_with_refresh;
    }
}
