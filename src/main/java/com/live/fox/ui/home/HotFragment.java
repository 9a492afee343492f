/*
 * Drives the home tab that shows a rotating advert banner, a horizontal game strip, a hot-game
 * strip and a two-column grid of live rooms. loadData fetches the hot-game list and fetches
 * adverts from AdvertRepository, though only when DataCache holds none. The live grid is rebuilt
 * from the cached live list on setup and on each EmptyMessageF event. Adapters and the refresh
 * listener are created in isUserVisible, so showGames and loadLiveList depend on it having run.
 * Click handlers check login, connectivity and repeated taps before opening game, web or live-room
 * screens.
 */
package com.live.fox.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppConstants;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.api2.HttpClient;
import com.live.fox.websocket.AttributionManager;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.Advert;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.language.LanguageManager;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.message.EmptyMessageF;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.ui.game.SupportGameDetailsActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.AdvertManager;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NetworkDialogUtils;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UiUtils.DensityUtils;
import com.live.fox.utils.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotFragment extends LoadingActionBarFragment {

    /**
     * Top-banner adverts of types 1, 11 and 1001. distributeAdverts clears and refills this list
     * on every call, then hands it to AdvertManager, the ad_banner store and setupBanner.
     */
    private List<Advert> adverts = new ArrayList<>();
    /**
     * Backing list of gameAdapter. showGames replaces its contents in place, so the adapter sees
     * the change after notifyDataSetChanged. onGameClick indexes it by adapter position.
     */
    private List<GameItem> games = new ArrayList<>();
    /**
     * Backing list of hotGameAdapter. onHotGameClick reads it by adapter position, so the list and
     * the adapter must stay in step.
     */
    private List<GameItem> hotGames = new ArrayList<>();
    /**
     * Live rooms of tag 1, rebuilt by loadLiveList and handed to liveAdapter.
     */
    private List<LiveListV2Entity.ListDataVosBean> liveList = new ArrayList<>();

    /**
     * Assigned by HotFragment_ViewBinding from the layout and set back to null by its unbind,
     * which is why callbacks check refreshLayout and convenientBanner for null.
     */
    ConvenientBanner<Advert> convenientBanner;
    RecyclerView rvGame;
    RecyclerView rvLive;
    RecyclerView rvHotLive;
    SmartRefreshLayout refreshLayout;
    LinearLayout layGame;
    TextView tvGameMore;
    LinearLayout ll_title;

    private BaseQuickAdapter gameAdapter;
    private BaseQuickAdapter hotGameAdapter;

    private LiveListAdapter liveAdapter;

    /**
     * Sets up the horizontal game strip over games. Each row shows the name and an icon loaded
     * through GlideUtils, and taps go to onGameClick with the row position.
     */
    private void initGameList() {
        LinearLayoutManager gameManager = new LinearLayoutManager(getActivity());
        gameManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGame.setLayoutManager(gameManager);
        gameAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_home_game_hot, games) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                ImageView gameIcon = (ImageView) helper.getView(R.id.ivIcon);
                TextView gameName = (TextView) helper.getView(R.id.tvName);
                gameName.setText(item.getName());
                gameName.setSelected(true);
                GlideUtils.loadImageWithPlaceholder(mContext, item.getIcon(), -1, gameIcon);

            }
        };

        rvGame.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onGameClick(adapter, view, position);
            }
        });
    }

    /**
     * Sets up the hot-game strip over hotGames with the same row layout as the game strip. Its
     * rows set only the name and load no icon, and taps go to onHotGameClick.
     */
    private void initHotLiveList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotLive.setLayoutManager(manager);
        hotGameAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_home_game_hot, hotGames) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                RoundedImageView gameIcon = (RoundedImageView) helper.getView(R.id.ivIcon);
                TextView gameName = (TextView) helper.getView(R.id.tvName);
                gameName.setText(item.getName());
                gameName.setSelected(true);
            }
        };
        rvHotLive.setAdapter(hotGameAdapter);
        hotGameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onHotGameClick(adapter, view, position);
            }
        });
    }

    public static HotFragment newInstance() {
        HotFragment fragment = new HotFragment();
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        // Registers the fragment with EventBus so that refreshLiveData receives EmptyMessageF
        // posts.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot;
    }

    /**
     * Fetches the two network-backed sections. The live grid is not loaded here but in
     * initLiveList.
     */
    @Override
    protected void loadData() {
        loadAdverts();
        loadHotGames();
    }

    /**
     * Builds all lists and listeners. initLiveList may call loadLiveList at once, which works
     * because it creates liveAdapter first. The game strip stays empty until loadHotGames fills
     * games.
     */
    @Override
    protected void isUserVisible() {
        applyStatusBarPadding(ll_title);
        UserManager.getUserInfo();

        initRefresh();
        initGameList();
        initLiveList();
        initHotLiveList();

        tvGameMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick2(v);
            }
        });
    }

    /**
     * Handler for the "more games" label. A user without stored info is sent to login selection;
     * anyone else gets the game center of the running MainActivity instance.
     */
    public void onClick2(View view) {
        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        MainActivity.instance.openGameCenter();
    }

    /**
     * Returns true only when the active network reports a validated connection. A null context
     * counts as connected. Below API 23 the capability check is skipped and false is returned, so
     * on such devices initLiveList always shows the no-network view.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return true;
        ConnectivityManager
                connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connect = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                connect = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }

        return connect;
    }

    /**
     * When the cache is non-empty, distributes the cached adverts and makes no request. Otherwise
     * it requests adverts and, for non-null data, saves them to DataCache before distributing. A
     * non-null empty response is still saved and distributed, which ends with the banner hidden.
     */
    private void loadAdverts() {
        List<Advert> adverts = DataCache.getAdverts();

        Log.e("--Advert--",adverts.size()+"----");
        if(DataCache.getAdverts().size()>0){
            distributeAdverts(adverts);
        } else{
            AdvertRepository.getInstance().loadAdverts(new ResultCallback<List<Advert>>() {
                @Override
                public void onResult(int code, String msg, List<Advert> data) {

                    if (data != null) {
                        DataCache.saveAdverts(data);
                        distributeAdverts(data);
                    }
                }
            });
        }
    }

    /**
     * Clears the grid and shows the empty layout inside rvLive's parent.
     */
    private void showEmptyLive() {
        liveAdapter.setNewData(null);
        liveAdapter.setEmptyView(R.layout.view_empty2, (ViewGroup) rvLive.getParent());
    }
    /**
     * Sorts adverts by type into the top-banner list and eight per-placement lists. It then
     * rewrites each placement's SpUtils store under the key "content" as a JSON array. Types 1, 11
     * and 1001 share the top banner, and any type not listed in the switch is dropped.
     */
    private void distributeAdverts(List<Advert> data) {
        List<Advert> banner2List = new ArrayList<>();
        List<Advert> gonggaoList = new ArrayList<>();
        List<Advert> liveroomTxtList = new ArrayList<>();
        List<Advert> liveroomPPList = new ArrayList<>();
        List<Advert> liveroomImageList = new ArrayList<>();
        List<Advert> liveroomBannerList = new ArrayList<>();
        List<Advert> gameBannerList = new ArrayList<>();
        List<Advert> tixianAd = new ArrayList<>();

        adverts.clear();
        for (Advert entity : data) {
            switch (entity.getType()) {
                case 11:

                    adverts.add(entity);
                    break;
                case 1:
                    adverts.add(entity);
                    break;
                case 2:
                    banner2List.add(entity);
                    break;
                case 3:
                    gonggaoList.add(entity);
                    break;
                case 4:
                    liveroomTxtList.add(entity);
                    break;
                case 5:
                    liveroomPPList.add(entity);
                    break;
                case 6:
                    liveroomBannerList.add(entity);
                    break;
                case 7:
                    liveroomImageList.add(entity);
                    break;
                case 8:
                    gameBannerList.add(entity);
                    break;
                case 9:
                    tixianAd.add(entity);
                    break;
                case 1001:
                    entity.getJumpUrl();
                    adverts.add(entity);
                    break;
            }
        }

        AdvertManager.getInstance().updateAdverts(adverts);
        // Every store is cleared first, so a placement missing from this batch keeps no stale
        // content. Example: types [1, 2, 2, 9] write one entry to ad_banner, two to ad_banner2 and
        // one to tixianAd, while the other six stores stay empty.
        SpUtils.getInstance("ad_banner").clear();
        SpUtils.getInstance("ad_banner2").clear();
        SpUtils.getInstance("ad_gonggao").clear();
        SpUtils.getInstance("ad_liveroomTxt").clear();
        SpUtils.getInstance("ad_liveroomPP").clear();
        SpUtils.getInstance("ad_liveroomBanner").clear();
        SpUtils.getInstance("ad_liveroomImage").clear();
        SpUtils.getInstance("ad_gameBanner").clear();//游戏推荐位轮播
        SpUtils.getInstance("tixianAd").clear();


        if (adverts.size() > 0) {
            LogUtils.debug("Banner1:" + adverts.size());
            SpUtils.getInstance("ad_banner").put("content", new Gson().toJson(adverts));
        }

        if (banner2List.size() > 0) {
            SpUtils.getInstance("ad_banner2").put("content", new Gson().toJson(banner2List));
        }

        if (gonggaoList.size() > 0) {
            SpUtils.getInstance("ad_gonggao").put("content", new Gson().toJson(gonggaoList));
        }

        if (liveroomTxtList.size() > 0) {
            SpUtils.getInstance("ad_liveroomTxt").put("content", new Gson().toJson(liveroomTxtList));
        }

        if (liveroomPPList.size() > 0) {
            SpUtils.getInstance("ad_liveroomPP").put("content", new Gson().toJson(liveroomPPList));
        }

        if (liveroomBannerList.size() > 0) {
            SpUtils.getInstance("ad_liveroomBanner").put("content", new Gson().toJson(liveroomBannerList));
        }

        if (liveroomImageList.size() > 0) {
            SpUtils.getInstance("ad_liveroomImage").put("content", new Gson().toJson(liveroomImageList));
        }
        if (gameBannerList.size() > 0) {
            SpUtils.getInstance("ad_gameBanner").put("content", new Gson().toJson(gameBannerList));
        }
        //提现Ad存储
        if (tixianAd.size() > 0) {
            SpUtils.getInstance("tixianAd").put("content", new Gson().toJson(tixianAd));
        }
        // Called last, so the banner is set up after the stores are written, using the same
        // top-banner list.
        setupBanner(adverts);
    }

    /**
     * Copies the hot-game response into games, hides the whole game section when the list is
     * empty, then redraws the strip.
     */
    private void showGames(List<GameItem> list) {
        games.clear();
        games.addAll(list);

        if (games.size() == 0) {
            layGame.setVisibility(View.GONE);
        } else {
            layGame.setVisibility(View.VISIBLE);
        }
        gameAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server for the current activity. On code 0 with data, it opens the activity link in
     * a web view with the activity id and the user's uid appended; for example, link "/act", id 7
     * and uid 42 give "/act?activityId=7&uid=42". It relies on UserManager.getUserInfo() being
     * non-null, which onBannerClick ensures by passing checkLogin first.
     */
    public void openActivity() {
        HttpClient.getInstance().getActivityInfo(new ResultCallback<ActivityEntity>() {
            @Override
            public void onResult(int code, String msg, ActivityEntity data) {
                if (code == 0 && data != null) {
                    String jumlink = data.getActivityLink();
                    int activityId = data.getActivityId();
                    jumlink = jumlink + "?activityId=" + activityId + "&uid=" + UserManager.getUserInfo().getUid();
                    WebViewActivity.start(getActivity(), data.getTitle(), jumlink);
                }
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<String> result) {
                super.onError(result);
            }
        });
    }

    /**
     * Loads the hot-game list through Retrofit and feeds it to showGames, which fills games. Both
     * outcomes end any running pull-to-refresh, and an error or null data hides the game section.
     */
    public void loadHotGames() {
        RetrofitManager.getInstance().create(HttpService.class).hotGame()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameItem>>(this) {
                    @Override
                    public void onError(String msg, String errorCode) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        layGame.setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameItem>> root) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (root.getData() != null) {
                            showGames(root.getData());
                        } else {
                            layGame.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Rebuilds liveList from the cached live list. It finds the first tag with id 1 and keeps, in
     * cache order, each entry whose liveId is in that tag's liveIds. Example: cached rooms 5, 8, 9
     * and tag 1 ids [9, 5] give [5, 9]. If there is no tag 1, no match or an empty cache, the
     * empty view is shown instead.
     */
    public void loadLiveList() {
        liveList.clear();
        LiveListV2Entity entity = DataCache.getLiveListV2();
        if (entity.getListDataVos().size() > 0) {
            for (LiveListV2Entity.TagListVOSBean tag : entity.getTagListVOS()) {
                if (tag.getTagId() == 1) {
                    for (LiveListV2Entity.ListDataVosBean bean : entity.getListDataVos()) {
                        if (tag.getLiveIds().contains(bean.getLiveListRoomBaseVO().getLiveId())) {
                            liveList.add(bean);
                        }
                    }
                    break;
                }
            }
        }
        if(liveList.size()>0){
            liveAdapter.setNewData(liveList);
        }else{
            showEmptyLive();
        }
    }

    /**
     * Sets up the two-column vertical grid with a 4dp gap and an initially empty adapter. Without
     * a validated network it shows the no-network view and skips loading; otherwise it fills the
     * grid from the cache.
     */
    public void initLiveList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rvLive.setLayoutManager(layoutManager);
        rvLive.addItemDecoration(new GridDividerDecoration(DensityUtils.dp2px(requireActivity(), 4.0F)));

        liveAdapter = new LiveListAdapter(getActivity(), new ArrayList<>());
        rvLive.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onLiveItemClick(adapter, view, position);

            }
        });

        if (!isNetworkAvailable(getActivity())) {
            liveAdapter.setEmptyView(R.layout.view_no_net, (ViewGroup) rvLive.getParent());
        } else {
            loadLiveList();
        }

    }

    /**
     * Disables load-more when the content does not fill the screen, and hands pull-to-refresh to a
     * HotFragmentRefreshListener built around this fragment.
     */
    public void initRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new HotFragmentRefreshListener(this));
    }

    /**
     * Requires stored user info. A game of type 100 opens the details screen with its id and URL;
     * any other type opens the full-screen web view with the whole item.
     */
    public void onGameClick(BaseQuickAdapter adapter, View view, int position) {//游戏
        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }

        GameItem game = games.get(position);
        if (game.getType() == 100) {
            SupportGameDetailsActivity.launch(getActivity(), game.getGameId(), game.getGameUrl());
        } else {
            GameFullWebViewActivity.startWithGameItem(requireActivity(), game);
        }
    }


    /**
     * Runs its checks in order: connectivity, then stored user info, then AttributionManager,
     * whose active state shows a tip dialog and stops. Ad entries open VidoPlayActivity; other
     * entries open the live room.
     */
    public void openLive(LiveListV2Entity.ListDataVosBean bean, int position) {
        if (!NetworkUtils.isConnected()) {
            NetworkDialogUtils.showNetworkDialog(requireActivity());
            //没网络了
            return;
        }

        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }

        if (AttributionManager.getInstance().isActive()) {
            TipCenterDialog.start(requireActivity(), getString(R.string.app_fbs_min));
            return;
        }

        // An ad entry with a blank jump URL does nothing.
        if (bean.getLiveListRoomBaseVO().getIsAd() == 1) {
            //内链为true 外链为false
            if (StringUtils.isBlank(bean.getLiveListRoomBaseVO().getAdJumpUrl())) {
                return;
            }
            boolean isInternalLink = bean.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http") ? false : true;
            Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
            intent.putExtra("type", isInternalLink ? 1 : 0); //0 外链 1 内链
            intent.putExtra("url", bean.getLiveListRoomBaseVO().getAdJumpUrl());//地址
            getActivity().startActivity(intent);
        } else {
            if (UserManager.getUserInfo() == null) {
                LoginModeSelActivity.start(requireActivity());
                return;
            }
            // The throttle applies only to live rooms, after the login check, so ad entries are
            // not throttled here.
            if (ClickThrottle.isRepeatedWithin(2000L)) {
                return;//防止暴力点击
            }
            PlayLiveActivity.start(getActivity(), bean);
        }
    }

    /**
     * Pull-to-refresh path. It reloads adverts and hot games and asks LiveListRepository to reload
     * the live list with the refresh layout. loadAdverts still prefers cached adverts, so a
     * refresh makes no advert request while the cache is non-empty.
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        loadAdverts();
        loadHotGames();
        LiveListRepository.loadLiveList(layout, null);
    }

    public void onBannerClick(List<Advert> datas, int idx) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            NetworkDialogUtils.showNetworkDialog(requireActivity());
            //没网络了
            return;
        }
        if (!StringUtils.isBlank(datas.get(idx).getJumpUrl())) {
            if (UserManager.checkLogin(getActivity())) {
                StringBuilder sb = new StringBuilder();
                sb.append(datas.get(idx).getJumpUrl());
                sb.append(datas.get(idx).getJumpUrl().contains("?") ? "&" : "?");
                sb.append("device=android");
                sb.append("&");
                sb.append("lang=" + LanguageManager.getRegionCode());
                sb.append("&");
                sb.append("token=" + SpUtils.getInstance("userinfo").getString("token", ""));
                sb.append("&");
                sb.append("os=" + AppConstants.OS);
                sb.append("&");
                sb.append("udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance()));
                String url = sb.toString();
                if (datas.get(idx).getOpenWay() == 0) {
                    if (datas.get(idx).getType()==11){
                        openActivity();
                    }else{
                        FragmentContentActivity.startWithUrl(requireActivity(),"",url);
                    }
                } else {
                    JumpUtils.openBrowser(requireActivity(), url);
                }


            }
        }
    }

    /**
     * Drops fast clicks and requires user info, then opens the details screen for the hot game at
     * that position.
     */
    public void onHotGameClick(BaseQuickAdapter adapter, View view, int position) {//热门游戏推荐
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }

        GameItem game = hotGames.get(position);
        SupportGameDetailsActivity.launch(getActivity(), game.getGameId(), game.getGameUrl());
    }

    /**
     * Maps the tapped grid item to its entry in the cached live list by liveId, so openLive gets
     * the cache entry and its index in that list. The first match wins, and no match does nothing.
     */
    public void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
            return;
        }
        LiveListV2Entity.ListDataVosBean bean = liveAdapter.getItem(position);
        if (liveAdapter.getItem(position) == null) {
            return;
        }
        if (bean != null) {
            for (int j = 0; j < DataCache.getLiveListV2().getListDataVos().size(); j++) {
                if (bean.getLiveListRoomBaseVO().getLiveId() == DataCache.getLiveListV2().getListDataVos().get(j).getLiveListRoomBaseVO().getLiveId()) {
                    openLive(DataCache.getLiveListV2().getListDataVos().get(j), j);
                    break;
                }
            }
        }
    }

    /**
     * With a non-empty list and a bound banner, sets the pages, the centered dot indicator and the
     * click handler. Turning at 5000 ms starts only if the banner is not already turning, so
     * repeated calls don't restart it. A null or empty list hides the banner.
     */
    public void setupBanner(List<Advert> datas) {
        if (datas != null && !datas.isEmpty() && convenientBanner != null) {
            convenientBanner.setPages(HotBannerViewHolderCreator.INSTANCE, datas).setPageIndicator(new int[]{R.drawable.shape_banner_dot_normal,
                    R.drawable.shape_banner_dot_sel})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(5000L);
            }

            convenientBanner.setOnItemClickListener(new BannerClick(this, datas));
        } else if (convenientBanner != null) {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it updates the grid adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveData(EmptyMessageF event) {
        loadLiveList();
    }

    /**
     * Page holder for the banner. createView inflates one page and keeps its image view, and
     * UpdateUI then loads an advert into that view, so the two must be called in that order for
     * each page.
     */
    public static class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<Advert> {
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_banner, null);
            imageView = (RoundedImageView) view.findViewById(R.id.home_banner_image);

            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Advert data) {
            // Plain content is used as the image address as it stands; JSON content is first
            // reduced to a single language's value.
            String banner = data.getContent();
            // multi-language content arrives as a JSON object
            if(banner.startsWith("{")&&banner.endsWith("}")){
                banner = LanguageUtilsEntity.getLanguage(new Gson().fromJson(banner, LanguageUtilsEntity.class));
            }

            // Passes the "banner" tag and the advert id along with the address, the default banner
            // drawable and an empty transformation array.
            GlideUtils.loadCachedOrUrlImage(context, "banner", data.getId(), banner,
                   R.drawable.img_default_banner, imageView, new Transformation[0]);

        }

    }
}
