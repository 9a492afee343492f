/*
 * Shows one ranking board chosen by the integer extras "type" and "rankType". initView reads both
 * values, sets the title and the value labels, and builds the list adapter. Each onResume posts
 * both numbers to getRankLDetailsList and hands the returned list to showRankList. showRankList
 * puts the first three entries on three fixed podium slots, gives the rest to the RecyclerView
 * adapter, and keeps the whole list in the rankList field. Tapping a podium background (onClick)
 * or a list row opens either the entry's live room, through LiveRoomManager and PlayLiveActivity,
 * or its user page; hidden entries open nothing.
 */
package com.live.fox.ui.rank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.Rank;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LiveRoomManager;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseActivity drives setup through getLayoutResId and initViews. This class also registers itself
 * as the click listener for the three podium backgrounds, so onClick receives those taps.
 */
public class RankDetaiActivity extends BaseActivity {
    /**
     * Views for the three podium slots. The digits 1, 2 and 3 in these names match list positions
     * 0, 1 and 2 in showRankList.
     */
    private ImageView rank1Avatar;
    private ImageView rank1Bg;
    private ImageView rank2Avatar;
    private ImageView rank2Bg;
    private ImageView rank3Avatar;
    private ImageView rank3Bg;
    /**
     * Wrapper around the list below the podium. initView makes it invisible, and showRankList
     * shows it only once the adapter holds entries beyond the third.
     */
    private RelativeLayout bottomRankLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView valueTitle3;
    private TextView rank1Name;//第一名
    private TextView rank1Value;//第一名
    private TextView rank1Info;//第一名
    private TextView rank2Name;
    private TextView rank2Value;
    private TextView rank2Info;
    private TextView rank3Name;
    private TextView rank3Value;
    private TextView rank3Info;
    private LinearLayout rank1Layout;
    private LinearLayout rank2Layout;
    private LinearLayout rank3Layout;
    /**
     * Live indicators for each podium slot. One is shown with an animated drawable only when its
     * entry has a nonzero liveId and type is neither 2 nor 4.
     */
    private ImageView liveIcon1;
    private ImageView liveIcon2;
    private ImageView liveIcon3;

    /**
     * Board kind, read from the "type" extra (default 1). Values 1 to 4 choose the title set and
     * the value label, and types 2 and 4 turn off every live-room path.
     */
    int type;
    /**
     * Period sent to the server together with type. Its title depends on type: for example, 4
     * gives the yesterday title only when type is 1.
     */
    int rankType;


    /**
     * Holds only the entries ranked fourth and below; showRankList replaces its data each time.
     */
    BaseQuickAdapter adapter;
    /**
     * The Anchor built for the most recent live-room tap. A new one replaces it on every jump and
     * is handed to LiveRoomManager before PlayLiveActivity starts.
     */
    private Anchor selectedAnchor;
    /**
     * Full list from the last non-empty response, top three included. onClick indexes it by podium
     * slot 0 to 2, and it keeps its old contents when a response is empty.
     */
    List<Rank> rankList = new ArrayList<>();

    /**
     * 加载排行榜
     */
    private void loadRankList() {
        // Both ints go into a map that is turned into the request body. HttpTransformer receives
        // this activity, and only the success branch is handled here.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("rankType", rankType);
        RetrofitManager.getInstance().create(HttpService.class)
                .getRankLDetailsList(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<Rank>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<Rank>> root) {
                        // The data may be null or empty; showRankList then returns early and
                        // leaves the previous board on screen.
                        showRankList(root.getData());
                    }
                });
    }

    /**
     * Left empty because fetching happens in onResume, so the board is requested again each time
     * the screen returns to the foreground.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Binds every view, wires the podium clicks, then uses type and rankType to set the title and
     * the value labels. It must run before any showRankList call, since that method uses these
     * fields and the adapter.
     */
    public void initView() {
        StatusBarUtils.init(this);
        StatusBarHelper.setLightStatusBar(this, false);
        // Default title, kept when rankType matches no case in the switch below (for example,
        // rankType 4 with type 2).
        setTitleText(getString(R.string.anchorBana));
        rank1Avatar = findViewById(R.id.iv_rank1);
        rank1Bg = findViewById(R.id.iv_rank1_bg);
        rank2Avatar = findViewById(R.id.iv_rank2);
        rank2Bg = findViewById(R.id.iv_rank2_bg);
        rank3Avatar = findViewById(R.id.iv_rank3);
        rank3Bg = findViewById(R.id.iv_rank3_bg);

        bottomRankLayout = findViewById(R.id.layout_bottomrank);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        valueTitle3 = findViewById(R.id.tv_valuetitle3);
        rank1Name = findViewById(R.id.tv_rank1_1);
        rank1Value = findViewById(R.id.tv_rank1_2);
        rank1Info = findViewById(R.id.tv_rank1_3);
        rank2Name = findViewById(R.id.tv_rank2_1);
        rank2Value = findViewById(R.id.tv_rank2_2);
        rank2Info = findViewById(R.id.tv_rank2_3);
        rank3Name = findViewById(R.id.tv_rank3_1);
        rank3Value = findViewById(R.id.tv_rank3_2);
        rank3Info = findViewById(R.id.tv_rank3_3);
        rank1Layout = findViewById(R.id.layout1);
        rank2Layout = findViewById(R.id.layout2);
        rank3Layout = findViewById(R.id.layout3);
        liveIcon1 = findViewById(R.id.iv_zbz1);
        liveIcon2 = findViewById(R.id.iv_zbz2);
        liveIcon3 = findViewById(R.id.iv_zbz3);

        // The activity is the listener, so these taps land in onClick, which switches on these
        // same ids.
        findViewById(R.id.iv_rank1_bg).setOnClickListener(this);
        findViewById(R.id.iv_rank2_bg).setOnClickListener(this);
        findViewById(R.id.iv_rank3_bg).setOnClickListener(this);

        // Missing extras fall back to 1, which gives the first board kind with the today title.
        type = getIntent().getIntExtra("type", 1);
        rankType = getIntent().getIntExtra("rankType", 1);

        // Each case sets the page title from rankType and writes one shared label into the list
        // header and all three podium info texts. A type outside 1 to 4 leaves the title and
        // labels as they were.
        switch (type) {
            case 1:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                    case 3:
                        setTitleText(getString(R.string.rank_title_month));
                        break;
                    case 4:
                        setTitleText(getString(R.string.rank_title_yesterday));
                        break;
                }
                valueTitle3.setText(getString(R.string.mlz));
                rank1Info.setText(getString(R.string.mlz));
                rank2Info.setText(getString(R.string.mlz));
                rank3Info.setText(getString(R.string.mlz));
                break;
            case 2:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                    case 3:
                        setTitleText(getString(R.string.totalBan));
                        break;
                }
                valueTitle3.setText(getString(R.string.gongxianzhi));
                rank1Info.setText(getString(R.string.gongxianzhi));
                rank2Info.setText(getString(R.string.gongxianzhi));
                rank3Info.setText(getString(R.string.gongxianzhi));
                break;
            case 3:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                    case 3:
                        setTitleText(getString(R.string.rank_title_month));
                        break;
                }
                valueTitle3.setText(getString(R.string.PKjifeng));
                rank1Info.setText(getString(R.string.PKjifeng));
                rank2Info.setText(getString(R.string.PKjifeng));
                rank3Info.setText(getString(R.string.PKjifeng));
                break;
            case 4:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                    case 3:
                        setTitleText(getString(R.string.rank_title_month));
                        break;
                }
                valueTitle3.setText(getString(R.string.flowingWater));
                rank1Info.setText(getString(R.string.flowingWater));
                rank2Info.setText(getString(R.string.flowingWater));
                rank3Info.setText(getString(R.string.flowingWater));
                break;
        }
        // Hidden until showRankList fills the adapter, so a board with three or fewer entries
        // shows only the podium.
        bottomRankLayout.setVisibility(View.INVISIBLE);
        // The adapter is created here, before onResume triggers the first load that calls
        // setNewData on it.
        initRecyclerView();
    }

    /**
     * Builds the vertical list and its adapter for ranks four and beyond. Row rendering and row
     * taps apply the same hidden-entry and live-room rules as the podium.
     */
    public void initRecyclerView() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts with an empty list; showRankList later swaps in the data with setNewData.
        adapter = new BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.item_rankdetail, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Rank item) {
                // A rankHidden of 0 shows the real avatar and nickname. Any other value shows the
                // fixed mystery image and name.
                if (item.getRankHidden() == 0) {
                    //设置头像
                    GlideUtils.loadImageDefault(RankDetaiActivity.this, item.getAvatar(), helper.getView(R.id.iv_head));
                    helper.setText(R.id.tv_name, item.getNickname());
                } else {
                    helper.setImageResource(R.id.iv_head, R.drawable.ic_shenmi);
                    helper.setText(R.id.tv_name, RankDetaiActivity.this.getString(R.string.mysteriousMan));
                }
                ImageView liveIcon = helper.getView(R.id.iv_zbz);
                if (item.getLiveId() != 0) {
                    // The live icon is shown only for types 1 and 3. Types 2 and 4 hide it even
                    // when liveId is set.
                    if (2 == type || 4 == type) {
                        liveIcon.setVisibility(View.GONE);
                    } else {
                        //设置直播中
                        liveIcon.setVisibility(View.VISIBLE);
                        GlideUtils.loadGif(RankDetaiActivity.this, R.drawable.zhibozhonga, liveIcon);
                    }
                } else {
                    liveIcon.setVisibility(View.GONE);
                }
                // The adapter begins at the fourth-ranked entry, so the shown rank is position
                // plus 4. For example, the first row, at position 0, shows 4.
                helper.setText(R.id.tv_ranknum, "" + (helper.getLayoutPosition() + 4));
                // The value goes through trimTrailingZeros before display, the same formatting
                // used for the podium values.
                helper.setText(R.id.tv_sendnum, "" + NumberFormatUtils.trimTrailingZeros(item.getRankValue()));
            }
        };
        //点击进入主播房间
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter data, which holds only the entries after the top
            // three.
            Rank rank = (Rank) adapter.getData().get(position);
            // Taps on hidden entries do nothing.
            if (rank.getRankHidden() == 0) {
                // Same rule as the live icon: a nonzero liveId counts only when type is not 2 or
                // 4. Otherwise the tap opens the user page by uid.
                if (rank.getLiveId() != 0 && 2 != type && 4 != type) {
                    // The Anchor is copied field by field from the Rank and stored in
                    // LiveRoomManager, and the manager's anchor list is cleared, before the player
                    // starts with this liveId.
                    selectedAnchor = new Anchor();
                    selectedAnchor.setAnchorId(rank.getAnchorId());
                    selectedAnchor.setNickname(rank.getNickname());
                    selectedAnchor.setAvatar(rank.getAvatar());
                    selectedAnchor.setSignature(rank.getSignature());
                    selectedAnchor.setLiveId(rank.getLiveId());
                    selectedAnchor.setType(rank.getType());
                    selectedAnchor.setPrice(rank.getPrice());
                    selectedAnchor.setPking(rank.isPking());
                    selectedAnchor.setRq(rank.getRq());
                    selectedAnchor.setToy(rank.getToy());
                    LiveRoomManager.getInstance().setAnchor(selectedAnchor);
                    LiveRoomManager.getInstance().getAnchorList().clear();
                    PlayLiveActivity.start(RankDetaiActivity.this, rank.getLiveId());
                } else {

                    // Inside the lambda, this is the activity, so the cast yields the activity as
                    // a Context.
                    UserDetailActivity.start((Context) this, rank.getUid());
                }
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * Returns at once on null or empty input, so the podium and list keep what they showed before.
     * Otherwise it stores the full list in the field, resets the three slots to hidden with empty
     * backgrounds, fills slot i from entry i for i below 3, and passes every later entry to the
     * adapter. Example: 5 entries fill all three slots and give the list two rows, ranked 4 and 5;
     * 2 entries leave slot three hidden and the list empty.
     */
    public void showRankList(List<Rank> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        rankList.clear();
        rankList.addAll(list);
        // Resetting before filling means a list shorter than the last one does not leave old slots
        // visible.
        rank1Avatar.setVisibility(View.INVISIBLE);
        rank2Avatar.setVisibility(View.INVISIBLE);
        rank3Avatar.setVisibility(View.INVISIBLE);

        rank1Layout.setVisibility(View.INVISIBLE);
        rank2Layout.setVisibility(View.INVISIBLE);
        rank3Layout.setVisibility(View.INVISIBLE);

        rank1Bg.setImageResource(R.drawable.rank1_none);
        rank2Bg.setImageResource(R.drawable.rank2_none);
        rank3Bg.setImageResource(R.drawable.rank3_none);

        // This local list shadows the field. It gathers only the entries from index 3 on, while
        // the field keeps all of them.
        List<Rank> rankList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Rank rank = list.get(i);
            // Cases 0 to 2 fill the podium slots, and the default collects the remaining entries
            // in order.
            switch (i) {
                case 0:
                    if (rank.getRankHidden() == 0) {
                        GlideUtils.loadImageDefault(this, rank.getAvatar(), rank1Avatar);
                        rank1Name.setText(rank.getNickname());
                    } else {
                        rank1Avatar.setImageResource(R.drawable.ic_shenmi);
                        rank1Name.setText(getString(R.string.mysteriousMan));
                    }
                    rank1Avatar.setVisibility(View.VISIBLE);
                    rank1Layout.setVisibility(View.VISIBLE);
                    rank1Bg.setImageResource(R.drawable.rank1_none);
                    rank1Value.setText("" + NumberFormatUtils.trimTrailingZeros(rank.getRankValue()));

                    // Same live rule as the list rows: a nonzero liveId counts only when type is
                    // not 2 or 4.
                    if (rank.getLiveId() != 0 && 2 != type && 4 != type) {
                        //设置直播中
                        GlideUtils.loadGif(this, R.drawable.zhibozhonga, liveIcon1);
                        liveIcon1.setVisibility(View.VISIBLE);
                    } else {
                        liveIcon1.setVisibility(View.GONE);
                    }

                    break;
                case 1:
                    if (rank.getRankHidden() == 0) {
                        GlideUtils.loadImageDefault(this, rank.getAvatar(), rank2Avatar);
                        rank2Name.setText(rank.getNickname());
                    } else {
                        rank2Avatar.setImageResource(R.drawable.ic_shenmi);
                        rank2Name.setText(getString(R.string.mysteriousMan));
                    }
                    rank2Avatar.setVisibility(View.VISIBLE);
                    rank2Layout.setVisibility(View.VISIBLE);
                    rank2Bg.setImageResource(R.drawable.rank2_none);
                    rank2Value.setText("" + NumberFormatUtils.trimTrailingZeros(rank.getRankValue()));

                    if (rank.getLiveId() != 0 && 2 != type && 4 != type) {
                        //设置直播中
                        GlideUtils.loadGif(this, R.drawable.zhibozhonga, liveIcon2);
                        liveIcon2.setVisibility(View.VISIBLE);
                    } else {
                        liveIcon2.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (rank.getRankHidden() == 0) {
                        GlideUtils.loadImageDefault(this, rank.getAvatar(), rank3Avatar);
                        rank3Name.setText(rank.getNickname());
                    } else {
                        rank3Avatar.setImageResource(R.drawable.ic_shenmi);
                        rank3Name.setText(getString(R.string.mysteriousMan));
                    }
                    rank3Avatar.setVisibility(View.VISIBLE);
                    rank3Layout.setVisibility(View.VISIBLE);
                    rank3Bg.setImageResource(R.drawable.rank3_none);
                    rank3Value.setText("" + NumberFormatUtils.trimTrailingZeros(rank.getRankValue()));

                    if (rank.getLiveId() != 0 && 2 != type && 4 != type) {
                        //设置直播中
                        GlideUtils.loadGif(this, R.drawable.zhibozhonga, liveIcon3);
                        liveIcon3.setVisibility(View.VISIBLE);
                    } else {
                        liveIcon3.setVisibility(View.GONE);
                    }
                    break;
                default:
                    rankList.add(rank);
                    break;
            }
        }
        // setNewData replaces the rows. The layout is shown only when at least one entry beyond
        // the third exists.
        adapter.setNewData(rankList);
        if (adapter.getData().size() > 0) {
            ViewUtils.show(bottomRankLayout);
        }
    }

    /**
     * Handles the three podium background taps registered in initView. Each case needs the field
     * list to hold at least slot+1 entries, so a tap before data arrives, or on an empty slot,
     * returns. The chosen entry then follows the row-tap rules: hidden entries do nothing, and a
     * live room with type not 2 or 4 stores a copied Anchor in LiveRoomManager and opens
     * PlayLiveActivity; otherwise the user page opens by uid.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rank1_bg:
                // Index 0 is first place, because the field holds the full list with the top three
                // included.
                if (rankList == null || rankList.size() < 1) {
                    return;
                }
                if (rankList.get(0).getRankHidden() == 0) {
                    if (rankList.get(0).getLiveId() != 0 && 2 != type && 4 != type) {
                        selectedAnchor = new Anchor();
                        selectedAnchor.setAnchorId(rankList.get(0).getAnchorId());
                        selectedAnchor.setNickname(rankList.get(0).getNickname());
                        selectedAnchor.setAvatar(rankList.get(0).getAvatar());
                        selectedAnchor.setSignature(rankList.get(0).getSignature());
                        selectedAnchor.setLiveId(rankList.get(0).getLiveId());
                        selectedAnchor.setType(rankList.get(0).getType());
                        selectedAnchor.setPrice(rankList.get(0).getPrice());
                        selectedAnchor.setPking(rankList.get(0).isPking());
                        selectedAnchor.setRq(rankList.get(0).getRq());
                        selectedAnchor.setToy(rankList.get(0).getToy());
                        LiveRoomManager.getInstance().setAnchor(selectedAnchor);
                        LiveRoomManager.getInstance().getAnchorList().clear();
                        PlayLiveActivity.start(RankDetaiActivity.this, rankList.get(0).getLiveId());
                    } else {
                        UserDetailActivity.start((Context) this, rankList.get(0).getUid());
                    }
                }
                break;
            case R.id.iv_rank2_bg:
                // Requires two entries; index 1 is second place.
                if (rankList == null || rankList.size() < 2) {
                    return;
                }
                if (rankList.get(1).getRankHidden() == 0) {
                    if (rankList.get(1).getLiveId() != 0 && 2 != type && 4 != type) {
                        selectedAnchor = new Anchor();
                        selectedAnchor.setAnchorId(rankList.get(1).getAnchorId());
                        selectedAnchor.setNickname(rankList.get(1).getNickname());
                        selectedAnchor.setAvatar(rankList.get(1).getAvatar());
                        selectedAnchor.setSignature(rankList.get(1).getSignature());
                        selectedAnchor.setLiveId(rankList.get(1).getLiveId());
                        selectedAnchor.setType(rankList.get(1).getType());
                        selectedAnchor.setPrice(rankList.get(1).getPrice());
                        selectedAnchor.setPking(rankList.get(1).isPking());
                        selectedAnchor.setRq(rankList.get(1).getRq());
                        selectedAnchor.setToy(rankList.get(1).getToy());
                        LiveRoomManager.getInstance().setAnchor(selectedAnchor);
                        LiveRoomManager.getInstance().getAnchorList().clear();
                        PlayLiveActivity.start(RankDetaiActivity.this, rankList.get(1).getLiveId());
                    } else {
                        UserDetailActivity.start((Context) this, rankList.get(1).getUid());
                    }
                }
                break;
            case R.id.iv_rank3_bg:
                // Requires three entries; index 2 is third place.
                if (rankList == null || rankList.size() < 3) {
                    return;
                }
                if (rankList.get(2).getRankHidden() == 0) {
                    if (rankList.get(2).getLiveId() != 0 && 2 != type && 4 != type) {
                        selectedAnchor = new Anchor();
                        selectedAnchor.setAnchorId(rankList.get(2).getAnchorId());
                        selectedAnchor.setNickname(rankList.get(2).getNickname());
                        selectedAnchor.setAvatar(rankList.get(2).getAvatar());
                        selectedAnchor.setSignature(rankList.get(2).getSignature());
                        selectedAnchor.setLiveId(rankList.get(2).getLiveId());
                        selectedAnchor.setType(rankList.get(2).getType());
                        selectedAnchor.setPrice(rankList.get(2).getPrice());
                        selectedAnchor.setPking(rankList.get(2).isPking());
                        selectedAnchor.setRq(rankList.get(2).getRq());
                        selectedAnchor.setToy(rankList.get(2).getToy());
                        LiveRoomManager.getInstance().setAnchor(selectedAnchor);
                        LiveRoomManager.getInstance().getAnchorList().clear();
                        PlayLiveActivity.start(RankDetaiActivity.this, rankList.get(2).getLiveId());
                    } else {
                        UserDetailActivity.start((Context) this, rankList.get(2).getUid());
                    }
                }
                break;
        }
    }

    /**
     * Reloads on every resume, including the first one after creation, so coming back from a live
     * room or user page refreshes the board.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRankList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rankdetail_activity;
    }

    /**
     * BaseActivity's setup hook; all the view work is done in initView.
     */
    @Override
    protected void initViews() {
        initView();
    }

}
