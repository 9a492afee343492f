/*
 * Shows search results in two sections, each capped at four entries: anchors taken from a
 * SearchBean and live rooms filtered from the cached live list. onCreateView inflates the layout
 * once, then initViews finds the views and initLists builds the two adapters over the anchors and
 * lives lists. Those lists are cleared and refilled in place before each notify. Row clicks come
 * back through the small listener classes into onUserClick, onFollowChildClick and
 * onLiveItemClick. A follow toggle goes to the server, and only on success flips the local flag
 * and informs FollowListener.
 */
package com.live.fox.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseFragment;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.SearchBean;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.o1.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView anchorRecycler;
    private LinearLayout anchorLayout;
    /**
     * initLists hands this list to userAdapter, so it is cleared and refilled in place rather than
     * reassigned, and row positions index it directly.
     */
    private List<SearchBean.AnchorResponsesDTO> anchors = new ArrayList<>();
    private RecyclerView liveRecycler;
    private LinearLayout liveLayout;
    /**
     * Shared with liveAdapter in the same way as anchors, so filterLives refills it in place.
     */
    private List<LiveListV2Entity.ListDataVosBean> lives = new ArrayList<>();
    private RelativeLayout noDataLayout;
    private BaseQuickAdapter userAdapter;
    private SearchLiveAdapter liveAdapter;
    /**
     * Told the anchor id and new state after each successful toggle; it may stay null.
     */
    SearchFragment.FollowListener followListener;
    /**
     * Receives 0 from the anchor "more" link and 1 from the live "more" link.
     */
    SearchFragment.MoreListener moreListener;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Runs once from onCreateView; the recyclers must be found before initLists attaches adapters
     * to them.
     */
    private void initViews(View view) {
        this.anchorRecycler = view.findViewById(R.id.rvAnchor);
        this.liveRecycler = view.findViewById(R.id.rvLive);
        this.anchorLayout = view.findViewById(R.id.layAnchor);
        this.liveLayout = view.findViewById(R.id.layLive);
        this.noDataLayout = view.findViewById(R.id.LayNoData);
        view.findViewById(R.id.tvMoreAnchor).setOnClickListener(this);
        view.findViewById(R.id.tvMoreLive).setOnClickListener(this);
        this.initLists();
    }


    /**
     * Sends the opposite of the anchor's current flag, so followed=true requests false. Only on
     * code 0 are the returned follows cached, the flag flipped, the row redrawn and the listener
     * told (id, false); any other code shows msg instead.
     */
    public void toggleFollow(int position, final SearchBean.AnchorResponsesDTO anchor) {
        HttpClient.getInstance().followAnchor(anchor.getAnchorId(), !anchor.isIsFollow(), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                }
                if (code == 0) {
                    DataCache.saveFollows(data);
                    // The flip waits for server success, so the button never shows a state the
                    // server rejected.
                    anchor.setIsFollow(!anchor.isIsFollow());
                    userAdapter.notifyItemChanged(position);
                    if (followListener != null) {
                        followListener.onFollowChanged(anchor.getAnchorId(), anchor.isIsFollow());
                    }
                } else {
                    SearchFragment.this.showResult(false, msg);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused, so views are found and adapters built only on the
        // first call.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
            this.initViews(this.rootView);
        }
        return this.rootView;
    }

    /**
     * Syncs a follow change made elsewhere: the first anchor with a matching id gets the new flag.
     * The whole list is redrawn even when no id matches. It is a no-op before initLists, while
     * userAdapter is still null.
     */
    public void updateFollowState(long id, boolean isFollow) {
        Log.e("changeFocus", "======11====id=====>" + id);
        Log.e("changeFocus", "======11====isFollow=====>" + isFollow);
        if (this.userAdapter == null)
            return;
        for (int i = 0; i < this.anchors.size(); i++) {
            SearchBean.AnchorResponsesDTO anchorResponsesDTO = this.anchors.get(i);
            if (anchorResponsesDTO.getAnchorId() == id) {
                anchorResponsesDTO.setIsFollow(isFollow);
                break;
            }
        }
        this.userAdapter.notifyDataSetChanged();
    }

    public void onUserClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // The position indexes anchors directly because userAdapter shows that same list.
        UserDetailActivity.start((Context) this.requireActivity(), this.anchors.get(position).getAnchorId());
    }

    /**
     * Sends logged-out users to login. For an ad, a blank jump URL does nothing, a URL beginning
     * with "http" opens VidoPlayActivity with type 0, and any other text opens it with type 1. For
     * a regular room, a repeat within 2 seconds is dropped, otherwise PlayLiveActivity opens.
     */
    public void onLiveClick(LiveListV2Entity.ListDataVosBean item, int position) {
        if (UserManager.getUser() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        LogUtils.log(new Gson().toJson(item));
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            if (StringUtils.isBlank(item.getLiveListRoomBaseVO().getAdJumpUrl())) {
                return;
            }
            boolean isHttp = item.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http");

            Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
            intent.putExtra("type", isHttp ? 0 : 1);
            intent.putExtra("url",item.getLiveListRoomBaseVO().getAdJumpUrl());
            getActivity().startActivity(intent);
        } else {
            if (UserManager.getUser() == null) {
                LoginModeSelActivity.start(requireActivity());
                return;
            }
            if (ClickThrottle.isRepeatedWithin(2000L)) {
                return;
            }
            PlayLiveActivity.start(getActivity(), item);

        }
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }


    /**
     * Keeps at most the first four anchors, so seven results show the first four, and a null bean
     * leaves the list empty. The data refresh happens even when the fragment is detached. Only the
     * visibility changes need the views and isAdded.
     */
    public void showSearchResult(String keyword, SearchBean searchBean) {
        this.anchors.clear();
        if (searchBean != null) {
            if (searchBean.getAnchorResponses().size() > 4) {
                this.anchors.addAll(searchBean.getAnchorResponses().subList(0, 4));
            } else {
                this.anchors.addAll(searchBean.getAnchorResponses());
            }
        }

        if (this.anchorLayout == null || !this.isAdded())
            return;
        if (this.anchors.size() > 0) {
            this.anchorLayout.setVisibility(View.VISIBLE);
        } else {
            this.anchorLayout.setVisibility(View.GONE);
        }

        // The no-data view needs both sections empty and a non-empty keyword. It reads lives as
        // filterLives last left it, so running filterLives for the same keyword first keeps this
        // check consistent.
        if (this.lives.size() == 0 && this.anchors.size() == 0 && !TextUtils.isEmpty(keyword)) {
            this.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.noDataLayout.setVisibility(View.GONE);
        }

        this.userAdapter.notifyDataSetChanged();
    }

    /**
     * Only tv_follow is registered as a child click in initLists, but the id is still checked
     * before toggling.
     */
    public void onFollowChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_follow) {
            this.toggleFollow(position, this.anchors.get(position));
        }
    }

    /**
     * Uses a different fast-click guard than the anchor list, and skips a position with no item.
     */
    public void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick())
            return;
        if (this.liveAdapter.getItem(position) == null)
            return;
        LiveListV2Entity.ListDataVosBean item = this.liveAdapter.getItem(position);
        if (item != null) {
            this.onLiveClick(item, position);
        }
    }


    /**
     * Position 0 means the anchor section and 1 the live section.
     */
    public interface MoreListener {

        void onMoreClick(int position);

    }

    public interface FollowListener {

        void onFollowChanged(long id, boolean isFollow);

    }

    /**
     * An empty keyword leaves lives empty. Otherwise the cached live list is scanned in order, and
     * a room is kept when its anchor id as decimal text or its title contains the keyword. The
     * match is case-sensitive, and the scan stops at four matches: keyword "12" matches anchor
     * 5123.
     */
    public void filterLives(String keyword) {
        this.lives.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (LiveListV2Entity.ListDataVosBean liveItem : DataCache.getLiveListV2().getListDataVos()) {
                String anchorId = String.valueOf(liveItem.getLiveListAnchorInfoVO().getAnchorId());
                String name = liveItem.getLiveListRoomBaseVO().getLiveTitle();
                if (anchorId.contains(keyword) || name.contains(keyword)) {
                    this.lives.add(liveItem);
                }

                if (this.lives.size() >= 4) {
                    break;
                }
            }
        }
        // The list is refilled even when detached; only the view updates below require the
        // fragment to be added.
        if (this.lives == null || !this.isAdded())
            return;
        if (this.lives.size() > 0) {
            this.liveLayout.setVisibility(View.VISIBLE);
        } else {
            this.liveLayout.setVisibility(View.GONE);
        }

        this.liveAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a vertical anchor list whose follow button is styled from each item's flag, and a
     * two-column live grid with 5dp spacing. Click listeners route back into this fragment's
     * handlers.
     */
    public void initLists() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.anchorRecycler.setLayoutManager(layoutManager);
        this.anchorRecycler.setAdapter((this.userAdapter = new BaseQuickAdapter<SearchBean.AnchorResponsesDTO, BaseViewHolder>(R.layout.item_searchuser, this.anchors) {
            @Override
            protected void convert(BaseViewHolder helper, SearchBean.AnchorResponsesDTO item) {
                // The avatar load is keyed by the "live" tag plus the anchor id, with img_default
                // as placeholder.
                GlideUtils.loadCachedOrUrlImage(getActivity(), "live", String.valueOf(item.getAnchorId()), item.getAvatar(), R.drawable.img_default, helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildUserLabel(item.getNickname(), item.getUserLevel(), item.getSex(), getActivity()));
                // tv_icon receives the same nickname, level and sex label as tv_name.
                helper.setText(R.id.tv_icon, ChatSpanUtils.getInstance().buildUserLabel(item.getNickname(), item.getUserLevel(), item.getSex(), getActivity()));
                helper.setText(R.id.tv_sign, StringUtils.isBlank(item.getSignature()) ? getString(R.string.noSign) : item.getSignature());
                ImageView ivGif = helper.getView(R.id.ivGif);
                // Followed anchors get the gray button with the focused text; others get the
                // outlined add-follow style.
                if (item.isIsFollow()) {
                    helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_f9f9_gray_20);
                    helper.setText(R.id.tv_follow, getString(R.string.focused));
                    helper.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorCCCCCC));
                } else {
                    helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_white_stroke_gray_corners_20);
                    helper.setText(R.id.tv_follow, getString(R.string.fans_add_follow));
                    helper.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorText));
                }

                // Registering tv_follow sends its taps to the child-click listener instead of the
                // row click.
                helper.addOnClickListener(R.id.tv_follow);
            }
        }));
        this.userAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        this.userAdapter.setOnItemChildClickListener(new SearchChildClickListener(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.liveRecycler.setLayoutManager(gridLayoutManager);
        this.liveRecycler.addItemDecoration(new GridDividerDecoration(DensityUtils.dp2px(this.requireActivity(), 5f)));
        this.liveAdapter = new SearchLiveAdapter(this.getActivity(), this.lives);
        this.liveRecycler.setAdapter(this.liveAdapter);
        this.liveAdapter.setOnItemClickListener(new SearchLiveClickListener(this));
    }

    /**
     * moreListener is called without a check, so it must be set before either link is tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMoreAnchor:
                this.moreListener.onMoreClick(0);
                break;
            case R.id.tvMoreLive:
                this.moreListener.onMoreClick(1);
                break;
            default:
                break;
        }
    }
}
