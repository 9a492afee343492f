/*
 * Home screen fragment: when it becomes visible it builds a tabbed ViewPager of live-list
 * fragments from home column data, taken from the AppConfig cache or fetched from the server, and
 * fires background requests for the activity popup, the chip list and attribution startup.
 * setupTabs and onResume both rebuild the tab adapter from the same column list, and currentTab,
 * written by the page listener, carries the selected page across rebuilds. It also receives
 * ContentMessage events on the main thread and dispatches each socket JSON envelope by protocol
 * number to repositories, EventBus re-posts, icon config downloads, reservation popups or
 * AppsFlyer recharge tracking. initData must run before any tabs are built, since setupTabs adds
 * the hot and promote fragments that initData creates.
 */
package com.live.fox.ui.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.live.fox.AppFlags;
import com.live.fox.AppState;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.websocket.AttributionManager;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TurntableDialog;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.HomeColumn;
import com.live.fox.entity.WsEntity;
import com.live.fox.entity.WsInfoEntity;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.app.event.MessageEvent2;
import com.live.fox.message.ContentMessage;
import com.live.fox.message.EnterRoomMessage;
import com.live.fox.message.RoomInfoAltMessage;
import com.live.fox.message.RoomWatermarkMessage;
import com.live.fox.message.StringMessage;
import com.live.fox.socket.RoomWsSender;
import com.live.fox.svga.PicDownloadManager;
import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.FileUtils2;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.tab.SimpleTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the search, preview and customer-service icons; the view fields below are not
 * assigned in this class, yet they are used as soon as isUserVisible runs.
 */
public class HomeFragment extends LoadingActionBarFragment implements View.OnClickListener {

    SimpleTabLayout tabLayout;
    ViewPager viewPager;
    ImageView ivProview;
    private TabFragmentAdapter<Fragment> tabAdapter;
    private TurntableDialog turntableDialog;
    private PromoteListFragment promoteFragment;
    private HotFragment hotFragment;
    /**
     * Index of the last selected page; the page-change listener writes it and every adapter
     * rebuild reapplies it, so the user stays on the same tab.
     */
    private int currentTab = 0;
    LinearLayout ll_title;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    /**
     * Left empty: all loading starts from isUserVisible instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * When the fragment becomes visible, this re-applies status bar styling and title bar padding,
     * then calls initData, which recreates the hot and promote fragments and reissues every home
     * request.
     */
    @Override
    protected void isUserVisible() {
        setLightStatusBar();
        applyStatusBarPadding(ll_title);
        initData();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * The fragments are created first because setupTabs, reached through loadHomeData, adds them
     * to the adapter; the three requests then complete asynchronously in any order.
     */
    private void initData() {
        promoteFragment = PromoteListFragment.newInstance();
        hotFragment = HotFragment.newInstance();
        loadHomeData();
        initAttribution();
        loadChips();
    }

    /**
     * Starts attribution only for a logged-in user, marking the manager started before starting
     * it; showTokenExpired later resets this flag to false.
     */
    private void initAttribution() {
        if (UserManager.isLoggedIn() && AttributionManager.getInstance().canStart()) {
            AttributionManager.getInstance().setStarted(true);
            AttributionManager.getInstance().start();
        }
    }

    /**
     * Caches the chip list through DataCache.saveLiveGames; a null or empty response leaves the
     * existing cache untouched.
     */
    private void loadChips() {
        RetrofitManager.getInstance().create(HttpService.class).getCpList().compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<ChipsVO>>(this) {
            @Override
            public void onSuccess(RxRoot<List<ChipsVO>> rxRoot) {
                if (rxRoot.getData() != null && rxRoot.getData().size() > 0) {
                    DataCache.saveLiveGames(rxRoot.getData());
                }
            }
        });
    }

    /**
     * A fresh turntable dialog is created before the popup request, because that request's
     * callback checks and shows this instance. Tabs are built at once from cached columns when any
     * exist; otherwise loadColumns fetches them.
     */
    public void loadHomeData() {
        turntableDialog = TurntableDialog.newInstance();
        requestActivityPopup();
        if (AppConfig.getHomeColumns().size() > 0) {
            setupTabs(AppConfig.getHomeColumns());
        } else {
            loadColumns();
        }
    }

    public void loadColumns() {
        RetrofitManager.getInstance().create(HttpService.class).getColumn().compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<HomeColumn>>(this) {
            @Override
            public void onSuccess(RxRoot<List<HomeColumn>> rxRoot) {
                // The check passes whenever the fragment is attached or cached columns exist; the
                // response then replaces the cached columns before the tabs are built from it.
                if (AppConfig.getHomeColumns().size() > 0 || isAdded()) {
                    List<HomeColumn> homeColumns = rxRoot.getData();
                    AppConfig.setHomeColumns(homeColumns);
                    setupTabs(rxRoot.getData());
                }
            }
        });
    }

    /**
     * Builds a new adapter on each call. With three columns and promote disabled, the tabs are Hot
     * and then a LiveListFragment titled with column 0's name. With promote enabled and a user
     * logged in, the tabs are column 0 and then the promote fragment titled with column 1's name,
     * and Hot is omitted. Columns past index 1 never add a tab.
     */
    private void setupTabs(List<HomeColumn> homeColumns) {
        tabAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
        if (!AppFlags.promoteEnabled) {
            tabAdapter.addFragment(hotFragment, getString(R.string.home_hot));
        }
        for (int i = 0; i < homeColumns.size(); i++) {
            HomeColumn homeColumn = homeColumns.get(i);
            if (i == 0) {
                tabAdapter.addFragment(LiveListFragment.newInstance(), homeColumn.getName().trim());
            } else if (UserManager.isLoggedIn() && i == 1 && AppFlags.promoteEnabled) {
                tabAdapter.addFragment(promoteFragment, homeColumn.getName().trim());
            }
        }
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        // At most two tabs are built here, so a limit of two keeps every tab alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Records the selected position so onResume and later rebuilds can restore it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        // Restores the earlier selection; ViewPager clamps an index past the new tab count to the
        // last tab.
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * 预约
     */
    private void showReservation(String data) {
        // Parses the reservation JSON into a DataBean and posts WsDataRunnable on the ViewPager's
        // queue, so the runnable runs on the UI thread; a JSON null literal parses to null and is
        // ignored.
        Gson gson = new Gson();
        WsEntity.DataBean dataBean = gson.fromJson(data, WsEntity.DataBean.class);
        if (dataBean != null) {
            viewPager.post(new WsDataRunnable(this, dataBean));
        }
    }

    /**
     * @ 弹窗
     */
    public void requestActivityPopup() {
        // Sends the logged-in user's uid as text, or an empty value when no user is logged in.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getUser() != null ? UserManager.getUser().getUid() + "" : "");
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getActivityHome(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ActivityEntity>(this) {

                    @Override
                    public void onSuccess(RxRoot<ActivityEntity> rxRoot) {
                        // The turntable is shown only when signState is not 1, the fragment still
                        // has an activity, and the dialog exists and is not already showing; if
                        // any check fails, the popup is silently dropped.
                        if (rxRoot.getData() != null) {
                            int signState = rxRoot.getData().getSignState();
                            if (signState == 1) {
                                return;
                            }
                            if (getActivity() == null) {
                                return;
                            }
                            if (turntableDialog == null || turntableDialog.showing) {
                                return;
                            }
                            turntableDialog.show(getChildFragmentManager(), "turntable");
                            // The listener is attached after show; tapping it opens the activity
                            // page built from this same response.
                            turntableDialog.setListener(() -> openActivityUrl(rxRoot));
                        }
                    }

                    // Builds the URL as activityLink?activityId=<id>&uid=<uid>, so link L, id 7
                    // and uid 42 give L?activityId=7&uid=42. If checkLogin returns false, nothing
                    // opens and the dialog stays up.
                    public void openActivityUrl(RxRoot rxRoot) {
                        if(UserManager.checkLogin(getActivity())){
                            String reutsct=((ActivityEntity)rxRoot.getData()).getActivityLink() + "?activityId=" + ((ActivityEntity)rxRoot.getData()).getActivityId()+ "&uid="
                                    + UserManager.getUser().getUid();
                            Log.e("----------url---",reutsct);
                            WebViewActivity.start(getActivity(),((ActivityEntity)rxRoot.getData()).getTitle(), reutsct);
                            turntableDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Switches only when the adapter has at least one tab; tabAdapter must already have been set
     * by setupTabs or onResume.
     */
    public void selectFirstTab() {
        if (tabAdapter.getTitles().size() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Switches only when a second tab exists, which needs a logged-in user with promote enabled,
     * or promote disabled.
     */
    public void selectSecondTab() {
        if (tabAdapter.getTitles().size() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Any previewStatus other than 1 hides the icon.
     */
    public void updatePreview(WsEntity.DataBean data) {
        // 房间预览标记更新
        ivProview.setVisibility(data.getPreviewStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Search requires login: when checkLogin returns false, the user is sent to login mode
        // selection and the method returns before the search screen opens.
        int id = view.getId();
        if (id == R.id.iv_search) {
            boolean loginStatus = UserManager.checkLogin(requireContext());
            if (!loginStatus) {
                LoginModeSelActivity.start(requireActivity());
                return;
            }
            SearchActivity.start(requireActivity());
        } else if (id == R.id.ivProview) {
            // 预览
            LivePreviewActivity.start(requireActivity());
        } else if (id == R.id.iv_kefu) {
            // 客服
            ServicesActivity.start(getActivity());
        }
    }

    /**
     * With promote enabled, this rebuilds the adapter as setupTabs does, but without the Hot tab,
     * so a login change shows on return: a logged-in user gets two tabs and a logged-out user only
     * column 0. currentTab is reapplied whether or not a rebuild happened.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AppFlags.promoteEnabled) {
            tabAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
            for (int i = 0; i < AppConfig.getHomeColumns().size(); i++) {
                HomeColumn homeColumn = AppConfig.getHomeColumns().get(i);
                if (i == 0) {
                    tabAdapter.addFragment(LiveListFragment.newInstance(), homeColumn.getName().trim());
                } else if (UserManager.isLoggedIn() && i == 1) {
                    tabAdapter.addFragment(promoteFragment, homeColumn.getName().trim());
                }
            }
            viewPager.setAdapter(tabAdapter);
            tabLayout.setViewPager(viewPager);
            viewPager.setOffscreenPageLimit(2);
        }
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * Resets the attribution started flag set by initAttribution, then shows the token-expiry
     * message with HomeSignOffListener.
     */
    public void showTokenExpired() {
        AttributionManager.getInstance().setStarted(false);
        DialogHelper2.showMessage(getActivity(), getString(R.string.token_expire), new HomeSignOffListener(this));
    }

    /**
     * Writes the currency VND and the revenue into the caller's map, changing it, then sends the
     * event to AppsFlyer; success and failure are only logged.
     */
    private void logRechargeEvent(long money, String afEventId, Map<String, Object> afValues) {
        Log.e("SocketClient", "logEvent-money---" + money);
        Log.e("SocketClient", "logEvent-name---" + afEventId);
        afValues.put("af_currency", "VND");
        afValues.put("af_revenue", money);
        AppsFlyerLib.getInstance().logEvent(getActivity(), afEventId, afValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.e("SocketClient---rec--", "Event sent successfully" + "----" + money);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                Log.e("SocketClient---rec--", "Event failed to be sent:\n" + "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDesc);
            }
        });
    }

    /**
     * Only the Google channel reports. The amount from the socket is scaled and bucketed into
     * named events: when isFirstRecharge is false the first_ event names are used, and when it is
     * true the restore_ names are used. All calls share one value map.
     */
    private void trackRechargeEvent(boolean isFirstRecharge, long savaMoney) {
        if (FileUtils2.isGoogleChannel()) {
            Map<String, Object> afValues = new HashMap<>();
            // The coin amount is multiplied by 1000 before bucketing, so savaMoney 10 gives a
            // money value of 10000.
            long money = savaMoney * 1000;
            boolean isGooglePlayChannel = FileUtils2.isGoogleChannel();
            if (isGooglePlayChannel) {
                Log.e("SocketClient", "isFirstRecharge----" + isFirstRecharge);
                Log.e("SocketClient", "money----" + money);

                // When isFirstRecharge is false, this branch runs and returns, so the restore
                // events below fire only when the flag is true.
                if (!isFirstRecharge) {
                    // The range and exact checks are separate ifs, so one amount can fire two
                    // events: 100000 fires both the 10001-5000000 range event and the exact 100000
                    // event. 10000 fires only its exact event, because the range is strict, and
                    // exactly 5000000 fires nothing.
                    if (10000 < money && money < 5000000) {
                        String afEventId = "google_recharge_first_10001-5000000";
                        logRechargeEvent(money, afEventId, afValues);
                    }
                    if (money > 5000000) {
                        String afEventId = "google_recharge_first_5000000";
                        logRechargeEvent(money, afEventId, afValues);
                    }
                    if (10000 == money) {
                        String afEventId = "google_recharge_first_10000";
                        logRechargeEvent(money, afEventId, afValues);
                    }
                    if (50000 == money) {
                        String afEventId = "google_recharge_first_50000";
                        logRechargeEvent(money, afEventId, afValues);
                    }
                    if (100000 == money) {
                        String afEventId = "google_recharge_first_100000";
                        logRechargeEvent(money, afEventId, afValues);
                    }
                    return;
                }
                // Same pattern for restore: 200000 fires both the 10001_10000000 range event and
                // the exact 200000 event, while exactly 10000000, or any amount up to 10000, fires
                // nothing.
                if (10000 < money && money < 10000000) {
                    String afEventId = "google_recharge_restore_10001_10000000";
                    logRechargeEvent(money, afEventId, afValues);
                }
                if (money > 10000000) {
                    String afEventId = "google_recharge_restore_10000000";
                    logRechargeEvent(money, afEventId, afValues);
                }
                if (100000 == money) {
                    String afEventId = "google_recharge_restore_100000";
                    logRechargeEvent(money, afEventId, afValues);
                }
                if (200000 == money) {
                    String afEventId = "google_recharge_restore_200000";
                    logRechargeEvent(money, afEventId, afValues);
                }
                if (500000 == money) {
                    String afEventId = "google_recharge_restore_500000";
                    logRechargeEvent(money, afEventId, afValues);
                }
            }
        }
    }

    /**
     * Runs on the main thread for each ContentMessage. The content is a JSON envelope whose
     * protocol number picks a case and whose data field is a JSON string that the case parses
     * again. Most cases return early when data is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWs(ContentMessage contentMessage) {
        if (TextUtils.isEmpty(contentMessage.content)) return;
        // json字符串转化为实体类对象
        Gson gson = new GsonBuilder().serializeNulls().create();
        WsInfoEntity wsEntity = gson.fromJson(contentMessage.content, WsInfoEntity.class);
        Log.e("JWSocketClient2", "================>" + wsEntity.getProtocol());
        switch (wsEntity.getProtocol()) {
            case 10012:
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                MainActivity.messageHandler.handleHallData(wsEntity.getData());
                break;
            case 10010:
                // When data is present, stopped anchors are first removed through RoomWsSender and
                // the raw data is then re-posted as a StringMessage; when data is empty, the whole
                // live list is reloaded instead.
                if (!TextUtils.isEmpty(wsEntity.getData())) {
                    RoomWsSender.removeStoppedAnchors(wsEntity.getData());
                    EventBus.getDefault().post(new StringMessage(wsEntity.getData()));
                } else {
                    LiveListRepository.loadLiveList(null, null);
                }
                break;
            case 10013:
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                // Room update data is applied to the repository only when it parses to a non-null
                // bean.
                WsEntity.DataBean data = gson.fromJson(wsEntity.getData(), WsEntity.DataBean.class);
                if (data != null) {
                    LiveListRepository.updateRoomFromData(data);
                }
                break;
            case 4000:
                // Posted to the ViewPager's queue so HomeFragmentRunnable runs on the UI thread;
                // skipped when the view is not bound.
                if (viewPager != null) {
                    viewPager.post(new HomeFragmentRunnable(this));
                }
                break;
            case 20001:
                PicDownloadManager.getInstance().loadRsvConfig2((AppConfig.getApiDomain().startsWith("http") || AppConfig.getApiDomain().startsWith("https")) ? AppConfig.getApiDomain() + AppState.UrlConstants.ICON_IMAGE_PATH : "https://" + AppConfig.getApiDomain() + AppState.UrlConstants.ICON_IMAGE_PATH);
                break;
            case 20000:
                // Same URL rule as case 20001, but with the room image path and the other config
                // loader.
                PicDownloadManager.getInstance().loadRsvConfig1((AppConfig.getApiDomain().startsWith("http") || AppConfig.getApiDomain().startsWith("https")) ? AppConfig.getApiDomain() + AppState.UrlConstants.ROOM_IMAGE_PATH : "https://" + AppConfig.getApiDomain() + AppState.UrlConstants.ROOM_IMAGE_PATH);
                break;
            case 2022:
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                // A parsed watermark is re-posted as a RoomWatermarkMessage for other subscribers.
                WsEntity.RoomWatermarkBean roomWatermark = gson.fromJson(wsEntity.getData(), WsEntity.RoomWatermarkBean.class);
                if (roomWatermark != null) {
                    EventBus.getDefault().post(new RoomWatermarkMessage(roomWatermark));
                }
                break;
            case 2012:
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                WsEntity.RoomInfoBean roomInfo = gson.fromJson(wsEntity.getData(), WsEntity.RoomInfoBean.class);
                if (roomInfo != null) {
                    LiveListRepository.updateRoomInfo(roomInfo);
                    // The repository is updated at once, while RoomInfoAltMessage is posted 800 ms
                    // later through the ViewPager's queue.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RoomInfoAltMessage(roomInfo));//通知更新直播间信息
                        }
                    }, 800);
                }
                break;
            case 2013:// a room's public chat line, as JSON
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                EventBus.getDefault().post(new MessageEvent2(wsEntity.getData()));
                break;
            case 2010:
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                // A parsed enter-room bean is re-posted as an EnterRoomMessage.
                WsEntity.EnterRoomBean enterRoom = gson.fromJson(wsEntity.getData(), WsEntity.EnterRoomBean.class);
                if (enterRoom != null) {
                    EventBus.getDefault().post(new EnterRoomMessage(enterRoom));
                }
                break;
            case 20002:// 预约
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                showReservation(wsEntity.getData());
                break;
            case 10009:
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                // Data is a JSON array of strings, each a JSON object of its own. liveReservation
                // entries go to showReservation, rechargeGift is matched but does nothing, and
                // other types are ignored. An entry that is not valid JSON, or lacks businessType,
                // throws JSONException, which is printed; the loop then goes on with the next
                // entries.
                List<String> ressList = GsonUtils.parseList(wsEntity.getData(), String[].class);
                for (String string : ressList) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(string);
                        String businessType = jsonObject.getString("businessType");
                        switch (businessType) {
                            case "liveReservation":// 直播预约
                                showReservation(string);
                                break;
                            case "rechargeGift":// 充值赠送
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10011:
                // Reloads the live list with null arguments, the same call that empty 10010 data
                // makes.
                LiveListRepository.loadLiveList(null, null);
                break;
            case 10030:// appflayer 充值埋点
                if (TextUtils.isEmpty(wsEntity.getData())) return;
                // The bean's first-recharge flag and gold coin amount feed trackRechargeEvent,
                // which scales the coins by 1000 before choosing events.
                WsEntity.AppFlayerBean appFlayerBean = gson.fromJson(wsEntity.getData(), WsEntity.AppFlayerBean.class);
                if (appFlayerBean != null) {
                    trackRechargeEvent(appFlayerBean.isFlagFirstSavaMoney(), appFlayerBean.getGoldCoin());
                }
                break;
            default:
                break;
        }
    }
}
