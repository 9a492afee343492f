/*
 * Lists the users the current user follows as a single page with pull-to-refresh and load-more
 * turned off. Rows come first from DataCache.getFollows() and are then replaced by getFollowList's
 * reply, which is also written back to the cache. A row shows a live badge when its uid is among
 * the anchor ids of the cached live list. Tapping the badge opens PlayLiveActivity, the avatar
 * opens UserDetailActivity, and remove unfollows. initViews does all setup, and loadData is empty.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 我的关注
 */
public class MyFollowActivity extends BaseActivity {

  RecyclerView rv;
  SmartRefreshLayout refreshLayout;
  TextView tvRetry;
  LinearLayout llCheckError;

  BaseQuickAdapter adapter;
  /**
   * Anchor ids from DataCache.getLiveListV2(), collected at the end of initViews and read by
   * convert at bind time.
   */
  private List<Long> anchorIds = new ArrayList<>();

  public static void start(Context context) {
    AppState.fromMine = true;
    Intent mIntent = new Intent(context, MyFollowActivity.class);
    context.startActivity(mIntent);
  }

  /**
   * Page sent to getFollowList; only refresh sets it, back to 0.
   */
  int pageIndex = 0;

  @Override
  protected void initViews() {
    setTitleText(getString(R.string.myFocus));
    tvRetry.setOnClickListener(v -> {
      onRetryClick(tvRetry);
    });

    // Load-more is off, so the first page is the whole list.
    refreshLayout.setEnableLoadMore(false);
    loadFollows(true);
    initRecyclerView();
    anchorIds.clear();
    // Records the anchor id of each entry in the cached live list.
    for (LiveListV2Entity.ListDataVosBean list : DataCache.getLiveListV2().getListDataVos()) {
      anchorIds.add(list.getLiveListAnchorInfoVO().getAnchorId());
    }
  }

  @Override
  protected void loadData() {

  }

  public void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv.setLayoutManager(linearLayoutManager);

    adapter = new BaseQuickAdapter<Follow, BaseViewHolder>(R.layout.item_follow, new ArrayList<>()) {
      @Override
      protected void convert(BaseViewHolder helper, Follow item) {
        GlideUtils
            .loadCachedOrUrlImage(MyFollowActivity.this, "live", String.valueOf(item.getUid()),
                item.getAvatar(), R.drawable.img_default, helper.getView(R.id.iv_head), new Transformation[0]);
        helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildNameSpan(item.getNickname(), item.getUserLevel(), item.getSex(), MyFollowActivity.this));
        helper.setText(R.id.tvRemak, TextUtils.isEmpty(item.getSignature()) ? getString(R.string.user_follow_ramke) : item.getSignature());
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_remove);

        // BaseViewHolder.setGone shows the live badge only when the row's uid is in anchorIds and
        // hides it otherwise.
        helper.setGone(R.id.layLiving, anchorIds.contains(item.getUid()));
        TextView tvStatus = helper.getView(R.id.tvStatus);
        ImageView ivLiving = helper.getView(R.id.ivLiveing);
        tvStatus.setSelected(true);
        helper.addOnClickListener(R.id.layLiving);
        // The animated live icon is reloaded on every bind.
        GlideUtils.loadGif(MyFollowActivity.this,R.drawable.ic_live_list,ivLiving);
      }
    };
    rv.setAdapter(adapter);

    adapter.setOnItemChildClickListener(new MyFollowItemChildClickListener(this));


    // Load-more stays disabled and is also marked as having no more data, so no footer asks for
    // another page.
    refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    refreshLayout.finishLoadMoreWithNoMoreData();
    refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadFollows(true);
      }
    });

    // Cached follows are shown at once while the request is pending; with none cached,
    // view_empty_follow is shown instead.
    if (DataCache.getFollows().size() > 0) {
      adapter.setNewData(DataCache.getFollows());
    } else {
      adapter.setEmptyView(R.layout.view_empty_follow, (ViewGroup) rv.getParent());
    }

  }

  //取消关注用户
  public void unfollowUser(final int position,long userId) {
    // Always sends false, so this path only unfollows.
    HttpClient.getInstance().setFollow(userId, false, new ResultCallback<List<Follow>>() {
      @Override
      public void onResult(int status, String error, List<Follow> data) {
        if (null != data) {
          LogUtils.log(status + "," + error + "," + new Gson().toJson(data));
        }
        if (status == 0) {
          // The reply's list is saved to the cache first. Then the row of userId is removed,
          // wherever it sits now.
          DataCache.saveFollows(data);
          for (int i = 0; i < adapter.getData().size(); i++) {
            if (((Follow) adapter.getData().get(i)).getUid() == userId) {
              adapter.remove(i);
              break;
            }
          }
        } else {
          showToast(false, error);
        }
      }
    });
  }

  /**
   * Dispatches on the tapped child: remove unfollows the row's uid, the avatar opens the user's
   * details, and the live badge opens that row's liveId.
   */
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    Follow follow = (Follow) adapter.getItem(position);
    if (view.getId() == R.id.tv_remove) {
      unfollowUser(position,follow.getUid());
    }else if(view.getId() == R.id.iv_head){
      UserDetailActivity.start((Context) this,follow.getUid());
    }else if(view.getId() == R.id.layLiving){
      PlayLiveActivity.start(this,follow.getLiveId());
    }
  }

  /**
   * pageIndex is not reset here, so the request uses whatever page refresh last set.
   */
  public void onRetryClick(View view) {
    loadFollows(true);
  }

  /**
   * Only a refresh fills the rows. A call with refresh false that succeeds shows the list and
   * hides the error panel, but leaves the rows as they are.
   */
  public void loadFollows(boolean refresh) {
    HttpClient.getInstance().getFollowList(0,pageIndex, new ResultCallback<List<Follow>>() {
      @Override
      public void onResult(int status, String error, List<Follow> data) {
        if (null != data) {
          LogUtils.log(status + "," + error + "," + new Gson().toJson(data));
        }
        if (status == 0) {
          refreshLayout.setVisibility(View.VISIBLE);
          llCheckError.setVisibility(View.GONE);
          if (refresh) {
            refreshLayout.finishRefresh();
            if (null == data || data.size() == 0) {
              adapter.setNewData(new ArrayList<>());
              // An empty reply also empties the cache, so the next open starts with
              // view_empty_follow rather than stale rows.
              DataCache.saveFollows(new ArrayList<>());
              adapter.setEmptyView(R.layout.view_empty_follow, (ViewGroup) rv.getParent());
            } else {
              adapter.setNewData(data);
              DataCache.saveFollows(data);
            }
          }
        }else {
          refreshLayout.finishRefresh();
          adapter.setEmptyView(R.layout.view_empty_follow, (ViewGroup) rv.getParent());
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
    return R.layout.layout_recycle_view_with_refresh;
  }
}
