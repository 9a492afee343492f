/*
 * Drives a game lobby screen: an advert banner, a scrolling notice, the user's name, level and
 * balance, and a vertical tab list kept in step with a vertical list of game columns. When the
 * fragment becomes visible, isUserVisible calls initViews, which first shows columns and adverts
 * already held in DataCache and then asks the server for fresh ones. Both lists read the same
 * shared state: columns backs the tabs, selectedTabIndex marks the highlighted tab, and
 * isScrolling stops scroll events from changing the selected tab while a tab click is scrolling
 * the game list. Pull-to-refresh reloads every section, and EventBus messages push new columns or
 * a new balance text.
 */
package com.live.fox.ui.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BalancePopupWindow;
import com.live.fox.dialog.TurntableDialog;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.Advert;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GameStatement;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.User;
import com.live.fox.language.LanguageManager;
import com.live.fox.message.EmptyMessageD;
import com.live.fox.message.TextMessage;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.game.adapter.GameAdapter;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.MyBalanceNewActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.TransactionActivity2;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.CalcUtils;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.DepthPageTransformer;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.CenterLinearLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment1 extends LoadingActionBarFragment implements View.OnClickListener {
    ImageView ivTip;
    ConvenientBanner gBanner;
    RelativeLayout layout_gonggao;
    MarqueeView tvNotice;
    SmartRefreshLayout refreshLayout;
    TextView tvNickname, tvLevel, tvMoney;
    /**
     * Set only by loadGameStatement: zero unless the statement requires withdraw flow and a user
     * is logged in.
     */
    double goldCoinBalance;
    private BaseQuickAdapter tabAdapter;
    private GameAdapter gameAdapter;
    /**
     * The list given to the tab adapter; it is refilled in place with clear and addAll rather than
     * replaced.
     */
    private List<GameColumn> columns = new ArrayList<>();
    /**
     * -1 matches no adapter position, so no tab is highlighted until a scroll or a click sets it.
     */
    private int selectedTabIndex = -1; // 初始时没有选中的Tab

    RecyclerView rvTab;
    /**
     * Set by onTabClick and cleared when rvGame goes idle, so the scroll listener does not
     * reselect tabs while the list scrolls to the clicked column.
     */
    private boolean isScrolling = false;
    RelativeLayout ll_title;
    /**
     * Title used to match a tab to a game column in either direction.
     */
    private String currentTitle;
    RecyclerView rvGame;
    GameStatement gameStatement;
    User user;
    LinearLayout llBanner;
    /**
     * Read from the "type" argument in initViews; the value 2 hides the title bar.
     */
    private int titleType;

    //广告
    private void loadBanner() {
        // Fetches banner adverts with request argument 16 and always ends the pull-to-refresh
        // animation. The banner is rebuilt only when the cache was empty, because initViews has
        // already built it from cached adverts. The cache is then overwritten, so fresh adverts
        // replacing cached ones show at the next initViews.
        RetrofitManager.getInstance().create(HttpService.class)
                .getGameAdV(16)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<Advert>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<Advert>> rxRoot) {
                        refreshLayout.finishRefresh();
                        // An empty advert list leaves the banner's visibility as it was.
                        if (rxRoot != null && rxRoot.getData().size() > 0) {
                            llBanner.setVisibility(View.VISIBLE);

                            List<Advert> list = DataCache.getGameAdverts();
                            if (list.size() <= 0) {
                                setupBanner(rxRoot.getData());
                            }
                            DataCache.setGameAdverts(rxRoot.getData());
                        }
                    }
                });
    }

    public static GameFragment1 newInstance() {
        return new GameFragment1();
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_fragment1;
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View v) {
        // Each click is routed by view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.ivService://客服
                // Opens the login chooser when no user is stored after checkUser, and customer
                // service otherwise.
                if (UserManager.checkUser(requireContext())) {
                    if (UserManager.getUser() == null) {
                        LoginModeSelActivity.start(requireActivity());
                    } else {
                        ServicesActivity.start(getActivity());
                    }
                }
                break;

            case R.id.tvRecord://转账记录
                TransactionActivity2.start(requireActivity());
                break;

            case R.id.ivRetrieve://一键回收

                // Ignores repeated taps so the reclaim request is not sent several times.
                if (ClickThrottle.isTooFrequent()) return;
                retrieveCoin();

                break;
            case R.id.layTransfer://额度转换
                MyBalanceNewActivity.start(requireActivity());

                break;
            case R.id.layDeposit://存款
                RechargeActivity.start(requireActivity());
                break;
            case R.id.layWithdrawal://取款
                MoneyOutActivity.start(requireActivity());
                break;


            case R.id.ivTip://一键回收提醒
                // The popup is created on first use and reused for later taps.
                if (tipDialog == null) {
                    tipDialog = new BalancePopupWindow(getActivity(), ivTip);
                }
                tipDialog.showAtAnchor();
                break;
        }
    }

    private BalancePopupWindow tipDialog;

    /**
     * Does nothing when logged out. On success it shows a toast and reloads the balance into
     * tvMoney.
     */
    public void retrieveCoin() {
        if (UserManager.getUser() == null) return;
        RetrofitManager.getInstance().create(HttpService.class)
                .backAllGameCoin()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {
                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> t) {
                        ToastUtils.showCenteredText(getString(R.string.tab_change_success));
                        UserManager.refreshBalance(getActivity(), tvMoney, false);
                    }
                });
    }


    //显示活动转盘
    public void showActivityTurntable() {
        // The uid is sent as a string, or as an empty string when no user is logged in.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getUser() != null ? UserManager.getUser().getUid() + "" : "");
        RetrofitManager.getInstance().create(HttpService.class)
                .getActivityHome(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ActivityEntity>(this) {
                    @Override
                    public void onSuccess(RxRoot<ActivityEntity> t) {
                        if (t.getData() != null) {
                            TurntableDialog turntableDialog = TurntableDialog.newInstance();
                            // Skips showing when the dialog reports it is already on screen.
                            if (turntableDialog != null && !turntableDialog.showing) {
                                turntableDialog.show(getChildFragmentManager(), "turntable");
                                turntableDialog.setListener(() -> {
                                    if (UserManager.checkUser(getActivity())) {
                                        // The activity page URL carries the activity id, uid, os
                                        // type and device id as query parameters; it opens only
                                        // after checkUser passes.
                                        String url = t.getData().getActivityLink() + "?activityId=" + t.getData().getActivityId() + "&uid=" + UserManager.getUser().getUid() + "&os=" + AppState.osType + "&udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance());
                                        Log.e("----------url---", url);
                                        WebViewActivity.start(getActivity(), t.getData().getTitle(), url);
                                        turntableDialog.dismiss();
                                    }
                                });
                            }
                        }

                    }
                });

    }


    //会员流水
    public void loadGameStatement() {
        // Every result dismisses the loading indicator; a non-zero code shows the server message
        // instead of updating state.
        HttpClient.getInstance().getGameStatement(new ResultCallback<GameStatement>() {
            @Override
            public void onResult(int code, String msg, GameStatement data) {
                GameFragment1.this.dismissLoading();
                if (code == 0) {
                    gameStatement = data;
                    boolean needFlow = gameStatement.isWithdraw();
                    user = UserManager.getUser();
                    // Zero when the statement does not require withdraw flow or no user is stored;
                    // otherwise the user's gold coins are converted with the rate string from
                    // BalanceUnit, which must parse as a double.
                    goldCoinBalance = needFlow && user != null ? CalcUtils.convert(user.getGoldCoin(), Double.parseDouble(BalanceUnit.getRate())) : 0;
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }


    /**
     * Uses a local user, so the user field keeps its earlier value.
     */
    public void refreshUserInfo() {
        User user = UserManager.getUser();
        if (user != null) {
            tvNickname.setText(user.getNickname());
            //查询余额
            UserManager.refreshBalance(getActivity(), tvMoney, false);
        }
    }

    // 是否有公告
    public void loadNotice() {
        // The notice comes from the "ad_gonggao" preferences under "content" as a JSON array of
        // adverts; a blank value hides the notice bar.
        layout_gonggao.setVisibility(View.VISIBLE);
        String jsonAd = SpUtils.getInstance("ad_gonggao").getString("content", "");
        if (StringUtils.isBlank(jsonAd)) {
            layout_gonggao.setVisibility(View.GONE);
        } else {
            layout_gonggao.setVisibility(View.VISIBLE);
            List<Advert> mAdList = GsonUtils.parseList(jsonAd, Advert[].class);
            // Only the first advert is shown. Content wrapped in braces is read as a per-language
            // object and reduced to the current language's text.
            String str = mAdList.get(0).getContent();
            if (str.startsWith("{") && str.endsWith("}")) {
                Gson gson = new Gson();
                LanguageUtilsEntity bean = gson.fromJson(str, LanguageUtilsEntity.class);
                str = LanguageUtilsEntity.getLanguage(bean);
            }
            tvNotice.setContent(str);
            tvNotice.setOnClickListener(view -> onNoticeClick(mAdList, view));
        }
    }

    /**
     * Sets up both lists, the banner, the user header and the refresh listener, then starts the
     * network loads.
     */
    public void initViews() {
        if (getArguments() != null) {
            titleType = getArguments().getInt("type", 0);

            Log.e("titleType", "===11=========titleType====>" + titleType);
        }
        Log.e("titleType", "======22======titleType====>" + titleType);
        //隐藏

        if (titleType == 2) {
            ll_title.setVisibility(View.GONE);

        }
        user = UserManager.getUser();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        gameAdapter = new GameAdapter(this);
        rvGame.setLayoutManager(layoutManager);
        rvGame.setAdapter(gameAdapter);

        // Cached columns fill both adapters at once; with no cache, the game list request fills
        // them later.
        if (DataCache.getGameColumns().size() > 0) {
            gameAdapter.setColumns(DataCache.getGameColumns());
            columns.clear();
            columns.addAll(DataCache.getGameColumns());
        } else {
            loadGameList(11);
        }

        CenterLinearLayoutManager centerLayoutManager = new CenterLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvTab.setLayoutManager(centerLayoutManager);
        // Each tab row is drawn from selectedTabIndex: the selected row gets the chosen
        // background, white text, the active icon and the grow animation, and the others get the
        // plain style.
        rvTab.setAdapter(tabAdapter = new BaseQuickAdapter<GameColumn, BaseViewHolder>(R.layout.item_game_tab, columns) {
            @Override
            protected void convert(BaseViewHolder helper, GameColumn item) {

                TextView tvName = helper.getView(R.id.tvName);
                LinearLayout layItem = helper.getView(R.id.layItem);
                ImageView ivLogo = helper.getView(R.id.ivLogo);
                String icon;
                if (helper.getAdapterPosition() == selectedTabIndex) {
                    layItem.setBackgroundResource(R.drawable.ic_game_tab_choose);
                    tvName.setTextColor(getResources().getColor(R.color.white));
                    icon = item.getIconActive();
                    scaleUp(layItem);
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.colorFC839C));
                    layItem.setBackgroundResource(R.drawable.ic_game_tab_choose_n);
                    icon = item.getIcon();
                    scaleDown(layItem);
                }
                GlideUtils.loadCachedImage(getActivity(), "game", icon, -1, ivLogo);
                tvName.setText(item.getTitle());
                // A TextView marquee only runs while selected; a repeat limit of -1 scrolls long
                // titles without end.
                tvName.setSelected(true);
                tvName.setMarqueeRepeatLimit(-1);
            }
        });
        rvGame.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("StateChanged", "============>" + newState);
                // Only the idle state gives control back to the scroll listener after a tab-driven
                // scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped while a tab click is scrolling, so positions passed on the way do not
                // reselect tabs.
                if (isScrolling) return;

                // The title of the top visible game column picks the tab: if row 3 is at the top
                // and its title equals tab 2's title, tab 2 is selected, centered and redrawn.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                List<GameColumn> tabList = tabAdapter.getData();
                if (gameAdapter.getData().size() > 0) {
                    currentTitle = gameAdapter.getData().get(firstVisibleItemPosition).getTitle();
                    for (int i = 0; i < tabList.size(); i++) {
                        // The selectedTabIndex check avoids redrawing and rescrolling when the
                        // matching tab is already selected.
                        if (tabList.get(i).getTitle().equals(currentTitle) && selectedTabIndex != i) {
                            selectedTabIndex = i;
                            centerLayoutManager.smoothScrollToPosition(rvTab, new RecyclerView.State(), i);
                            tabAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        tabAdapter.setOnItemClickListener((adapter, view, position) ->
                onTabClick(layoutManager, centerLayoutManager, adapter, view, position));

        // Cached adverts are shown at once, and loadBanner then fetches new ones.
        if (DataCache.getGameAdverts().size() > 0) {
            llBanner.setVisibility(View.VISIBLE);
            setupBanner(DataCache.getGameAdverts());
        }
        loadBanner();

        if (user != null) {
            tvNickname.setText(user.getNickname());

            // Builds the level badge as styled text for tvLevel.
            com.live.fox.utils.SpanUtils spanUtils = new com.live.fox.utils.SpanUtils();
            ChatSpanUtils.getInstance().appendLevel(spanUtils, user.getUserLevel(), requireActivity());
            tvLevel.setText(spanUtils.create());
            tvNickname.setText(user.getNickname());
        }


        loadNotice();
        UserManager.refreshBalance(getActivity(), tvMoney, false);

        loadGameStatement();

        // Pull-to-refresh reloads columns, banner, notice, user info and statement; the column and
        // banner responses end the refresh animation.
        refreshLayout.setOnRefreshListener(layout -> {
            loadGameList(11);
            loadBanner();
            loadNotice();
            //查询余额
            refreshUserInfo();
            loadGameStatement();
        });
        // A transparent footer adds space after the last tab.
        View footer = getLayoutInflater().inflate(R.layout.view_transparent, rvTab, false);
        tabAdapter.addFooterView(footer);
    }

    /**
     * Without an attached activity it only dismisses loading; otherwise it opens the game in a
     * full-screen web activity.
     */
    public void openGame(GameItem gameItem) {
        Log.e("loginGame----", "==gameItem===" + gameItem.toString());
        Log.e("loginGame", "==============>" + getActivity());
        if (getActivity() == null) {
            dismissLoading();
            return;
        }
        GameFullWebViewActivity.start(requireActivity(), gameItem);
    }


    //点击广告
    public void onBannerClick(List<Advert> mAdList, int position) {
        // Fast repeat taps, blank jump URLs and users who fail checkUser are ignored.
        if (ClickThrottle.isFastClick()) return;
        if (!StringUtils.isBlank(mAdList.get(position).getJumpUrl())) {
            if (UserManager.checkUser(getActivity())) {
                // "&" is chosen when the URL already has a query and "?" when it has none, so "/p"
                // becomes "/p?device=android..." and "/p?a=1" becomes "/p?a=1&device=android...".
                // The saved token, os type, device id and current time in milliseconds follow.
                String url = mAdList.get(position).getJumpUrl()
                        + (mAdList.get(position).getJumpUrl().contains("?") ? "&" : "?") + "device=android&lang=" + LanguageManager.getRegionCode()
                        + "&token=" + SpUtils.getInstance("userinfo").getString("token", "")
                        + "&os=" + AppState.osType
                        + "&udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance())
                        + "&time=" + System.currentTimeMillis();

                // Open way 0 opens inside the app, and type 11 shows the turntable instead of the
                // URL; any other open way goes through JumpUtils.
                if (mAdList.get(position).getOpenWay() == 0) {
                    if (mAdList.get(position).getType() == 11) {
                        showActivityTurntable();//活动转盘
                    } else {
                        FragmentContentActivity.startWithUrl(requireActivity(), "", url);
                    }
                } else {
                    JumpUtils.openUrl(requireActivity(), url);
                }
            }
        }
    }

    /**
     * Builds one banner page: createView inflates the page and keeps its image view, and UpdateUI
     * loads that page's image into it.
     */
    public static class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<Advert> {

        private RoundedImageView imageView;


        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_banner, null);
            imageView = view.findViewById(R.id.home_banner_image);

            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Advert data) {
            // Content in braces is a per-language object reduced to the current language's value;
            // other content is used as is for the image, with the advert id and the "banner" group
            // passed alongside it.
            String str = data.getContent();

            if (str.startsWith("{") && str.endsWith("}")) {
                Gson gson = new Gson();
                LanguageUtilsEntity bean = gson.fromJson(str, LanguageUtilsEntity.class);
                str = LanguageUtilsEntity.getLanguage(bean);
            } else {
                str = data.getContent();
            }
            GlideUtils.loadCachedOrUrlImage(context, "banner", data.getId(), str, R.drawable.img_default_banner, imageView);
        }
    }

    /**
     * A null list or a missing banner view hides the banner container instead.
     */
    public void setupBanner(List<Advert> list) {
        if (list != null && gBanner != null) {
            gBanner.setPages(BannerHolder::new, list)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            gBanner.getViewPager().setPageTransformer(true, new DepthPageTransformer());
            // A single page is not looped.
            if (list.size() == 1) {
                gBanner.setCanLoop(false);
            }
            // Starts turning every 5000 ms only if not already turning, so repeat calls do not
            // restart the timer.
            if (!gBanner.isTurning()) {
                gBanner.startTurning(5000);
            }
            // The listener captures this list, so click positions index the adverts that were set.
            gBanner.setOnItemClickListener(position -> onBannerClick(list, position));
        } else {
            if (llBanner != null) llBanner.setVisibility(View.GONE);

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment also dismisses any loading indicator left showing.
        if (hidden) {
            dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The statement is reloaded on every resume, so goldCoinBalance follows the latest
        // withdraw-flow state.
        loadGameStatement();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void isUserVisible() {
        // Status bar and action bar are set up before initViews builds the content.
        initStatusBar();
        initActionBar();
        setStatusBarColor(getResources().getColor(R.color.colorFF9FB0));
        initViews();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EmptyMessageD event) {
        // Fills both lists from the cache only when it holds columns; an empty cache leaves the
        // screen unchanged.
        if (DataCache.getGameColumns().size() > 0) {
            gameAdapter.setColumns(DataCache.getGameColumns());
            columns.clear();
            columns.addAll(DataCache.getGameColumns());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TextMessage event) {
        // The message text must parse as a double; it is formatted and shown as the balance.
        tvMoney.setText(NumberFormatUtils.format(Double.parseDouble(event.text)));
    }

    // 选中Tab时的放大动画
    private void scaleUp(View view) {
        // Grows both axes from 0.85 to 1.0 over 300 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.85f, 0.9f, 0.95f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.85f, 0.9f, 0.95f, 1.0f);

        scaleX.setDuration(300);
        scaleY.setDuration(300);

        scaleX.start();
        scaleY.start();
    }

    private void scaleDown(View view) {
        // Keeps both axes at 1.0 for 300 ms, so a row view that was scaled ends at full size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.0f, 1.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.0f, 1.0f, 1.0f);

        scaleX.setDuration(300);
        scaleY.setDuration(300);

        scaleX.start();
        scaleY.start();
    }

    /**
     * Requests columns for the given type and the app platform, ends the refresh animation and
     * dismisses loading.
     */
    public void loadGameList(int type) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getGameDetailList(type, AppUtils.getPlatform())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameColumn>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<GameColumn>> rxRoot) {
                        refreshLayout.finishRefresh();
                        GameFragment1.this.dismissLoading();
                        if (rxRoot != null && rxRoot.getData() != null) {

                            // Walks backwards so removing an item does not shift indices still to
                            // be checked; only uiType 1, 2 or 3 is kept, so types [1, 4, 2] become
                            // [1, 2].
                            for (int i = rxRoot.getData().size() - 1; i >= 0; i--) {
                                if (rxRoot.getData().get(i).getUiType() != 1 && rxRoot.getData().get(i).getUiType() != 2 && rxRoot.getData().get(i).getUiType() != 3)
                                    rxRoot.getData().remove(i);
                            }
                            // Tabs, cache and game list all get the same filtered columns, which
                            // keeps their titles matched for syncing.
                            columns.clear();
                            columns.addAll(rxRoot.getData());
                            tabAdapter.notifyDataSetChanged();

                            DataCache.setGameColumns(rxRoot.getData());
                            gameAdapter.setColumns(rxRoot.getData());
                        } else {
                            // With no data, the server message is shown and the lists keep their
                            // contents.
                            ToastUtils.showCenteredText(rxRoot.getMsg());
                        }
                    }
                });
    }

    /**
     * Uses only the first advert and opens its jump URL unchanged: in the app for open way 0,
     * through JumpUtils otherwise; a blank URL is ignored.
     */
    public void onNoticeClick(List<Advert> mAdList, View view) {
        if (!StringUtils.isBlank(mAdList.get(0).getJumpUrl())) {
            if (mAdList.get(0).getOpenWay() == 0) {
                FragmentContentActivity.startWithUrl(getActivity(), "", mAdList.get(0).getJumpUrl());
            } else {
                JumpUtils.openUrl(getActivity(), mAdList.get(0).getJumpUrl());
            }
        }
    }

    /**
     * Sets isScrolling before scrolling so the scroll listener leaves the selection alone.
     */
    public void onTabClick(LinearLayoutManager layoutManager, CenterLinearLayoutManager centerLayoutManager, BaseQuickAdapter adapter, View view, int position) {
        currentTitle = columns.get(position).getTitle();
        isScrolling = true;
        // Scrolls to the first game column whose title equals the tab's title; with no match the
        // game list stays where it is.
        for (int i = 0; i < gameAdapter.getData().size(); i++) {
            if (gameAdapter.getData().get(i).getTitle().equals(currentTitle)) {
                layoutManager.smoothScrollToPosition(rvGame, new RecyclerView.State(), i);
                break;
            }
        }
        // The clicked tab is selected, centered and redrawn whether or not a matching column was
        // found.
        selectedTabIndex = position;
        centerLayoutManager.smoothScrollToPosition(rvTab, new RecyclerView.State(), position);
        tabAdapter.notifyDataSetChanged();
    }
}
