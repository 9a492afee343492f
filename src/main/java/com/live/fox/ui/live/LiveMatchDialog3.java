/*
 * Runs a bottom-sheet football betting dialog. A BetFragment reports a picked odd through
 * onOddClick, which opens a bet slip and polls fresh odds every 5 seconds through refreshRunnable
 * and loadOdds; the bet button fetches odds again and then calls placeBet. onMoreClick and
 * onItemClick2 switch to a searchable, paged match list and send the chosen match back to the
 * BetFragment for the current betType. The panels layMatch, layMore, layOrder, layBetInfo and
 * layBalance are shown and hidden together to switch between these modes. A separate chain
 * (dispatchUserVisible, backAllGameCoin, dispatchVisibilityToChildren, then fetchBalance or
 * showBalanceDialog) keeps the wallet shown in tvMoney and balance up to date.
 */
package com.live.fox.ui.live;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.FootballBetApi;
import com.live.fox.api2.GameBalanceApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.CollectionList;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.MatchBet;
import com.live.fox.entity.MatchDetailsEntity;
import com.live.fox.entity.MatchListEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.OddInfo;
import com.live.fox.entity.OddsFront;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.CalcUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.KeyboardUtil;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UiUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.CustomViewPager;
import com.live.fox.view.SearchCenterEdit;
import com.live.fox.view.tab.SimpleRankTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveMatchDialog3 extends ActionBarFragment implements BetFragment.OnBetActionListener {
    /**
     * Maps a match id to its collection record id. The adapter reads it to pick the collected
     * icon, and each BetFragment is told to redraw from it. It is static, so it outlives this
     * instance, and initViews replaces it with an empty map before loading.
     */
    public static Map<Integer, Integer> collectionMap = new HashMap<>();
    ImageView ivRefresh;
    CustomViewPager vpOrder;
    CustomViewPager viewPager;
    SimpleRankTabLayout tabLayout;
    SimpleRankTabLayout tabOrder;
    LinearLayout layMore, layOrder, layMatch;
    RecyclerView rvMore;
    EditText etBet;
    TextView tvTime, tvHome, tvAway, tvOdds, tvWin, tvGameTitle, tvMoney;
    ImageView ivHome, ivAway;
    RelativeLayout layBetInfo;
    SearchCenterEdit etSearch;
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter matchAdapter;
    /**
     * One-based page of the match list. onRefresh and onMoreClick reset it to 1, and onLoadMore
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Current match, set by onOddClick, onMoreClick and onItemClick2. A value of 0 stops the odds
     * polling chain.
     */
    private int matchId;
    /**
     * Gates refreshRunnable. onOddClick sets it to true; a successful bet, closing the slip and
     * dismissing the dialog set it to false.
     */
    private boolean polling = false;
    private int marketId;
    /**
     * Set by onMoreClick and sent to getMatchList. It also picks the BetFragment to update: 1 goes
     * to rollingFragment, 4 to earlyFragment, and any other value to collectionFragment.
     */
    private int betType;
    /**
     * Latest odds from loadOdds, which the bet amount watcher uses for the win preview.
     */
    private double odds;
    /**
     * Limits from oddInfo smin and smax, which placeBet enforces. Both stay 0 until the first odds
     * response arrives.
     */
    private int minBet;
    private int maxBet;
    LinearLayout layBalance, layBet;
    private MatchDetailsEntity matchDetails;
    private OddInfo.BmsBean oddInfo;
    /**
     * Set only in onOddClick. loadOdds and placeBet dereference it, so they must run after an odd
     * has been picked.
     */
    private MatchDetailsEntity.MgBean.MksBean.OpBeanX selectedOption;
    /**
     * This is the same list object the adapter was built with, so it is cleared and refilled in
     * place. Click positions index into it.
     */
    private List<MatchListEntity.RecordsBean> filteredMatches = new ArrayList<>();
    /**
     * Every loaded page accumulated in order. filterMatches derives filteredMatches from it.
     */
    private List<MatchListEntity.RecordsBean> allMatches = new ArrayList<>();
    private BetOrderFragment orderFragment;
    private BetFragment rollingFragment, earlyFragment, collectionFragment;

    private TabFragmentAdapter viewPagerAdapter;
    private GameCoinChangeDialog balanceDialog;
    /**
     * Titles of the bet pager. Its size also sets the pager's offscreen page limit.
     */
    List<CharSequence> titles = new ArrayList<>();
    /**
     * Wallet balance last shown in tvMoney. It is also passed as the maximum amount to the
     * transfer dialog.
     */
    private double balance;
    /**
     * Cached result of dispatchVisibilityToChildren. The tvTransfer click reuses it to skip
     * another request.
     */
    private GameBalanceEntity gameBalance;

    public static LiveMatchDialog3 newInstance() {
        LiveMatchDialog3 fragment = new LiveMatchDialog3();
        return fragment;
    }

    /**
     * Requests the balance with arguments "", 5 and 1. On status 0 with a body it updates both
     * tvMoney and balance; otherwise it shows the server message. Only the auto-transfer branch of
     * dispatchVisibilityToChildren calls it.
     */
    private void fetchBalance() {
        GameBalanceApi.getInstance().requestAutoUpBalance("", 5, 1, new ResultCallback<GamePublicEntitiy>() {
            @Override
            public void onResult(int status, String message, GamePublicEntitiy responseObj) {
                if (status == 0 && responseObj != null) {
                    tvMoney.setText(NumberFormatUtils.trimTrailingZeros(responseObj.getBalance()));
                    balance = responseObj.getBalance();
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });

    }

    /**
     * The checks run in order and stop at the first failure. An empty field returns silently.
     * Unparsable input, or an amount outside minBet..maxBet, shows the inputMoney toast. An amount
     * above the user's gold coin shows insufficientBalance. Example with minBet 10 and maxBet
     * 5000: "5" is rejected as too low, and "20" with 15 coins is rejected for balance.
     */
    private void placeBet() {
        String amount = etBet.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        double amount1;
        try {
            amount1 = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            ToastUtils.showCenteredText(getString(R.string.inputMoney));
            return;
        }

        if (amount1 < minBet) {
            ToastUtils.showCenteredText(getString(R.string.inputMoney));
            return;
        }

        if (amount1 > maxBet) {
            ToastUtils.showCenteredText(getString(R.string.inputMoney));
            return;
        }
        // This compares against the user's gold coin from UserManager, not against the balance
        // field shown in tvMoney.
        if (amount1 > UserManager.getUser(true).getGoldCoin()) {
            ToastUtils.showCenteredText(getString(R.string.insufficientBalance));
            return;
        }
        // Builds a one-element bet list from the selected option's odds and type, with odds format
        // 1 and the current marketId. It is submitted with matchId and the amount.
        List<MatchBet> lst = new ArrayList<>();
        MatchBet matchBet = new MatchBet();
        matchBet.setOdds(selectedOption.getOd());
        matchBet.setOptionType(selectedOption.getTy());
        matchBet.setOddsFormat(1);
        matchBet.setMarketId(marketId);
        lst.add(matchBet);

        FootballBetApi.getInstance().submitSinglePass(lst, matchId, amount1, new ResultCallback<String>() {

            @Override
            public void onResult(int status, String message, String responseObj) {
                // On success, polling stops, the orders panel replaces the slip, the unsettled
                // orders tab reloads, and the wallet is refreshed. Passing false keeps the refresh
                // from starting a coin reclaim.
                if (status == 0) {
                    polling = false;
                    layBetInfo.setVisibility(View.GONE);
                    layMore.setVisibility(View.GONE);
                    layMatch.setVisibility(View.GONE);
                    layOrder.setVisibility(View.VISIBLE);
                    if (orderFragment != null) {
                        orderFragment.reloadData();
                    }
                    dispatchUserVisible(false);
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * Adds each server record as matchId → record id, then asks every BetFragment to redraw its
     * collection icons. A non-zero status leaves the map untouched. The map is not cleared here,
     * so clearing it is up to the caller (initViews does so).
     */
    private void loadCollections() {
        FootballBetApi.getInstance().getCollectionList(new ResultCallback<List<CollectionList>>() {

            @Override
            public void onResult(int status, String message, List<CollectionList> responseObj) {
                if (status == 0) {
                    for (int i = 0; i < responseObj.size(); i++) {
                        collectionMap.put(responseObj.get(i).getMatchId(), responseObj.get(i).getId());
                    }
                    if (rollingFragment != null) { //收藏刚获取更新界面
                        rollingFragment.updateCollectionIcon();
                    }

                    if (earlyFragment != null) { //收藏刚获取更新界面
                        earlyFragment.updateCollectionIcon();
                    }
                    if (collectionFragment != null) { //收藏刚获取更新界面
                        collectionFragment.updateCollectionIcon();
                    }

                }
            }
        });
    }


    /**
     * The slide-out animation starts before the view is set to GONE in the same step.
     */
    private void hideBetInfo() {
        Animation bottomOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_out);
        layBetInfo.startAnimation(bottomOutAnimation);
        layBetInfo.setVisibility(View.GONE);
    }

    /**
     * Builds the pages, the order tabs and the match list first. setupMatchList creates
     * matchAdapter, which the search watcher and loadCollections' later effects rely on. It then
     * wires the text watchers, resets and reloads collections, and refreshes the wallet with show
     * true, so a wallet at or below 0 triggers backAllGameCoin.
     */
    private void initViews() {
        tvGameTitle.setText("FB");
        setupBetFragments();
        setupOrderTabs();
        setupMatchList();
        KeyboardUtil.showKeyboard(etBet);
        etBet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows a win of 0.00 on a grey background. Otherwise the win is
                // computed from the typed amount and the current odds. Parse failures, such as a
                // lone ".", are swallowed and the previous preview stays.
                try {
                    if (TextUtils.isEmpty(etBet.getText().toString())) {
                        layBet.setBackgroundResource(R.drawable.shape_838383_8);
                        tvWin.setText(getString(R.string.to_win) + "0.00");
                    } else {
                        double win = CalcUtils.calculateWin(Double.parseDouble(etBet.getText().toString()), odds);
                        tvWin.setText(getString(R.string.to_win) + win);
                        layBet.setBackgroundResource(R.drawable.shape_white_5);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A fresh map is created before loadCollections, so stale entries from an earlier session
        // are dropped.
        collectionMap = new HashMap<>();
        loadCollections();
        dispatchUserVisible(true);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters allMatches again and refreshes the list.
                String query = etSearch.getText().toString();
                filterMatches(query);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void updateMatchInfo() {
        minBet = oddInfo.getSmin();
        maxBet = oddInfo.getSmax();
        etBet.setHint(minBet + "~" + maxBet);
        tvOdds.setText(oddInfo.getOp().getNm() + "  @" + oddInfo.getOp().getOd());
        odds = oddInfo.getOp().getOd();

        String time = DateUtils.formatDayMonthTime(matchDetails.getBt());

        tvTime.setText(time);
        if (matchDetails.getTs().size() > 0) {
            MatchDetailsEntity.TsBean ts = matchDetails.getTs().get(0);
            tvHome.setText(ts.getNa());
            GlideUtils.loadDefaultImage(getActivity(), ts.getLurl(), ivHome);
        }
        if (matchDetails.getTs().size() > 1) {
            MatchDetailsEntity.TsBean ts = matchDetails.getTs().get(1);
            tvAway.setText(ts.getNa());
            GlideUtils.loadDefaultImage(getActivity(), ts.getLurl(), ivAway);
        }
    }

    /**
     * The slide-in animation starts before the slip is made visible.
     */
    private void showBetInfo() {
        Animation bottomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_in);
        layBetInfo.startAnimation(bottomInAnimation);
        layBetInfo.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is created once, from the gold coin and entity of the first call; later calls
     * reuse that instance. The method returns without action if the dialog is already showing, or
     * if the fragment is detached or its views are unbound. Each time it is shown, it receives the
     * current balance as its maximum and a listener that writes back the transferred balance.
     */
    private void showBalanceDialog(GameBalanceEntity gameBalanceEntity) {
        if (balanceDialog == null) {
            balanceDialog = GameCoinChangeDialog.newInstance(UserManager.getCurrentUser().getGoldCoin(),
                    gameBalanceEntity, 1);
        }
        Log.e("changeDialog1", "=======isShowing=====>" + isAdded());
        if (balanceDialog.isShowing()) return;
        if (tvMoney == null || !isAdded()) return;
        balanceDialog.show(getChildFragmentManager(), "dialogFragment");
        balanceDialog.setShowing();
        balanceDialog.setMaxAmount(balance);
        balanceDialog.setTransferListener(new GameCoinChangeDialog.TransferListener() {
            @Override
            public void onBalanceChanged(double newBalance) {
                tvMoney.setText(NumberFormatUtils.trimTrailingZeros(newBalance));
                balance = newBalance;
            }
        });

    }

    /**
     * collect 1 adds a collection and 0 removes it. After the server confirms, the map is updated
     * locally, with 0 as the record id when adding. Then the BetFragment for the current betType
     * and this list are redrawn. Example: a match whose flag is 0 is sent with collect 1 and is
     * put into the map.
     */
    private void toggleCollection(int id, int collect) {
        FootballBetApi.getInstance().saveCollection(id, collect, new ResultCallback<String>() {
            @Override
            public void onResult(int status, String message, String responseObj) {
                if (status != 0) {
                    ToastUtils.showCenteredText(message);
                    return;
                }
                if (collect == 0) collectionMap.remove(id);
                else collectionMap.put(id, 0);
                if (betType == 1) {
                    if (rollingFragment != null) { //收藏刚获取更新界面
                        rollingFragment.updateCollectionIcon();
                    }
                } else if (betType == 4) {
                    if (earlyFragment != null) {
                        earlyFragment.updateCollectionIcon();
                    }
                } else {
                    if (collectionFragment != null) { //收藏刚获取更新界面
                        collectionFragment.updateCollectionIcon();
                    }
                }
                matchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads wallet 5. tvMoney and balance are updated for any non-null response, whatever the
     * status. Only when show is true (as in initViews) does a balance at or below 0 start
     * backAllGameCoin.
     */
    private void dispatchUserVisible(boolean show) {
        GameBalanceApi.getInstance().getBalance(5, new ResultCallback<TransferBalance>() { //获取球其他钱包余额
            @Override
            public void onResult(int status, String message, TransferBalance responseObj) {
                if (responseObj != null) {
                    tvMoney.setText(NumberFormatUtils.trimTrailingZeros(responseObj.getBalance()));
                    balance = responseObj.getBalance();
                    if (show && responseObj.getBalance() <= 0) backAllGameCoin();//打开弹层时，第一次加载金币缓存，有金额就回收到fb
                }
            }
        });
    }

    /**
     * A refresh replaces allMatches; load-more appends to it. The current search text is then
     * applied again. Paging stops when the response is null, has fewer than 10 records, or
     * pageTotal ≤ page. Example: page 3 with pageTotal 3 ends paging even with 10 records.
     */
    private void loadMatches(final boolean isRefresh) {
        FootballBetApi.getInstance().getMatchList(page, betType, new ResultCallback<MatchListEntity>() {

            @Override
            public void onResult(int status, String message, MatchListEntity matchList) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isRefresh) {
                    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                    allMatches.clear();
                    if (matchList != null && matchList.getRecords().size() != 0) {
                        allMatches.addAll(matchList.getRecords());
                    }
                } else {
                    refreshLayout.finishLoadMore();
                    if (matchList != null) {
                        allMatches.addAll(matchList.getRecords());
                    }
                }
                filterMatches(etSearch.getText().toString());
                if (matchList == null || matchList.getRecords().size() < 10 || matchList.getPageTotal() <= page) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 查询下注实时数据和赔率
     */
    private void loadOdds(boolean autoPlace) {
        // Queries one OddsFront for the current match, market and option type. The first bms entry
        // becomes oddInfo and refreshes the slip. With autoPlace true, the bet is placed only
        // after fresh limits and odds arrive. An empty response changes nothing and places no bet.
        List<OddsFront> list = new ArrayList<>();
        OddsFront oddsFront = new OddsFront();
        oddsFront.setMatchId(matchId);
        oddsFront.setType(selectedOption.getTy());
        oddsFront.setMarketId(marketId);
        list.add(oddsFront);
        FootballBetApi.getInstance().batchBetMatchMarket(list, new ResultCallback<OddInfo>() {
            @Override
            public void onResult(int status, String message, OddInfo responseObj) {
                if (responseObj != null && responseObj.getBms() != null && responseObj.getBms().size() > 0) {
                    oddInfo = responseObj.getBms().get(0);
                    updateMatchInfo();
                    if (autoPlace) placeBet();
                }
            }
        });
    }

    /**
     * Matches a case-insensitive substring of the home name (team 0) or the away name (team 1).
     * Example: query "ars" keeps a match whose home team is "Arsenal". Matches with a null team
     * list appear only when the query is empty.
     */
    private void filterMatches(String query) {
        filteredMatches.clear();
        if (TextUtils.isEmpty(query)) {
            filteredMatches.addAll(allMatches);
        } else {
            for (MatchListEntity.RecordsBean match : allMatches) {
                if (match.getTs() != null) {
                    String home = match.getTs().size() > 0 ? match.getTs().get(0).getNa() : "";
                    String away = match.getTs().size() > 1 ? match.getTs().get(1).getNa() : "";

                    if (home.toLowerCase().contains(query.toLowerCase()) || away.toLowerCase().contains(query.toLowerCase())) {
                        filteredMatches.add(match);
                    }
                }
            }
        }
        matchAdapter.notifyDataSetChanged();
    }

    /**
     * Delay in milliseconds between odds refreshes and before the first one.
     */
    private int refreshInterval = 5000; // 刷新间隔（毫秒）
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs
     * this fragment.
     */
    private Handler handler = new Handler();
    /**
     * Reschedules itself only while polling is on and both ids are non-zero. Once any of these
     * fails, the chain ends and needs onOddClick to start it again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (polling && matchId != 0 && marketId != 0) {
                loadOdds(false);
                // 安排下一次刷新
                handler.postDelayed(this, refreshInterval);
            }
        }
    };

    /**
     * Sets up a vertical list over filteredMatches with item, child-click, refresh and load-more
     * handlers.
     */
    public void setupMatchList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMore.setLayoutManager(linearLayoutManager);
        rvMore.addItemDecoration(new GridDividerDecoration(5));
        matchAdapter = new BaseQuickAdapter<MatchListEntity.RecordsBean, BaseViewHolder>(R.layout.item_match, filteredMatches) {
            @Override
            protected void convert(BaseViewHolder holder, MatchListEntity.RecordsBean match) {
                LinearLayout layMatchInfo = holder.getView(R.id.layMatchInfo);
                // Outlines the row of the currently selected match. onItemClick2 calls
                // notifyDataSetChanged so the highlight moves.
                if (matchId == match.getId()) layMatchInfo.setBackgroundResource(R.drawable.shape_stroke_474747_gray);
                else layMatchInfo.setBackgroundResource(R.drawable.shape_round_5_474747);
                // Keeps each record's collection flag in step with collectionMap, so the icon
                // click below reads the current state.
                if (collectionMap.containsKey(match.getId())) {
                    match.setCollection(1); //更新收藏状态
                    holder.setImageResource(R.id.ivCollection, R.drawable.ic_bet_collection_s);
                } else {
                    match.setCollection(0); //更新收藏状态
                    holder.setImageResource(R.id.ivCollection, R.drawable.ic_bet_collection);
                }

                holder.setText(R.id.tvTime, DateUtils.formatDayMonthTime(match.getBt()));
                if (match.getTs() != null) {
                    if (match.getTs().size() > 0) {
                        MatchListEntity.RecordsBean.TsBean ts = match.getTs().get(0);
                        TextView tv = holder.getView(R.id.tvHome);
                        ImageView iv = holder.getView(R.id.ivHome);
                        tv.setText(ts.getNa());
                        tv.setSelected(true);
                        GlideUtils.loadDefaultImage(getActivity(), ts.getLurl(), iv);
                    }
                    if (match.getTs().size() > 1) {
                        MatchListEntity.RecordsBean.TsBean ts = match.getTs().get(1);
                        TextView tv = holder.getView(R.id.tvAway);
                        ImageView iv = holder.getView(R.id.ivAway);
                        tv.setText(ts.getNa());
                        tv.setSelected(true);
                        GlideUtils.loadDefaultImage(getActivity(), ts.getLurl(), iv);
                    }
                }
                holder.addOnClickListener(R.id.ivCollection); //将子view设为点击事件
            }
        };

        matchAdapter.setOnItemClickListener(new MatchItemClickListener(this));
        matchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivCollection) {//点击了收藏
                    // position indexes filteredMatches because it is the adapter's list. The flag
                    // is inverted to choose between adding and removing.
                    MatchListEntity.RecordsBean match = filteredMatches.get(position);
                    int collect = match.getCollection() == 0 ? 1 : 0;
                    toggleCollection(match.getId(), collect);
                }
            }
        });
        rvMore.setAdapter(matchAdapter);
        refreshLayout.setOnRefreshListener(new MatchRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MatchLoadMoreListener(this));
    }

    public void setupBetFragments() {
        List<Fragment> listFragments = new ArrayList<>();
        // Three BetFragments with arguments 0, 1 and 2, plus IntactFragment. Only the three
        // BetFragments report back to this listener.
        rollingFragment = BetFragment.newInstance(0);
        earlyFragment = BetFragment.newInstance(1);
        collectionFragment = BetFragment.newInstance(2);
        IntactFragment intactFragment = IntactFragment.newInstance();

        listFragments.add(rollingFragment);
        listFragments.add(earlyFragment);
        listFragments.add(collectionFragment);
        listFragments.add(intactFragment);

        rollingFragment.setListener(this);
        earlyFragment.setListener(this);
        collectionFragment.setListener(this);
        titles.add(getString(R.string.rolling));
        titles.add(getString(R.string.early));
        titles.add(getString(R.string.collection));
        titles.add(getString(R.string.intact));
        viewPagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), listFragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // The limit equals the page count of 4, so every page stays alive and its icons can be
        // updated while off screen.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Switches to the match list panel and stores the type and match. It empties the list and
     * reloads from page 1.
     */
    @Override
    public void onMoreClick(int betType, int matchId) {

        layBetInfo.setVisibility(View.GONE);
        layMatch.setVisibility(View.GONE);
        layOrder.setVisibility(View.GONE);
        layBalance.setVisibility(View.GONE);
        layMore.setVisibility(View.VISIBLE);
        this.betType = betType;
        this.matchId = matchId;
        filteredMatches.clear();
        matchAdapter.notifyDataSetChanged();
        page = 1;
        if (etSearch != null) etSearch.centerText();

        loadMatches(true);
    }

    /**
     * Stores the selection and opens the slip. Stale labels are cleared until loadOdds returns,
     * and polling is enabled. Pending runs are removed before posting, so repeated taps keep a
     * single 5-second chain.
     */
    @Override
    public void onOddClick(int matchId, int marketId, MatchDetailsEntity.MgBean.MksBean.OpBeanX op1, MatchDetailsEntity matchDetailsEntity) {
        this.selectedOption = op1;
        this.marketId = marketId;
        this.matchId = matchId;
        this.matchDetails = matchDetailsEntity;
        showBetInfo();
        layMatch.setVisibility(View.VISIBLE);
        layBalance.setVisibility(View.VISIBLE);
        layOrder.setVisibility(View.GONE);
        layMore.setVisibility(View.GONE);
        tvHome.setText("");
        tvAway.setText("");
        tvOdds.setText("");
        etBet.setHint("");
        tvWin.setText(getString(R.string.to_win) + "0.00");
        polling = true;
        loadOdds(false);
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, refreshInterval);
    }

    /**
     * Records the tapped match and sends it to the BetFragment matching betType. It redraws the
     * list highlight and returns to the match panel.
     */
    public void onItemClick2(BaseQuickAdapter adapter, View view, int position) {
        if (betType == 1) { //滚球
            if (rollingFragment != null) {
                matchId = filteredMatches.get(position).getId();
                rollingFragment.setMatchId(filteredMatches.get(position).getId());
            }
        } else if (betType == 4) {//早盘
            if (earlyFragment != null) {
                matchId = filteredMatches.get(position).getId();
                earlyFragment.setMatchId(filteredMatches.get(position).getId());
            }
        } else {
            if (collectionFragment != null) {
                matchId = filteredMatches.get(position).getId();
                collectionFragment.setMatchId(filteredMatches.get(position).getId());
            }
        }
        matchAdapter.notifyDataSetChanged();
        layBetInfo.setVisibility(View.GONE);
        layMore.setVisibility(View.GONE);
        layOrder.setVisibility(View.GONE);
        layMatch.setVisibility(View.VISIBLE);
    }

    /**
     * Starts again from page 1 and replaces the list.
     */
    public void onRefresh(RefreshLayout refreshLayout) { //刷新加载
        page = 1;
        loadMatches(true);
    }

    /**
     * Fetches the game balance for "5" and caches it. With auto true it then refreshes through
     * fetchBalance; with auto false it opens the transfer dialog. On failure it shows the server
     * message.
     */
    public void dispatchVisibilityToChildren(boolean auto) {
        GameBalanceApi.getInstance().getGameBalanceInLiveRoom("5", new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int status, String message, GameBalanceEntity responseObj) {
                if (status == 0 && responseObj != null) {
                    gameBalance = responseObj;
                    if (auto) fetchBalance();
                    else showBalanceDialog(gameBalance);
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * The page is incremented before the request and is not rolled back if the load fails.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadMatches(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_match2;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Builds the views through initViews, so every view field must already be bound when this hook
     * runs.
     */
    @Override
    protected void isParentInvisible() {
        initViews();
    }


    @Override
    public void onClick(View v) {
        // The global throttle drops rapid repeated clicks for every case.
        if (ClickThrottle.isFastClick()) return;

        switch (v.getId()) {
            case R.id.ivRefresh:
                // Refreshing the wallet has its own throttle with a toast. The icon then spins
                // once over 1000 ms.
                if (ClickThrottle.checkFastClickWithToast(true)) return;
                dispatchUserVisible(false);
                ObjectAnimator
                        .ofFloat(ivRefresh, "rotation", 0f, 360f)
                        .setDuration(1000)
                        .start();
                break;
            case R.id.layBetInfo: //隐藏下注
            case R.id.ivBack://隐藏下注
            case R.id.ivFinish://隐藏下注
            case R.id.ivExit://隐藏下注
                // Turning polling off ends the odds chain at its next tick without removing the
                // callback. The view then returns to the match panel and the keyboard is hidden.
                polling = false;
                if (layBetInfo.getVisibility() == View.VISIBLE) {
                    hideBetInfo();
                }
                layMore.setVisibility(View.GONE);
                layOrder.setVisibility(View.GONE);
                layMatch.setVisibility(View.VISIBLE);
                layBalance.setVisibility(View.VISIBLE);
                if (etBet != null) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(etBet.getWindowToken(), 0);
                }

                break;
            case R.id.ivOrder: //订单列表
                layBetInfo.setVisibility(View.GONE);
                layMore.setVisibility(View.GONE);
                layMatch.setVisibility(View.GONE);
                layOrder.setVisibility(View.VISIBLE);
                layBalance.setVisibility(View.GONE);
                break;
            case R.id.layBet: //立即投注
                if (ClickThrottle.isFastClick()) return;
                // Fetches odds first and places the bet in the callback, so validation uses the
                // latest limits.
                loadOdds(true);
                break;
            case R.id.rtvRecharge:
                RechargeActivity.start(getActivity());
                break;
            case R.id.tvTransfer:
                // Reuses the cached balance entity when it exists. Otherwise it fetches the entity
                // first, and the dialog opens from the callback.
                if (gameBalance != null) {
                    showBalanceDialog(gameBalance);
                } else {
                    dispatchVisibilityToChildren(false);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus only if registered, because unregistering an unknown
        // subscriber is not needed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops polling and removes the pending runnable, so no odds request follows dismissal.
        super.onDismiss(dialog);
        polling = false;
        // 移除回调，停止轮询
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A MessageEvent of type 1 closes this dialog; other types are ignored.
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wallet is refreshed every time the fragment resumes.
        dispatchUserVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Docks the dialog at the bottom at full width and 496dp high, on a transparent background
        // that closes on an outside touch. The sizing is applied only when an activity and its
        // window manager are available.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = UiUtils.DensityUtils.dpToPx(requireContext(), 496);
                window.setAttributes(params);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }


    /**
     * Asks the server to return all game balances for the logged-in user. A result below 1 stops
     * here. If the user's auto-transfer flag is 1, the automatic balance refresh runs; otherwise
     * the transfer dialog opens. Example: allBalance 0.5 triggers nothing, while 3 with the flag
     * at 0 opens the dialog.
     */
    public void backAllGameCoin() {
        User loginUser = UserManager.getCurrentUser();
        HttpClient.getInstance().backAllGame(loginUser.getUid(), new ResultCallback<BackAllGameEntity>(
        ) {

            @Override
            public void onFinish() {
                LogUtils.log("doBackAllGameCoinApi onFinish");
            }

            @Override
            public void onResult(int status, String message, BackAllGameEntity data) {
                if (data != null) LogUtils.log(status + "," + message + "," + data);
                if (status == 0 && data != null) {
                    if (data.getAllBalance() < 1) return; //背包小于1 不转
                    if (UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getAutoUpBalance() == 1) {//自动转
                        if (data.getAllBalance() < 1) return; //背包小于1 不转
                        dispatchVisibilityToChildren(true);
                    } else {
                        dispatchVisibilityToChildren(false);
                    }
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * Builds two BetOrderFragments with arguments 0 and 5, titled unsettled and settled. The first
     * is kept in orderFragment so a successful bet can reload it. The local titles list is
     * separate from the field of the same name.
     */
    public void setupOrderTabs() {
        List<Fragment> listFragments = new ArrayList<>();
        orderFragment = BetOrderFragment.newInstance(0);
        BetOrderFragment allOrderFragment = BetOrderFragment.newInstance(5);

        listFragments.add(orderFragment);
        listFragments.add(allOrderFragment);

        List<CharSequence> titles = new ArrayList<>();
        titles.add(getString(R.string.unsettled));
        titles.add(getString(R.string.settled));
        TabFragmentAdapter viewPagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), listFragments, titles);
        vpOrder.setAdapter(viewPagerAdapter);
        vpOrder.setOffscreenPageLimit(titles.size());
        tabOrder.setViewPager(vpOrder);
    }
}
