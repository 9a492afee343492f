/*
 * Shows one tab of search results, chosen by the "type" argument: type 0 lists anchors in a
 * vertical list with follow buttons, and any other value shows live rooms in a two-column grid.
 * The host pushes results in through showResult or filterLives. These refill the shared lists that
 * the adapters display and switch the no-data view. Follow taps go through changeFocus to the
 * server, which updates the row and tells focusListener; updateFollowState applies follow changes
 * made elsewhere. Live taps go through onLiveItemClick to onLiveClick, which opens an ad video or
 * the live room.
 */
package com.live.fox.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.live.fox.entity.Anchor;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.SearchBean;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Both lists are handed to the adapters by reference in setupRecycler, so they are cleared and
     * refilled in place and then the adapter is notified; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<SearchBean.AnchorResponsesDTO> anchors = new ArrayList<>();
    private List<LiveListV2Entity.ListDataVosBean> lives = new ArrayList<>();

    private BaseQuickAdapter userAdapter;
    private SearchLiveAdapter liveAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    /**
     * 0 selects the anchor tab and any other value the live tab. It is read once in initViews, and
     * later methods branch on it because only the matching adapter is created.
     */
    private int type = 0;

    /**
     * Called without a null check in onClick, so it has to be set before either more button is
     * clicked.
     */
    TabListener tabListener;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // initViews runs only on the first inflation; later calls return the cached rootView, so
        // the recycler and adapter are not set up a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * Fragments should be built here, because initViews reads the tab type back from these
     * arguments.
     */
    public static SearchFragment2 newInstance(int type) {
        SearchFragment2 fragment = new SearchFragment2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View root) {
        // The type must be known before setupRecycler, which picks the layout manager and adapter
        // from it.
        type = getArguments().getInt("type", 0);

        recyclerView = root.findViewById(R.id.recyclerView);
        noDataLayout = root.findViewById(R.id.LayNoData);
        setupRecycler();
    }

    public interface TabListener {
        void onSwitchTab(int pos);
    }

    public interface FocusListener {
        void onFocusChanged(long id, boolean state);
    }

    FocusListener focusListener;

    /**
     * Sends the opposite of the anchor's current follow flag to the server. Only a reply code of 0
     * saves the returned follow list to DataCache, flips the local flag, redraws that row and
     * reports the new state to focusListener. Any other code shows msg and leaves the row
     * unchanged. position must still point at this anchor when the reply arrives, or another row
     * is redrawn.
     */
    public void changeFocus(int position, SearchBean.AnchorResponsesDTO anchor) {
        HttpClient.getInstance().changeFollow(anchor.getAnchorId(), !anchor.isIsFollow(), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                if (data != null)
                    LogUtils.debug(code + "," + msg + "," + new Gson().toJson(data));
                if (code == 0) {
                    DataCache.saveFollows(data);
                    Log.e("changeFocus", anchor.getAnchorId() + "=======focusChange=====" + focusListener);
                    // The flag is flipped only after the server accepted the change, so
                    // focusListener receives the confirmed state.
                    anchor.setIsFollow(!anchor.isIsFollow());
                    userAdapter.notifyItemChanged(position);
                    if (focusListener != null) {
                        focusListener.onFocusChanged(anchor.getAnchorId(), anchor.isIsFollow());
                    }
                } else {
                    showResult(false, msg);
                }
            }
        });
    }

    /**
     * Applies a follow change made outside this fragment: it sets the flag on the first anchor
     * with that id and then redraws the whole list. It does nothing on the live tab or before the
     * views exist, where userAdapter is null; an id that is not in the list still causes a redraw.
     */
    public void updateFollowState(long id, boolean isFollow) {
        Log.e("changeFocus", "=======22===id=====>" + id);
        Log.e("changeFocus", "=======22===isFollow=====>" + isFollow);

        if (userAdapter == null) return;
        for (int i = 0; i < anchors.size(); i++) {
            SearchBean.AnchorResponsesDTO data1 = anchors.get(i);
            if (data1.getAnchorId() == id) {
                data1.setIsFollow(isFollow);
                break;
            }
        }
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores rapid repeat taps, then opens the tapped anchor's profile; position indexes anchors
     * directly because the adapter displays that same list.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) return;
        UserDetailActivity.start(getActivity(), anchors.get(position).getAnchorId());
    }

    /**
     * Requires a logged-in user and sends anyone else to the login chooser. Ad rooms (isAd 1) open
     * their jump URL in VidoPlayActivity with type 0 when the URL starts with "http" and 1
     * otherwise; a blank URL does nothing. Other rooms open PlayLiveActivity unless another open
     * happened within the last 2000 ms.
     */
    public void onLiveClick(LiveListV2Entity.ListDataVosBean liveListDataInfo, int position) {
        //未登录禁止点击
        if (UserManager.getCurrentUser() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        LogUtils.debug(new Gson().toJson(liveListDataInfo));
        if (liveListDataInfo.getLiveListRoomBaseVO().getIsAd() == 1) {
            if (StringUtils.isBlank(liveListDataInfo.getLiveListRoomBaseVO().getAdJumpUrl())) {
                return;
            }
            int type = liveListDataInfo.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http") ? 0 : 1;
            Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("url", liveListDataInfo.getLiveListRoomBaseVO().getAdJumpUrl());
            getActivity().startActivity(intent);
        } else {
            if (UserManager.getCurrentUser() == null) {
                LoginModeSelActivity.start(requireActivity());
            } else {
                if (ClickThrottle.isRepeatedWithin(2000)) {
                    return;
                }
                PlayLiveActivity.start(getActivity(), liveListDataInfo);
            }
        }
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Replaces the current tab's list with the search reply: anchor results on type 0, otherwise
     * live results, each wrapped as a ListDataVosBean with room type 0. A null body just empties
     * the list.
     */
    public void showResult(String filter, SearchBean body) {
        if (body != null) {
            if (type == 0) {
                anchors.clear();
                anchors.addAll(body.getAnchorResponses());
                userAdapter.notifyDataSetChanged();
            } else {
                lives.clear();
                for (Anchor anchor : body.getLiveResponses()) {
                    anchor.setRoomType(0);
                    lives.add(new LiveListV2Entity.ListDataVosBean(anchor));
                }
                liveAdapter.notifyDataSetChanged();
            }
        } else {
            if (type == 0) {
                anchors.clear();
                userAdapter.notifyDataSetChanged();
            } else {
                lives.clear();
                liveAdapter.notifyDataSetChanged();
            }
        }
        // The no-data view appears only for an empty result of a non-empty query, so an empty
        // query shows a blank list instead of the no-data message.
        if (type == 0) {
            if (anchors.size() <= 0 && !TextUtils.isEmpty(filter)) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        } else {
            if (lives.size() <= 0 && !TextUtils.isEmpty(filter)) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only tv_follow is registered as a clickable child in convert, so that is the only id
     * handled; it toggles the follow state of the anchor in that row.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.tv_follow) {
            changeFocus(position, anchors.get(position));
        }
    }

    /**
     * Returns without action when DoubleUtils.isFastDoubleClick() is true, when there is no item at
     * position, or when its t is null.
     */
    public void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (liveAdapter.getItem(position) == null) {
            return;
        }
        LiveListV2Entity.ListDataVosBean anchorInfo = liveAdapter.getItem(position);
        if (anchorInfo == null || anchorInfo.t == null) {
            return;
        }
        onLiveClick(anchorInfo, position);
    }

    /**
     * Searches the cached live list locally instead of calling the server. An entry matches when
     * the keyword occurs in its anchor id as text or in its live title, and at most 4 matches are
     * kept, in cache order. For example, keyword "12" matches anchor id 3120. An empty keyword
     * leaves the list empty and hides the no-data view. It uses liveAdapter, so it applies to the
     * live tab.
     */
    public void filterLives(String keyword) {
        lives.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (LiveListV2Entity.ListDataVosBean anchor : DataCache.getLiveListV2().getListDataVos()) {
                String id = String.valueOf(anchor.getLiveListAnchorInfoVO().getAnchorId());
                String title = anchor.getLiveListRoomBaseVO().getLiveTitle();
                if (id.contains(keyword) || title.contains(keyword)) {
                    lives.add(anchor);
                    if (lives.size() >= 4) {
                        break;
                    }
                }
            }
        }
        liveAdapter.notifyDataSetChanged();
        if (lives.size() <= 0 && !TextUtils.isEmpty(keyword)) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the layout for the tab. Anchors get a vertical list with an inline adapter; lives get
     * a two-column grid with a 5 dp divider and SearchLiveAdapter. Each adapter receives the
     * shared list it shows.
     */
    public void setupRecycler() {
        if (type == 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            userAdapter = new BaseQuickAdapter<SearchBean.AnchorResponsesDTO, BaseViewHolder>(R.layout.item_searchuser, anchors) {
                @Override
                protected void convert(BaseViewHolder helper, SearchBean.AnchorResponsesDTO item) {
                    GlideUtils.loadCachedOrUrlImage(getActivity(), "live", String.valueOf(item.getAnchorId()), item.getAvatar(), R.drawable.img_default, (ImageView) helper.getView(R.id.iv_head));
                    helper.setText(R.id.tv_name, item.getNickname());
                    // An empty signature falls back to a default text.
                    helper.setText(R.id.tv_sign, TextUtils.isEmpty(item.getSignature()) ? getString(R.string.user_follow_ramke) : item.getSignature());
                    // The name is set again as a span built from nickname, level and sex, and this
                    // later value is what the row shows.
                    helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildNameSpan(item.getNickname(), item.getUserLevel(), item.getSex(), getActivity()));

                    // The follow button's background, text and color come only from the item's
                    // flag, so changeFocus and updateFollowState just change the flag and notify
                    // the adapter.
                    if (item.isIsFollow()) {
                        helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_f9f9_gray_20);
                        helper.setText(R.id.tv_follow, getString(R.string.focused));
                        helper.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorCCCCCC));
                    } else {
                        helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_white_stroke_gray_corners_20);
                        helper.setText(R.id.tv_follow, getString(R.string.fans_add_follow));
                        helper.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorText));
                    }

                    // Registers tv_follow as a child click target, so taps on it reach the
                    // child-click listener instead of the row click.
                    helper.addOnClickListener(R.id.tv_follow);
                }
            };
            recyclerView.setAdapter(userAdapter);
            userAdapter.setOnItemClickListener(new TabItemClickNotifier(this));
            userAdapter.setOnItemChildClickListener(new TabChildClickListener(this));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The 5 dp gap is converted to pixels for the current screen density.
            recyclerView.addItemDecoration(new GridDividerDecoration(
                    DensityUtils.dp2px(requireActivity(), 5)));
            liveAdapter = new SearchLiveAdapter(getActivity(), lives);
            recyclerView.setAdapter(liveAdapter);
            liveAdapter.setOnItemClickListener(new TabItemClickListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        // The two more buttons ask the host to switch tabs: anchors are tab 0 and lives are tab 1.
        switch (view.getId()) {
            case R.id.tvMoreAnchor:
                tabListener.onSwitchTab(0);
                break;
            case R.id.tvMoreLive:
                tabListener.onSwitchTab(1);
                break;
        }
    }
}
