/*
 * Shows search results in one of two modes chosen by the "type" argument. Mode 0 lists matching
 * anchors vertically, each with a follow button; any other value shows live rooms in a two-column
 * grid. The host pushes data in through showSearchResult, which takes server results, or
 * searchLives, which filters the cached live list. Both refill the backing list in place, notify
 * the adapter and toggle the no-data layout. A follow toggle goes to the server and, on success,
 * updates the row and reports to a FollowChangeListener, so another instance can mirror it through
 * updateFollowState.
 */
package com.live.fox.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.BalanceApi;
import com.live.fox.base.BaseFragment;
import com.live.fox.cache.LiveListCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.SearchBean;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Display mode: 0 means anchors and any other value means live rooms. It is read once in
     * initViews and decides which adapter exists.
     */
    private int type;
    private RecyclerView recyclerView;
    /**
     * Created only in anchor mode and null in live mode, which is why updateFollowState checks it
     * before use.
     */
    private BaseQuickAdapter anchorAdapter;
    /**
     * Created only when type is not 0; the live-mode methods assume it exists.
     */
    private SearchLiveAdapter liveAdapter;
    private RelativeLayout noDataLayout;
    SearchResultFragment.MoreClickListener moreListener;
    /**
     * The same list object is handed to anchorAdapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<SearchBean.AnchorResponsesDTO> anchors = new ArrayList<>();
    private List<LiveListV2Entity.ListDataVosBean> lives = new ArrayList<>();
    SearchResultFragment.FollowChangeListener followListener;

    /**
     * Stores the mode in the fragment arguments, which Android keeps when it re-creates the
     * fragment.
     */
    public static SearchResultFragment newInstance(int type) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view) {
        // Must be read before setupList, which branches on it; missing arguments default to anchor
        // mode.
        type = getArguments().getInt("type", 0);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLayout = view.findViewById(R.id.LayNoData);
        setupList();
    }

    /**
     * Asks the server for the opposite of the anchor's current follow flag. The local flag flips
     * only when the reply code is 0; any other code leaves the row as it was and shows msg. The
     * position is used again in the callback, so it must still index the same row when the reply
     * arrives.
     */
    public void toggleFollow(int position, SearchBean.AnchorResponsesDTO anchors) {
        BalanceApi.getInstance().changeFollow(anchors.getAnchorId(), !anchors.isIsFollow(), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> follows) {
                if (follows != null) {
                    LogUtils.debug(code + "," + msg + "," + new Gson().toJson(follows));
                }
                if (code == 0) {
                    // Keeps the cached follow list in step with the server's returned list.
                    LiveListCache.saveFollows(follows);
                    long id = anchors.getAnchorId();
                    String num = String.valueOf(followListener);
                    android.util.Log.e("changeFocus", id + "=======focusChange=====" + num);
                    // Flipping after the server reply means listeners get the new state. For
                    // example, false becomes true, then onFollowChanged(id, true) is called.
                    anchors.setIsFollow(!anchors.isIsFollow());
                    anchorAdapter.notifyItemChanged(position);
                    if (followListener != null) {
                        followListener.onFollowChanged(anchors.getAnchorId(), anchors.isIsFollow());
                    }
                } else {
                    showResult(false, msg);
                }
            }
        });
    }

    /**
     * Applies a follow change made elsewhere. Only the first anchor with a matching id is updated;
     * if none matches, the data is untouched but the whole list is still redrawn. The method does
     * nothing in live mode.
     */
    public void updateFollowState(long id, boolean isFollow) {
        android.util.Log.e("changeFocus", "=======22===id=====>" + id);
        android.util.Log.e("changeFocus", "=======22===isFollow=====>" + isFollow);
        if (anchorAdapter == null) {
            return;
        }
        for (int i = 0; i < anchors.size(); i++) {
            SearchBean.AnchorResponsesDTO listDataVosBean = anchors.get(i);
            if (listDataVosBean.getAnchorId() == id) {
                listDataVosBean.setIsFollow(isFollow);
                break;
            }
        }
        anchorAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the tapped anchor's profile; quick repeat taps are dropped by ClickUtils.isFastClick.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        SearchBean.AnchorResponsesDTO listDataVosBean = anchors.get(position);
        UserDetailActivity.start(getActivity(), listDataVosBean.getAnchorId());
    }

    /**
     * Logged-out users are sent to login first. Ad rooms open VidoPlayActivity with the ad URL,
     * using type 0 when the URL starts with "http" and 1 otherwise. An ad with an empty URL does
     * nothing. Other rooms open PlayLiveActivity unless another tap came within 2000 ms. The x
     * argument is not used.
     */
    public void enterLive(LiveListV2Entity.ListDataVosBean position, int x) {
        if (UserManager.getUser() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        LogUtils.debug(new Gson().toJson(position));
        if (position.getLiveListRoomBaseVO().getIsAd() == 1) {
            if (StringUtils.isEmpty(position.getLiveListRoomBaseVO().getAdJumpUrl())) {
                return;
            }
            int eypt = position.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http") ? 0 : 1;
            Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
            intent.putExtra("type", eypt);
            intent.putExtra("url", position.getLiveListRoomBaseVO().getAdJumpUrl());
            getActivity().startActivity(intent);
        } else {
            if (UserManager.getUser() == null) {
                LoginModeSelActivity.start(requireActivity());
                return;
            }
            if (ClickUtils.isFastClick(2000L)) {
                return;
            }
            PlayLiveActivity.start(getActivity(), position);
        }
    }

    public void setFollowListener(SearchResultFragment.FollowChangeListener listener) {
        this.followListener = listener;
    }

    /**
     * Replaces the current mode's list with server results, and a null bean just empties it. Each
     * live result gets roomType 0 and is wrapped as a ListDataVosBean so the grid adapter can show
     * it.
     */
    public void showSearchResult(String keyWord, SearchBean searchBean) {
        if (searchBean != null) {
            if (type == 0) {
                anchors.clear();
                anchors.addAll(searchBean.getAnchorResponses());
                anchorAdapter.notifyDataSetChanged();
            } else {
                lives.clear();
                for (Anchor listDataVosBean : searchBean.getLiveResponses()) {
                    listDataVosBean.setRoomType(0);
                    lives.add(new LiveListV2Entity.ListDataVosBean(listDataVosBean));
                }
                liveAdapter.notifyDataSetChanged();
            }
        } else {
            if (type == 0) {
                anchors.clear();
                anchorAdapter.notifyDataSetChanged();
            } else {
                lives.clear();
                liveAdapter.notifyDataSetChanged();
            }
        }
        // The no-data view appears only for an empty list with a non-empty keyword. For example,
        // keyword "abc" with zero matches shows it, while an empty keyword hides it and leaves a
        // blank list.
        if (type == 0) {
            if (anchors.size() <= 0 && !TextUtils.isEmpty(keyWord)) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        } else {
            if (lives.size() <= 0 && !TextUtils.isEmpty(keyWord)) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only taps on the follow button are handled. The same position is passed so toggleFollow can
     * redraw that row.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_follow) {
            toggleFollow(position, anchors.get(position));
        }
    }

    /**
     * Live rows use a different double-tap guard from anchor rows. Rows that are null or whose t
     * is null are skipped before entering a room.
     */
    public void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (liveAdapter.getItem(position) == null) {
            return;
        }
        LiveListV2Entity.ListDataVosBean item = liveAdapter.getItem(position);
        if (item != null && item.t != null) {
            enterLive(item, position);
        }
    }

    /**
     * Filters the cached live list locally instead of calling the server. A room matches when its
     * anchor id, as decimal text, or its title contains kw as a case-sensitive substring; for
     * example, kw "12" matches id 31245. The loop stops at four matches. An empty kw leaves the
     * list empty and the no-data view hidden.
     */
    public void searchLives(String kw) {
        lives.clear();
        if (!TextUtils.isEmpty(kw)) {
            for (LiveListV2Entity.ListDataVosBean listDataVosBean : LiveListCache.getLiveList().getListDataVos()) {
                String id = String.valueOf(listDataVosBean.getLiveListAnchorInfoVO().getAnchorId());
                String title = listDataVosBean.getLiveListRoomBaseVO().getLiveTitle();
                if (id.contains(kw) || title.contains(kw)) {
                    lives.add(listDataVosBean);
                    if (lives.size() >= 4) {
                        break;
                    }
                }
            }
        }
        liveAdapter.notifyDataSetChanged();
        if (lives.size() <= 0 && !TextUtils.isEmpty(kw)) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the layout manager and adapter for the current mode. It runs once per instance
     * through initViews, because onCreateView reuses rootView.
     */
    public void setupList() {
        if (type == 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            anchorAdapter = new BaseQuickAdapter<SearchBean.AnchorResponsesDTO, BaseViewHolder>(R.layout.item_searchuser, anchors) {
                @Override
                protected void convert(BaseViewHolder helper, SearchBean.AnchorResponsesDTO item) {
                    ImageLoader.loadImage(getActivity(), "live", String.valueOf(item.getAnchorId()), item.getAvatar(), R.drawable.img_default, (ImageView) helper.getView(R.id.iv_head), new Transformation[0]);
                    helper.setText(R.id.tv_name, item.getNickname());
                    // An empty signature falls back to a default string resource.
                    helper.setText(R.id.tv_sign, TextUtils.isEmpty(item.getSignature()) ? getString(R.string.user_follow_ramke) : item.getSignature());
                    // Replaces the plain nickname set above with a span that also carries level
                    // and sex.
                    helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildNameSpan(item.getNickname(), item.getUserLevel(), item.getSex(), getActivity()));
                    // The button's look comes from the follow flag, so flipping it and notifying
                    // the row redraws the button.
                    if (item.isIsFollow()) {
                        helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_f9f9_gray_20);
                        helper.setText(R.id.tv_follow, getString(R.string.focused));
                        helper.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorCCCCCC));
                    } else {
                        helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_white_stroke_gray_corners_20);
                        helper.setText(R.id.tv_follow, getString(R.string.fans_add_follow));
                        helper.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorText));
                    }
                    // Registers the child click so taps on tv_follow reach onItemChildClick
                    // instead of the row's item click.
                    helper.addOnClickListener(R.id.tv_follow);
                }
            };
            recyclerView.setAdapter(anchorAdapter);

            anchorAdapter.setOnItemClickListener(new AnchorItemClickListener(this));
            anchorAdapter.setOnItemChildClickListener(new AnchorChildClickListener(this));
        } else {
            // Two columns with 5 dp of spacing, converted to pixels for the current screen
            // density.
            GridLayoutManager serviceLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(serviceLayoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(requireActivity(), 5f)));
            liveAdapter = new SearchLiveAdapter(getActivity(), lives);
            recyclerView.setAdapter(liveAdapter);
            liveAdapter.setOnItemClickListener(new LiveItemClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the two "more" buttons to type 0 for anchors and 1 for live rooms.
        switch (v.getId()) {
            case R.id.tvMoreAnchor:
                moreListener.onMoreClick(0);
                break;
            case R.id.tvMoreLive:
                moreListener.onMoreClick(1);
                break;
        }
    }

    /**
     * Called after a successful server follow change, with the anchor id and its new state.
     */
    public interface FollowChangeListener {
        void onFollowChanged(long anchorId, boolean isFollow);
    }

    /**
     * Receives 0 for more anchors or 1 for more live rooms.
     */
    public interface MoreClickListener {
        void onMoreClick(int type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialized only on the first call; later calls return the same
        // rootView with its adapters and lists intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);
            initViews(rootView);
        }
        return rootView;
    }
}
