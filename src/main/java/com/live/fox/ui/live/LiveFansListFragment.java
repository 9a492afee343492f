/*
 * Shows the user's follow list as a paged, checkable list so that selected fans can be invited to
 * the given anchor's live room. When the base class reports the fragment visible, it reads the
 * anchor argument, builds the adapter and loads page 0; pull-to-refresh resets the page and
 * load-more advances it, and both go through dispatchVisibleToChildren. Every toggle or load
 * recomputes checkedCount and checkedUids from the fans list, and the invite button sends those
 * uids only when at least one fan is checked, then reports success through InviteCallback.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.Follow;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveFansListFragment extends LoadingActionBarFragment {
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvInvite;
    BaseQuickAdapter fansAdapter;

    private Anchor anchor;
    private int pageIndex = 0;
    private List<Follow> fans = new ArrayList<>();

    /**
     * checkedCount and checkedUids are rebuilt from fans on every change and are never updated
     * step by step.
     */
    int checkedCount = 0;

    String checkedUids = "";
    InviteCallback inviteCallback;

    private void updateInviteText() {
        checkedCount = 0;
        checkedUids = "";
        // Rebuilds the selection from scratch: with uids 5 and 9 checked, checkedCount is 2,
        // checkedUids is "5,9," with the trailing comma included, and the label ends in (2).
        for (Follow item : fans) {
            if (item.isCheck()) {
                checkedCount++;
                checkedUids += item.getUid() + ",";
            }
        }
        tvInvite.setText(getString(R.string.invite)
                + "(" + checkedCount + ")");
    }

    public interface InviteCallback {
        void onInvited();
    }

    /**
     * The anchor is stored in the arguments so that setupFansList can read it back, rather than
     * being held only in a field.
     */
    public static LiveFansListFragment newInstance(Anchor anchor) {
        LiveFansListFragment fragment = new LiveFansListFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the comma-joined checkedUids for the anchor; on a zero code the callback fires, so
     * setInviteCallback must have been called first.
     */
    public void inviteFans() {
        HttpClient.getInstance().inviteFansToLive(
                anchor.getAnchorId(),
                checkedUids,
                new ResultCallback<Integer>() {
                    @Override
                    public void onResult(int errCode, String message,
                                         Integer data) {
                        if (data != null) {
                            LogUtils.log(errCode + "," + message + "," + new Gson().toJson(data));
                        }
                        if (errCode == 0) {
                            inviteCallback.onInvited();
                            ToastUtils.showCenteredText(getString(R.string.setSuccess));
                        }
                    }
                });
    }

    public void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(llm);
        // Rows bind to the fans list directly, and the check icon reflects each Follow's check
        // flag, so toggling only needs a redraw.
        fansAdapter = new BaseQuickAdapter<Follow, BaseViewHolder>(
                R.layout.item_fans_share, fans) {
            @Override
            protected void convert(BaseViewHolder helper, Follow item) {
                ImageView ivHead = helper.getView(R.id.iv_head);
                GlideUtils.loadImageDefault(getActivity(), item.getAvatar(), ivHead);
                helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildNickSpan(item.getNickname(),
                        item.getSex(), getActivity()));
                helper.setText(R.id.tvId, "ID:" + item.getUid());
                helper.setImageResource(R.id.tvCheck,
                        item.isCheck() ? R.drawable.ic_set_gold_s
                                : R.drawable.ic_set_gold_n);
            }
        };
        rv.setAdapter(fansAdapter);
        fansAdapter.setOnItemClickListener(new FansListItemClickListener(this));
        refreshLayout.setOnRefreshListener(new FansListLoadMoreListener(this));
        refreshLayout.setOnLoadMoreListener(new FansListRefreshListener(this));
        tvInvite.setOnClickListener(new LiveFansClickListener(this));
    }

    public void setupFansList() {
        anchor = (Anchor) getArguments().getSerializable("anchor");
        initRecyclerView();
        dispatchVisibleToChildren(true);
    }

    public void onItemCheck(BaseQuickAdapter adpater, View view, int position) {
        // Toggles only the tapped fan, so several fans can be selected at once, then refreshes the
        // count and label before redrawing.
        fans.get(position).setCheck(!fans.get(position).isCheck());
        updateInviteText();
        adpater.notifyDataSetChanged();
    }

    public void setInviteCallback(InviteCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
    }

    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Restarts paging at page 0; the fetch in refresh mode replaces the list rather than
        // appending to it.
        pageIndex = 0;
        dispatchVisibleToChildren(true);
    }

    public void dispatchVisibleToChildren(boolean isRefresh) {
        // Callers set pageIndex before calling, because it is read when the request is issued.
        HttpClient.getInstance().getFollowList(0, pageIndex,
                new ResultCallback<List<Follow>>() {
                    @Override
                    public void onResult(int errCode, String message,
                                         List<Follow> data) {
                        if (data != null) {
                            LogUtils.log(errCode + "," + message + "," + new Gson().toJson(data));
                        }
                        if (errCode == 0) {
                            if (isRefresh) {
                                // Refresh clears the list first, so an empty first page leaves no
                                // rows and shows the empty view instead.
                                fans.clear();
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                                if (data == null || data.size() == 0) {
                                    fansAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
                                } else {
                                    fans.addAll(data);
                                    fansAdapter.setNewData(fans);
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                // Load-more rebinds fans to the adapter's own list so that the
                                // appended rows are the ones later counted and toggled.
                                fans = fansAdapter.getData();
                                if (data != null) {
                                    fansAdapter.addData(data);
                                }
                            }
                            // Fewer than 20 rows marks the end: a page of 13 stops further
                            // load-more, while a full page of 20 allows another request.
                            if (data == null || data.size() < 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            updateInviteText();
                        } else {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                                // A failed load-more rolls the page back, so if page 2 fails,
                                // pageIndex returns to 1 and the next load-more asks for page 2
                                // again.
                                pageIndex--;
                            }
                            fansAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
                        }
                    }
                });
    }

    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        pageIndex++;
        dispatchVisibleToChildren(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_share_fans_list;
    }

    @Override
    protected void loadData() {
    }

    public void onInviteClick(View view) {
        // Nothing is sent when no fan is checked; checkedCount is current because every toggle and
        // every load recomputes it.
        if (checkedCount > 0) {
            inviteFans();
        }
    }

    @Override
    protected void isUserVisible() {
        setupFansList();
    }
}
