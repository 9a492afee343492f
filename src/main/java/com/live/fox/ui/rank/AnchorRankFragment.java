/*
 * Shows a ranking as a three-place podium above a scrolling list that starts at fourth place, with
 * follow buttons and shortcuts into live rooms and user profiles. When the fragment becomes
 * visible, isUserVisible binds the views first and then readArguments starts the load, so every
 * view exists before a result arrives. loadRankData fetches either one anchor's day or all-time
 * list or, inside RankTabFragment, one board through loadBoardData; both feed showRankData, which
 * resets the podium, fills places one to three and hands the rest to the adapter. liveAnchorIds,
 * built from the cached live list, decides which entries get the live badge, and the follow labels
 * are read from DataCache, which each follow response rewrites.
 */
package com.live.fox.ui.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.RankApi;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorRank;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.Rank;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorRankFragment extends LoadingActionBarFragment implements View.OnClickListener{
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rankRecyclerView;
    /**
     * Built in initRecyclerView; it only ever holds the entries after the first three, so its
     * position 0 is overall rank 4.
     */
    BaseQuickAdapter adapter;
    private LinearLayout livingLayout1;
    private LinearLayout livingLayout2;
    private LinearLayout livingLayout3;
    private ImageView gifView1;
    private ImageView gifView2;
    private ImageView gifView3;
    private TextView statusText1;
    private TextView statusText2;
    private TextView statusText3;

    /**
     * Read from the arguments. For an anchor ranking, 1 selects the day list and 2 the all-time
     * list, and any other value leaves the screen untouched; inside RankTabFragment it is passed
     * on as the board type.
     */
    private int pageType;
    private TextView followText1;
    private TextView followText2;
    private TextView followText3;
    private TextView levelText1;
    private TextView levelText2;
    private TextView levelText3;
    /**
     * The anchor whose ranking is queried, or, inside RankTabFragment, the period that
     * loadBoardData narrows to an int.
     */
    private long anchorId;

    private TextView nameText2;
    private TextView valueText2;
    private RoundedImageView avatarView2;
    private LinearLayout layout2;
    private TextView nameText1;
    private TextView valueText1;
    private RoundedImageView avatarView1;
    private LinearLayout layout1;
    private TextView nameText3;
    private TextView valueText3;
    private RoundedImageView avatarView3;
    private LinearLayout layout3;

    /**
     * Live room ids of the three podium entries; 0 means the slot is empty, and onClick then
     * ignores taps on that slot's live badge.
     */
    int liveId1 = 0;
    int liveId2 = 0;
    int liveId3 = 0;
    /**
     * User ids of the three podium entries; 0 marks an empty slot, which hides its follow button
     * and makes onClick skip the follow request.
     */
    private long uid1 = 0;
    private long uid2 = 0;
    private long uid3 = 0;

    /**
     * The full list from the last showRankData call, kept in server order so toggleTopFollow can
     * index it by podium slot (0, 1, 2).
     */
    private List<Rank> rankList = new ArrayList<>();
    /**
     * Anchor ids from the cached live list, filled in initViews; an entry whose uid is in here
     * shows the animated live badge on the podium and in the list.
     */
    private List<Long> liveAnchorIds = new ArrayList<>();

    /**
     * 获取日榜/总榜列表
     */
    private void loadRankData() {
        // Board tabs (inside RankTabFragment) pass the board type and the period in place of the
        // page type and the anchor id: they show that board's list.
        if (getParentFragment() instanceof RankTabFragment) {
            loadBoardData();
            return;
        }
        // onFinish ends the pull-to-refresh spinner whether the request succeeded or failed.
        RankApi.getInstance().queryAnchorRankList(anchorId, new ResultCallback<AnchorRank>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResult(int code, String message, AnchorRank data) {
                // A zero code with null data falls to the toast branch. A null or empty list for
                // the chosen period is still passed on as an empty list, so the podium and list
                // are reset to placeholders rather than left showing old entries.
                if (0 == code && data != null) {
                    if(pageType == 1){
                        if(data.getDayList() != null && data.getDayList().size() > 0){
                            showRankData(data.getDayList());
                        }else {
                            showRankData(new ArrayList<>());
                        }
                    }
                    if(pageType == 2){
                        if(data.getAllList() != null && data.getAllList().size() > 0){
                            showRankData(data.getAllList());
                        }else {
                            showRankData(new ArrayList<>());
                        }
                    }
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * One board (pageType) for one period (anchorId holds the rankType) of the leaderboards.
     */
    private void loadBoardData() {
        // The period travels in the long anchorId argument and is cast to int here; the refresh
        // spinner is stopped in onFinish as for the anchor ranking.
        RankApi.getInstance().queryRankDetail(pageType, (int) anchorId, new ResultCallback<List<Rank>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResult(int code, String message, List<Rank> data) {
                // On success a null body is turned into an empty list, so showRankData still
                // clears the podium and shows the empty view.
                if (0 == code) {
                    showRankData(data == null ? new ArrayList<>() : data);
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * The bundle keys written here must match the ones readArguments reads; nothing is loaded
     * until the fragment becomes visible.
     */
    public static AnchorRankFragment newInstance(int type, long anchorId) {
        AnchorRankFragment fragment = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", type);
        args.putLong("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * pos is an adapter position, so it names ranks 4 and up, not an index into rankList. The
     * request sends the opposite of the cached follow state, so each tap toggles it. On success
     * the returned follow list replaces the cache and the whole list is redrawn, because each
     * row's button reads DataCache in convert.
     */
    private void followRankItem(int pos) {
        Rank rank1 = (Rank) adapter.getItem(pos);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", rank1.getUid());
        map.put("isFollow", !DataCache.isFollowed(rank1.getUid()));
        RetrofitManager.getInstance().create(HttpService.class).follow(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<Follow>>(this) {
            @Override
            public void onSuccess(RxRoot<List<Follow>> result) {
                rank1.setFollow(!rank1.isFollow());
                DataCache.saveFollows(result.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * position is the podium slot (0, 1 or 2), which equals the index into rankList because
     * showRankData puts entries 0 to 2 into slots 1 to 3. A position above 2 still sends the
     * request but updates no label.
     */
    private void toggleTopFollow(int position){
        Rank rank1 = rankList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", rank1.getUid());
        map.put("isFollow", !DataCache.isFollowed(rank1.getUid()));
        RetrofitManager.getInstance().create(HttpService.class).follow(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<Follow>>(this) {
            @Override
            public void onSuccess(RxRoot<List<Follow>> result) {
                DataCache.saveFollows(result.getData());
                // The podium label below is re-read from the cache saved above, not chosen from
                // the flipped flag on rank1.
                rank1.setFollow(!rank1.isFollow());
                if (DataCache.isFollowed(rank1.getUid())) {
                    if(position == 0){
                        followText1.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followText1.setText(getString(R.string.concerned));
                    }else if(position == 1){
                        followText2.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followText2.setText(getString(R.string.concerned));
                    }else if(position == 2){
                        followText3.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followText3.setText(getString(R.string.concerned));
                    }
                } else {
                    if(position == 0){
                        followText1.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followText1.setText(getString(R.string.attention));
                    }else if(position == 1){
                        followText2.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followText2.setText(getString(R.string.attention));
                    }else if(position == 2){
                        followText3.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followText3.setText(getString(R.string.attention));
                    }
                }
            }
        });
    }

    /**
     * Sets up a vertical list whose rows are bound in convert, then routes row taps to the profile
     * page and taps on child views to onRankItemChildClick.
     */
    public void initRecyclerView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rankRecyclerView.setLayoutManager(linearLayout);
        // The adapter starts empty; showRankData supplies the data with setNewData.
        adapter = new BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.item_rankdetaila, new ArrayList()) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder, Rank element) {
                ImageView lstatus = holder.getView(R.id.ivGif);
                String name;
                // Entries with rankHidden not 0 show a placeholder name and avatar instead of
                // their own, and onItemClick then does not open their profile.
                if (element.getRankHidden() == 0) {
                    name = element.getNickname();
                    GlideUtils.loadCachedOrUrlImage(getActivity(), "live", String.valueOf(element.getUid()), element.getAvatar(), R.drawable.img_default, holder.getView(R.id.iv_head));
                } else {
                    name = getString(R.string.mysteriousMan);
                    holder.setImageResource(R.id.iv_head, R.drawable.ic_shenmi);
                }
                LinearLayout layLiving = (LinearLayout) holder.getView(R.id.layLiving);
                View viewRank = holder.getView(R.id.view_rank);
                // The live badge and the view_rank view are shown together only when this entry's
                // uid is in liveAnchorIds, and the GIF is reloaded without disk caching on every
                // bind.
                if(!liveAnchorIds.contains(element.getUid())){
                    layLiving.setVisibility(View.GONE);
                    viewRank.setVisibility(View.GONE);
                }else {
                    layLiving.setVisibility(View.VISIBLE);
                    viewRank.setVisibility(View.VISIBLE);
                    TextView tvStatus = holder.getView(R.id.tvStatus);
                    tvStatus.setSelected(true);
                    Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(lstatus);
                }
                // The list begins after the podium, so the displayed rank is the layout position
                // plus 4; the first row (position 0) shows "4" and the third row shows "6".
                holder.setText(R.id.tv_ranknum, (holder.getLayoutPosition() + 4) + "");
                holder.setText(R.id.tv_sendnum, "" + NumberFormatUtils.formatWithCommas(element.getRankValue()));
                // Registering these child views makes their taps reach onRankItemChildClick
                // instead of onItemClick.
                holder.addOnClickListener(R.id.layLiving);
                holder.addOnClickListener(R.id.tvFollow);
                View vAnchorLevelIcon = holder.getView(R.id.vView);
                // The vView line is shown only under the last row. With 5 rows the last index is
                // 4, so only the row at adapter position 4 shows it.
                int lastDiamondPosition = adapter.getData().size() - 1;
                if (holder.getAdapterPosition() == lastDiamondPosition) {
                    vAnchorLevelIcon.setVisibility(View.VISIBLE);
                } else {
                    vAnchorLevelIcon.setVisibility(View.GONE);
                }
                TextView tvLevel = (TextView) holder.getView(R.id.tv_name);
                // Anchors show their anchor level next to the name, and everyone else shows their
                // user level; both include the VIP level.
                if (element.isAnchor()) {
                    tvLevel.setText(ChatSpanUtils.getInstance().getNameLevelSpan(name, element.getAnchorLevel(), element.getVipLevel(), getActivity()));
                } else {
                    tvLevel.setText(ChatSpanUtils.getInstance().getNameLevelSpan(name, element.getUserLevel(), element.getVipLevel(), getActivity()));
                }
                //关注
                TextView religh_text = (TextView) holder.getView(R.id.tvFollow);
                if (DataCache.isFollowed(element.getUid())) {
                    religh_text.setBackgroundResource(R.drawable.shape_round_ededed_5);
                    religh_text.setText(getString(R.string.concerned));
                    religh_text.setTextColor(getActivity().getResources().getColor(R.color.color9999));
                } else {
                    religh_text.setBackgroundResource(R.drawable.shape_corners_5_primaery);
                    religh_text.setText(getString(R.string.attention));
                    religh_text.setTextColor(getActivity().getResources().getColor(R.color.white));
                }
                // The viewer's own entry never shows a follow button.
                if (UserManager.getInstance().getUid() == element.getUid()) {
                    religh_text.setVisibility(View.GONE);
                } else {
                    religh_text.setVisibility(View.VISIBLE);
                }
            }
        };
        rankRecyclerView.setAdapter(adapter);
        // Child taps are handled in one method: layLiving opens the room and tvFollow toggles the
        // follow state.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> onRankItemChildClick(baseAdapter, view, position));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile only for entries that are not hidden; taps on hidden entries
                // do nothing.
                Rank rank1 = (Rank) adapter.getData().get(position);
                if (rank1.getRankHidden() == 0) {
                    UserDetailActivity.start((Context) getActivity(), rank1.getUid());
                }
            }
        });
    }

    /**
     * position is the same adapter position for both child views; the live room opened is the
     * row's own liveId, and a null item is ignored.
     */
    public void onRankItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.layLiving){
            Rank rank = (Rank) adapter.getItem(position);
            if(rank != null){
                PlayLiveActivity.start(getActivity(), rank.getLiveId());
            }
        }else if(view.getId() == R.id.tvFollow){
            followRankItem(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.anchorrank_fragment2;
    }

    /**
     * Binds every podium and list view and must run before showRankData, which writes to these
     * fields. The podium live badges and follow buttons share onClick through this fragment, while
     * pull-to-refresh re-runs loadRankData with the current arguments.
     */
    public void initViews(View view) {
        avatarView2 = view.findViewById(R.id.iv_rank2);
        layout2 = view.findViewById(R.id.ll_rank2);
        avatarView1 = view.findViewById(R.id.iv_rank1);
        layout1 = view.findViewById(R.id.ll_rank1);
        avatarView3 = view.findViewById(R.id.iv_rank3);
        layout3 = view.findViewById(R.id.ll_rank3);
        livingLayout1 = view.findViewById(R.id.layLiving1);
        livingLayout2 = view.findViewById(R.id.layLiving2);
        livingLayout3 = view.findViewById(R.id.layLiving3);
        statusText1 = view.findViewById(R.id.tvStatus1);
        statusText2 = view.findViewById(R.id.tvStatus2);
        statusText3 = view.findViewById(R.id.tvStatus3);
        gifView1 = view.findViewById(R.id.ivGif1);
        gifView2 = view.findViewById(R.id.ivGif2);
        gifView3 = view.findViewById(R.id.ivGif3);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        followText1 = view.findViewById(R.id.tvFollow1);
        followText2 = view.findViewById(R.id.tvFollow2);
        followText3 = view.findViewById(R.id.tvFollow3);
        levelText1 = view.findViewById(R.id.tvLevel1);
        levelText2 = view.findViewById(R.id.tvLevel2);
        levelText3 = view.findViewById(R.id.tvLevel3);
        rankRecyclerView = view.findViewById(R.id.rv_);
        RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.layout_bottomrank);
        nameText2 = (TextView) view.findViewById(R.id.tv_name2);
        valueText2 = (TextView) view.findViewById(R.id.tv_value2);
        nameText1 = (TextView) view.findViewById(R.id.tv_name1);
        valueText1 = (TextView) view.findViewById(R.id.tv_value1);
        nameText3 = (TextView) view.findViewById(R.id.tv_name3);
        valueText3 = (TextView) view.findViewById(R.id.tv_value3);
        livingLayout1.setOnClickListener(this);
        livingLayout2.setOnClickListener(this);
        livingLayout3.setOnClickListener(this);
        followText1.setOnClickListener(this);
        followText2.setOnClickListener(this);
        followText3.setOnClickListener(this);
        initRecyclerView();
        // Only pull-to-refresh is used; the list has no paging, so automatic load-more is turned
        // off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadRankData();
            }
        });
        // Cleared first because initViews can run again each time the fragment becomes visible,
        // and stale or duplicate ids would otherwise stay in the list. The cached live list gives
        // one anchor id per live room.
        liveAnchorIds.clear();
        LiveListV2Entity item = DataCache.getLiveListV2();
        for (LiveListV2Entity.ListDataVosBean entity: item.getListDataVos()) {
            liveAnchorIds.add(entity.getLiveListAnchorInfoVO().getAnchorId());
        }
    }

    /**
     * Each time the fragment becomes visible it rebinds the views, rebuilds the adapter and
     * reloads the ranking, and the isAdded check stops this while the fragment is not attached.
     */
    @Override
    protected void isUserVisible() {
        if(!isAdded()){
            return;
        }
        initViews(getContentView());
        readArguments(getArguments());
    }

    /**
     * ClickThrottle drops taps that come too fast after the previous one and shows a toast. A live
     * badge only opens a room when that slot has a nonzero live id, and a follow button only sends
     * a request when its slot has a nonzero uid.
     */
    @Override
    public void onClick(View view) {
        if (ClickThrottle.checkFastClickWithToast(true)) return;
        switch (view.getId()) {
            case R.id.layLiving1:
                if(liveId1 != 0){
                    PlayLiveActivity.start(getActivity(), liveId1);
                }
                break;
            case R.id.layLiving2:
                if(liveId2 != 0){
                    PlayLiveActivity.start(getActivity(), liveId2);
                }
                break;
            case R.id.layLiving3:
                if(liveId3 != 0){
                    PlayLiveActivity.start(getActivity(), liveId3);
                }
                break;
            case R.id.tvFollow1:
                if (uid1 != 0) {
                    toggleTopFollow(0);
                }
                break;
            case R.id.tvFollow2:
                if (uid2 != 0) {
                    toggleTopFollow(1);
                }
                break;
            case R.id.tvFollow3:
                if (uid3 != 0) {
                    toggleTopFollow(2);
                }
                break;
        }
    }

    /**
     * Left empty; loading starts from isUserVisible through readArguments instead.
     */
    @Override
    protected void loadData() {

    }
    /**
     * Without arguments nothing is loaded, and pageType and anchorId keep their default of 0.
     */
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            pageType = arguments.getInt("pageType");
            anchorId = arguments.getLong("anchorId");
            loadRankData();
        }
    }

    /**
     * Fills the podium from the first three entries and the list from the rest, after first
     * resetting every podium field so a shorter list never leaves an older entry on screen.
     */
    public void showRankData(List<Rank> rankList){
        if(rankList == null && rankList.size() == 0){
            return;
        }
        LogUtils.log(rankList.size() + " ,,,");
        // Zeroing the ids makes onClick ignore taps on slots this list does not fill, and removing
        // the click listeners keeps an empty or hidden slot from opening an older profile.
        liveId1 = 0;
        liveId2 = 0;
        liveId3 = 0;
        uid1 = 0;
        uid2 = 0;
        uid3 = 0;
        layout1.setOnClickListener(null);
        layout2.setOnClickListener(null);
        layout3.setOnClickListener(null);
        valueText1.setText("0");
        nameText1.setText("--");
        levelText1.setText("");
        avatarView1.setImageResource(R.drawable.img_default);
        followText1.setVisibility(View.GONE);
        livingLayout1.setVisibility(View.GONE);

        valueText2.setText("0");
        nameText2.setText("--");
        levelText2.setText("");
        avatarView2.setImageResource(R.drawable.img_default);
        followText2.setVisibility(View.GONE);
        livingLayout2.setVisibility(View.GONE);


        valueText3.setText("0");
        nameText3.setText("--");
        levelText3.setText("");
        avatarView3.setImageResource(R.drawable.img_default);
        followText3.setVisibility(View.GONE);
        livingLayout3.setVisibility(View.GONE);

        // Copied into the field before the loop so that toggleTopFollow later sees the same order
        // that filled the podium.
        this.rankList.clear();
        this.rankList.addAll(rankList);
        List<Rank> tempData = new ArrayList<>();
        // Indexes 0, 1 and 2 fill slots 1, 2 and 3, and every later entry goes to tempData. With 5
        // entries the podium is full and the list shows 2 rows, numbered 4 and 5.
        for(int i = 0; i < rankList.size(); i++){
            Rank rank = rankList.get(i);
            switch (i){
                case 0:{
                    layout1.setVisibility(View.VISIBLE);
                    valueText1.setText(NumberFormatUtils.formatWithCommas(rank.getRankValue()));
                    // A podium profile click listener is attached only to entries that are not
                    // hidden; hidden ones get the placeholder name and avatar.
                    if (rank.getRankHidden() == 0) {
                        layout1.setOnClickListener(view -> onRank1Click(rank, view));
                        nameText1.setText(rank.getNickname());
                        GlideUtils.loadCachedOrUrlImage(getActivity(), "live", String.valueOf(rank.getUid()), rank.getAvatar(), R.drawable.img_default, avatarView1);
                    } else {
                        nameText1.setText(getString(R.string.mysteriousMan));
                        avatarView1.setImageResource(R.drawable.ic_shenmi);
                    }
                    if (DataCache.isFollowed(rank.getUid())) {
                        followText1.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followText1.setText(getString(R.string.concerned));
                    } else {
                        followText1.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followText1.setText(getString(R.string.attention));
                    }
                    uid1 = rank.getUid();
                    if (rank.isAnchor()) {
                        levelText1.setText(ChatSpanUtils.getInstance().getLevelSpan(rank.getAnchorLevel(), rank.getVipLevel(), getActivity()));
                    } else {
                        levelText1.setText(ChatSpanUtils.getInstance().getLevelSpan(rank.getUserLevel(), rank.getVipLevel(), getActivity()));

                    }

                    if (UserManager.getInstance().getUid() == rank.getUid()) {
                        followText1.setVisibility(View.GONE);
                    } else {
                        followText1.setVisibility(View.VISIBLE);
                    }
                    uid1 = rank.getUid();
                    liveId1 = rank.getLiveId();
                    // The live badge shows only for uids in liveAnchorIds, but liveId1 is stored
                    // either way, so the badge's tap target always matches the entry.
                    if(!liveAnchorIds.contains(rank.getUid())){
                        livingLayout1.setVisibility(View.GONE);
                    }else {
                        livingLayout1.setVisibility(View.VISIBLE);
                        statusText1.setSelected(true);
                        Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(gifView1);
                    }
                }
                break;
                case 1:
                    layout2.setVisibility(View.VISIBLE);
                    valueText2.setText(NumberFormatUtils.formatWithCommas(rank.getRankValue()));
                    liveId2 = rank.getLiveId();
                    uid2 = rank.getUid();
                    if (rank.getRankHidden() == 0) {
                        layout2.setOnClickListener(view -> onRank2Click(rank, view));
                        nameText2.setText(rank.getNickname());
                        GlideUtils.loadCachedOrUrlImage(getActivity(), "live", String.valueOf(rank.getUid()), rank.getAvatar(), R.drawable.img_default, avatarView2);
                    } else {
                        nameText2.setText(getString(R.string.mysteriousMan));
                        avatarView2.setImageResource(R.drawable.ic_shenmi);
                    }
                    if (rank.isAnchor()) {
                        levelText2.setText(ChatSpanUtils.getInstance().getLevelSpan(rank.getAnchorLevel(), rank.getVipLevel(), getActivity()));
                    } else {
                        levelText2.setText(ChatSpanUtils.getInstance().getLevelSpan(rank.getUserLevel(), rank.getVipLevel(), getActivity()));
                    }
                    if (DataCache.isFollowed(rank.getUid())) {
                        followText2.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followText2.setText(getString(R.string.concerned));
                    } else {
                        followText2.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followText2.setText(getString(R.string.attention));
                    }
                    if (UserManager.getInstance().getUid() == rank.getUid()) {
                        followText2.setVisibility(View.GONE);
                    } else {
                        followText2.setVisibility(View.VISIBLE);
                    }
                    if(!liveAnchorIds.contains(rank.getUid())){
                        livingLayout2.setVisibility(View.GONE);
                    }else {
                        livingLayout2.setVisibility(View.VISIBLE);
                        statusText2.setSelected(true);
                        Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(gifView2);
                    }
                    break;
                case 2:
                    layout3.setVisibility(View.VISIBLE);
                    valueText3.setText(NumberFormatUtils.formatWithCommas(rank.getRankValue()));
                    if (rank.getRankHidden() == 0) {
                        layout3.setOnClickListener(view -> onRank3Click(rank, view));
                        nameText3.setText(rank.getNickname());
                        GlideUtils.loadCachedOrUrlImage(getActivity(), "live", String.valueOf(rank.getUid()), rank.getAvatar(), R.drawable.img_default, avatarView3);
                    } else {
                        nameText3.setText(getString(R.string.mysteriousMan));
                        avatarView3.setImageResource(R.drawable.ic_shenmi);
                    }
                    if (rank.isAnchor()) {
                        levelText3.setText(ChatSpanUtils.getInstance().getLevelSpan(rank.getAnchorLevel(), rank.getVipLevel(), getActivity()));
                    } else {
                        levelText3.setText(ChatSpanUtils.getInstance().getLevelSpan(rank.getUserLevel(), rank.getVipLevel(), getActivity()));
                    }
                    if (DataCache.isFollowed(rank.getUid())) {
                        followText3.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followText3.setText(getString(R.string.concerned));
                    } else {
                        followText3.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followText3.setText(getString(R.string.attention));
                    }
                    if (UserManager.getInstance().getUid() == rank.getUid()) {
                        followText3.setVisibility(View.GONE);
                    } else {
                        followText3.setVisibility(View.VISIBLE);
                    }
                    uid3 = rank.getUid();
                    liveId3 = rank.getLiveId();
                    if(!liveAnchorIds.contains(rank.getUid())){
                        livingLayout3.setVisibility(View.GONE);
                    }else {
                        livingLayout3.setVisibility(View.VISIBLE);
                        statusText3.setSelected(true);
                        Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(gifView3);
                    }
                    break;
                default:
                    tempData.add(rank);
                    break;
            }
        }
        // These checks run after the loop, so each podium follow button ends up visible exactly
        // when its slot's uid is nonzero.
        if(uid1 == 0){
            followText1.setVisibility(View.GONE);
        }else {
            followText1.setVisibility(View.VISIBLE);
        }
        if(uid2 == 0){
            followText2.setVisibility(View.GONE);
        }else {
            followText2.setVisibility(View.VISIBLE);
        }
        if(uid3 == 0){
            followText3.setVisibility(View.GONE);
        }else {
            followText3.setVisibility(View.VISIBLE);
        }
        Log.e("tempData", "=======tempData=>"+tempData.size());
        // Both branches replace the list data; when fewer than four entries arrived, the
        // empty-state layout is also attached inside the RecyclerView's parent.
        if(tempData.size() > 0){
            adapter.setNewData(tempData);
        }else {
            adapter.setNewData(tempData);
            adapter.setEmptyView(R.layout.view_empty2, (ViewGroup) rankRecyclerView.getParent());
        }
    }

    /**
     * Attached in showRankData only for a visible first-place entry, and throttled like the other
     * taps; it opens that user's profile.
     */
    public void onRank1Click(Rank rank, View view){
        if (ClickThrottle.checkFastClickWithToast(true)) return;
        UserDetailActivity.start((Context) getActivity(), rank.getUid());
    }

    /**
     * Same as onRank1Click for the second-place slot.
     */
    public void onRank2Click(Rank rank, View view){
        if (ClickThrottle.checkFastClickWithToast(true)) return;
        UserDetailActivity.start((Context) getActivity(), rank.getUid());
    }

    /**
     * Same as onRank1Click for the third-place slot.
     */
    public void onRank3Click(Rank rank, View view){
        if (ClickThrottle.checkFastClickWithToast(true)) return;
        UserDetailActivity.start((Context) getActivity(), rank.getUid());
    }
}
