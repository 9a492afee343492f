/*
 * Shows one football match with its betting odds and keeps the data refreshed. isUserVisible reads
 * the type argument and wires up the odds filter and list. loadData2 then maps the type to a query
 * type and loads the match list, picking the first match if none was set. The chosen match's
 * details are loaded next, and bindMatchDetails fills in the teams, time, collection icon and odds
 * rows. A Handler task reloads the details every refreshInterval while the page is visible. The
 * collection state is shared through LiveMatchDialog3.collectionMap, and odds taps and the more
 * button are reported to the host's OnBetActionListener.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.FootballBetApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.MatchDetailsEntity;
import com.live.fox.entity.MatchListEntity;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BetFragment extends LoadingActionBarFragment {
    /**
     * These view fields are package-private because BetFragment_ViewBinding assigns them and sets
     * them back to null on unbind. The async callbacks check layData for null to detect that.
     */
    ImageView ivHome;
    TextView tvHome;
    ImageView ivAway;
    TextView tvAway;
    ImageView ivCollection;
    TextView tvTime;
    TextView tvMore;
    RadioGroup rgOdd;
    RecyclerView rvBet;
    LinearLayout layNoOdd;
    LinearLayout layData;
    LinearLayout layEmpty;

    /**
     * Read from the type argument in isUserVisible and mapped to queryType in loadData2.
     */
    private int matchType;
    /**
     * Zero means no match has been chosen yet, in which case loadMatchList takes the first
     * record's id.
     */
    private int matchId;
    private int queryType;
    private int pageNum = 1;
    /**
     * Selects which market the odds list shows: 1, 2 or 3. It is set from the radio group and
     * mapped to a market type in refreshOdds.
     */
    private int oddFilter = 1;

    private MatchDetailsEntity matchDetails;
    OnBetActionListener listener;
    private BaseQuickAdapter oddAdapter;
    /**
     * Backing list handed to oddAdapter. It is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private List<MatchDetailsEntity.MgBean.MksBean> oddList = new ArrayList<>();
    
    // 页面是否显示
    private boolean visible = false;
    // 是否第一次显示
    private boolean firstShow = true;
    // 自动刷新间隔时间，毫秒
    private int refreshInterval = 5000;

    private void loadMatchList() {
        FootballBetApi.getInstance().getMatchList(pageNum, queryType, new ResultCallback<MatchListEntity>() {
            @Override
            public void onResult(int code, String msg, MatchListEntity records) {
                // layData is null once the view binding has been cleared, so a response that
                // arrives after the view is gone is dropped.
                if (layData == null) {
                    return;
                }
                if (code == 0 && records != null && records.getRecords().size() > 0) {
                    // An id already set through setMatchId is kept; otherwise the first record of
                    // the page is chosen.
                    if (matchId == 0) {
                        MatchListEntity.RecordsBean item = records.getRecords().get(0);
                        matchId = item.getId();
                    }
                    // getString needs the fragment to be attached to a context, so the response is
                    // dropped after the fragment detaches.
                    if (getActivity() == null) {
                        return;
                    }
                    tvMore.setText(getString(R.string.bet_more) + "  " + records.getTotal() + "+");
                    loadMatchDetails();
                    layData.setVisibility(View.VISIBLE);
                    layEmpty.setVisibility(View.GONE);
                } else {
                    layData.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadMatchDetails() {
        FootballBetApi.getInstance().getMatchDetail(matchId, new ResultCallback<MatchDetailsEntity>() {
            @Override
            public void onResult(int code, String msg, MatchDetailsEntity entity) {
                Log.e("getMatchDetails", "=====matchType===>" + queryType + "===entity==>" + entity);
                // A null entity leaves the screen unchanged, so a failed refresh keeps showing the
                // last details.
                if (entity == null) {
                    return;
                }
                if (layData == null) {
                    return;
                }
                layData.setVisibility(View.VISIBLE);
                layEmpty.setVisibility(View.GONE);

                bindMatchDetails(entity);
            }
        });
    }

    private void toggleCollection() {
        if (matchDetails == null) {
            return;
        }
        // Flips the stored flag: 0 becomes 1, and any other value becomes 0.
        int state = matchDetails.getCollection() == 0 ? 1 : 0;
        FootballBetApi.getInstance().saveCollection(matchId, state, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // The local state, the icon and the shared map change only after the server
                // reports success (code 0).
                if (code != 0) {
                    return;
                }
                matchDetails.setCollection(state);
                if (state == 0) {
                    ivCollection.setImageResource(R.drawable.ic_bet_collection);
                    LiveMatchDialog3.collectionMap.remove(matchId);
                } else {
                    ivCollection.setImageResource(R.drawable.ic_bet_collection_s);
                    // Only the presence of the key is checked in this file; the stored value 0 is
                    // never read.
                    LiveMatchDialog3.collectionMap.put(matchId, 0);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bet;
    }

    @Override
    protected void loadData() {

    }

    private void loadData2() {
        // For example, matchType 1 gives queryType 4, and any type other than 0 or 1 gives 99.
        if (matchType == 0) {
            queryType = 1;
        } else if (matchType == 1) {
            queryType = 4;
        } else {
            queryType = 99;
        }
        loadMatchList();
        // 开始自动刷新
        refreshHandler.postDelayed(refreshTask, refreshInterval);
    }

    private void setupListeners() {
        // Each filter change rebuilds the odds list from the current details. An unknown id keeps
        // the previous filter but still triggers the refresh.
        rgOdd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbOver:
                        oddFilter = 1;
                        break;
                    case R.id.rbSingle:
                        oddFilter = 2;
                        break;
                    case R.id.rbCorrect:
                        oddFilter = 3;
                        break;
                }
                refreshOdds();
            }
        });
        // The adapter is created here, so this has to run before any details are bound, because
        // refreshOdds uses oddAdapter.
        setupOddList();
    }

    private void refreshOdds() {
        if (matchDetails == null) {
            return;
        }
        oddList.clear();
        // Filter 1 selects market type 1007, filter 2 selects 1005 and anything else selects 1099.
        if (oddFilter == 1) {
            collectOdds(1007);
        } else if (oddFilter == 2) {
            collectOdds(1005);
        } else {
            collectOdds(1099);
        }
        if (oddList.size() > 0) {
            layNoOdd.setVisibility(View.GONE);
        } else {
            layNoOdd.setVisibility(View.VISIBLE);
        }
        oddAdapter.notifyDataSetChanged();
    }
    
    private void setupOddList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBet.setLayoutManager(layoutManager);
        oddAdapter = new BaseQuickAdapter<MatchDetailsEntity.MgBean.MksBean, BaseViewHolder>(R.layout.item_odd, oddList) {
            @Override
            protected void convert(BaseViewHolder helper, MatchDetailsEntity.MgBean.MksBean item) {
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // Each odds row gets its own two-column grid of options, rebuilt with a new
                // adapter every time the row is bound.
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                BaseQuickAdapter subAdapter = new BaseQuickAdapter<MatchDetailsEntity.MgBean.MksBean.OpBeanX, BaseViewHolder>(R.layout.item_odd_child, item.getOp()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MatchDetailsEntity.MgBean.MksBean.OpBeanX item) {
                        helper.setText(R.id.tvOddName, item.getNm());
                        helper.setText(R.id.tvOdd, String.valueOf(item.getOd()));
                    }
                };
                recyclerView.setAdapter(subAdapter);
                subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The option is read from the row item captured at bind time, so it
                        // belongs to the grid that was clicked.
                        MatchDetailsEntity.MgBean.MksBean.OpBeanX item2 = item.getOp().get(position);
                        // setListener must have been called before the user taps an option.
                        listener.onOddClick(matchId, item.getId(), item2, matchDetails);
                    }
                });
            }
        };
        rvBet.setAdapter(oddAdapter);
    }

    private void bindMatchDetails(MatchDetailsEntity matchDetails) {
        this.matchDetails = matchDetails;
        tvTime.setText(DateUtils.formatDayMonthTime(matchDetails.getBt()));
        // 加载主客方Logo
        if (matchDetails.getTs().size() > 0) {
            // The first team entry is shown as home and the second as away. A missing entry leaves
            // the previous name and logo in place.
            MatchDetailsEntity.TsBean ts = matchDetails.getTs().get(0);
            tvHome.setText(ts.getNa());
            tvHome.setSelected(true);

            // Returning here also skips the collection icon and the odds refresh below.
            if (getActivity() == null || !isAdded()) return; //防止Fragment未初始化
            GlideUtils.loadDefaultImage(getActivity(), ts.getLurl(), ivHome);
        }
        if (matchDetails.getTs().size() > 1) {
            MatchDetailsEntity.TsBean ts = matchDetails.getTs().get(1);
            tvAway.setText(ts.getNa());
            tvAway.setSelected(true);

            if (getActivity() == null || !isAdded()) return; //防止Fragment未初始化
            GlideUtils.loadDefaultImage(getActivity(), ts.getLurl(), ivAway);
        }

        // 判断是否收藏
        if (LiveMatchDialog3.collectionMap.containsKey(matchId)) {
            matchDetails.setCollection(1);
            ivCollection.setImageResource(R.drawable.ic_bet_collection_s);
        } else {
            matchDetails.setCollection(0);
            ivCollection.setImageResource(R.drawable.ic_bet_collection);
        }
        // 加载赔率
        refreshOdds();
    }

    private void collectOdds(int marketType) {
        // Appends only the first group whose mty equals marketType. If none matches, the list
        // stays empty and refreshOdds shows the no-odds layout.
        List<MatchDetailsEntity.MgBean> mgList = matchDetails.getMg();
        // 查找指定的市场类型，找到后加入显示列表
        for (int j=0; j<mgList.size(); j++) {
            MatchDetailsEntity.MgBean mg = mgList.get(j);
            if (mg.getMty() == marketType) {
                oddList.addAll(mg.getMks());
                break;
            }
        }
    }

    public static BetFragment newInstance(int type) {
        BetFragment fragment = new BetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void updateCollectionIcon() {
        // Skipped when the views are not bound yet or have already been unbound.
        if (ivCollection == null) {
            return;
        }
        if (LiveMatchDialog3.collectionMap.containsKey(matchId)) {
           ivCollection.setImageResource(R.drawable.ic_bet_collection_s);
        } else {
            ivCollection.setImageResource(R.drawable.ic_bet_collection);
        }
    }

    public void setListener(OnBetActionListener listener) {
        this.listener = listener;
    }

    public void setMatchId(int matchId) {
        // The details load immediately for the new id, and the refresh loop keeps using that id
        // afterwards.
        this.matchId = matchId;
        // 切换了比赛，先加载一次数据
        loadMatchDetails();
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment.
     */
    private Handler refreshHandler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // For example, with refreshInterval at 5000, a visible page with a known match reloads
            // its details about every 5 seconds. While the page is hidden, the task keeps
            // rescheduling itself but loads nothing.
            if (visible && matchId != 0) {
                loadMatchDetails();
            }
            refreshHandler.postDelayed(this, refreshInterval);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMore:
                listener.onMoreClick(queryType, matchId);
                break;
            case R.id.ivCollection:
                toggleCollection();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁时停止自动刷新
        visible = false;
        // Removing the pending task ends the self-rescheduling loop, which would otherwise keep
        // running after the fragment is gone.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler = null;
        }
    }

    @Override
    protected void isUserVisible() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If there are no arguments, matchType stays 0, which maps to queryType 1.
            matchType = arguments.getInt("type");
        }
        // setupListeners has to come before loadData2 so that oddAdapter exists when the first
        // details arrive.
        setupListeners();
        loadData2();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint", "===========>" + queryType + "===>" + isVisibleToUser);
        Log.e("setUserVisibleHint", "=====matchId======>" + matchId);
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            // The first visible call only clears firstShow. Each later call reloads the details if
            // a match is known, or else reloads the match list to pick one.
            if (!firstShow) {
                if (matchId != 0) {
                    loadMatchDetails();
                } else {
                    loadMatchList();
                }
            }
            firstShow = false;
        }
    }

    /**
     * Implemented by the host to receive the more-button tap, and a chosen odds option together
     * with its match id, market id and full details.
     */
    public interface OnBetActionListener {
        public void onMoreClick(int queryType, int matchId);
        public void onOddClick(int matchId, int marketId, MatchDetailsEntity.MgBean.MksBean.OpBeanX option, MatchDetailsEntity matchDetails);
    }
}
