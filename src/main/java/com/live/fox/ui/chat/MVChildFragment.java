/*
 * Fragment for one tab of live rooms: a two-column grid filled from the cached live list and, on
 * type 1, a rotating advert banner above it. isUserVisible drives setup. It reads the tab type
 * from the arguments, builds the grid through initRecycleView and loadLiveList, and for type 1
 * loads adverts, which handleAdverts sorts into stores and passes to setupBanner. Clicks come back
 * through MVChildItemClickListener to onLiveItemClick and enterLiveRoom, and through
 * MVChildBannerClickListener to onBannerClick. An EmptyMessageF event rebuilds the list from the
 * cache again.
 */
package com.live.fox.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.fox.AppConfig;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.entity.Advert;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.message.EmptyMessageF;
import com.live.fox.language.LanguageManager;
import com.live.fox.websocket.AttributionManager;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.home.LiveListAdapter;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.AdvertManager;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NetworkDialogUtils;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.o1.DensityUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MVChildFragment extends LoadingActionBarFragment {

    @BindView(R.id.home_convenient_banner)
    ConvenientBanner<Advert> convenientBanner;

    @BindView(R.id.rv_)
    RecyclerView livelistRv;

    /**
     * Tab selector read from the "arg_type" argument: 2 shows followed anchors, any other value is
     * matched against tag ids, and 1 also shows the banner and its own empty layout.
     */
    private int fragmentType;
    LiveListAdapter adapter;

    /**
     * Banner adverts kept across calls. handleAdverts clears and refills it, then hands it to
     * AdvertManager and setupBanner.
     */
    private final List<Advert> adverts = new ArrayList<>();
    private List<LiveListV2Entity.ListDataVosBean> liveList = new ArrayList<>();

    /**
     * Stores the tab type under "arg_type", the same key isUserVisible reads it back from.
     */
    public static MVChildFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", type);
        MVChildFragment mv = new MVChildFragment();
        mv.setArguments(bundle);
        return mv;
    }

    public void loadActivityEntry() {
        HttpClient.getInstance().requestActivity(new ResultCallback<com.live.fox.entity.ActivityEntity>() {
            @Override
            public void onResult(int code, String msg, com.live.fox.entity.ActivityEntity data) {
                // The activity page opens only on code 0 with data. Its URL is the activity link
                // plus activityId and the current user's uid.
                if (code == 0) {
                    if (data != null) {
                        String entryUrl = data.getActivityLink() + "?activityId=" + data.getActivityId() + "&uid=" + UserManager.getUser().getUid();
                        WebViewActivity.start(getActivity(), data.getTitle(), entryUrl);
                    }
                }
            }

            @Override
            public void onResponse(Response<String> response) {
                super.onResponse(response);
            }
        });
    }

    private void loadAdverts() {
        Log.e("--Advert--", DataCache.getAdverts().size()+"----");
        // A non-empty cached advert list is used as is. Otherwise the adverts are requested and a
        // non-null result is saved to the cache before being handled, so the next call skips the
        // request.
        if (DataCache.getAdverts().size() > 0) {
            handleAdverts(DataCache.getAdverts());
        }
        else {
            AdvertRepository.getInstance().requestAdverts(new ResultCallback<List<Advert>>() {
                @Override
                public void onResult(int code, String msg, List<Advert> data) {
                    if (data != null) {
                        DataCache.saveAdverts(data);
                        handleAdverts(data);
                    }
                }
            });
        }
    }

    /**
     * Clears the grid data first so the empty view can show. Tab 1 gets view_empty2 and every
     * other tab gets view_empty3.
     */
    private void showEmptyView(){
        adapter.setNewData(null);
        if (fragmentType == 1) {
            adapter.setEmptyView(R.layout.view_empty2, (ViewGroup) livelistRv.getParent());
        }
        else {
            adapter.setEmptyView(R.layout.view_empty3, (ViewGroup) livelistRv.getParent());
        }
    }

    public void loadLiveList(){
        // Emptied on each rebuild so that entries from an earlier build don't remain.
        liveList.clear();
        LiveListV2Entity data = DataCache.getLiveListV2();
        if (data.getListDataVos().size() > 0) {
            // Tab 2 keeps only entries whose anchor DataCache reports as followed. A logged-out
            // user gets no entries and so the empty view.
            if (fragmentType == 2) {
                if (UserManager.isLogin()) {
                    for (LiveListV2Entity.ListDataVosBean item : data.getListDataVos()) {
                        if (DataCache.isFollowed(item.getLiveListAnchorInfoVO().getAnchorId()))
                            liveList.add(item);
                    }
                }
            }
            else {
                // Other tabs use the first tag whose id equals fragmentType and keep the entries
                // whose liveId is in that tag's liveIds. For example, type 3 with tag 3 listing
                // liveIds {10, 12} keeps just those two rooms. If no tag matches, the list stays
                // empty.
                for (LiveListV2Entity.TagListVOSBean tag : data.getTagListVOS()) {
                    if (tag.getTagId() == fragmentType) {
                        for (LiveListV2Entity.ListDataVosBean item : data.getListDataVos()) {
                            if (tag.getLiveIds().contains(item.getLiveListRoomBaseVO().getLiveId()))
                                liveList.add(item);
                        }
                        break;
                    }
                }
            }
        }
        // An empty result, whether the cache was empty or nothing passed the filter, shows the
        // tab's empty view instead of an empty grid.
        if(liveList.size()<=0){
            showEmptyView();
        }
        else{
            adapter.setNewData(liveList);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context is reported as available, so callers go on to load the list.
        if (context == null)
            return true;

        boolean available = false;
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = conn.getNetworkCapabilities(conn.getActiveNetwork());
            // On API 23 and above a network counts only when its capabilities carry
            // NET_CAPABILITY_VALIDATED. Being connected without that flag is not enough.
            available = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return available;
    }

    public void initRecycleView() {
        Log.e("initListRecycleView", "==============>");
        // Two columns, vertical, not reversed, with a 4 dp divider between cells.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        livelistRv.setLayoutManager(mLayoutManager);
        livelistRv.addItemDecoration(new GridDividerDecoration(DensityUtils.dp2px(requireActivity(), 4f)));
        adapter = new LiveListAdapter(getActivity(), new ArrayList<>());
        livelistRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MVChildItemClickListener(this));
        // With no validated network the grid shows view_no_net and skips loading. Otherwise it is
        // filled from the cached list.
        if (!isNetworkAvailable(getActivity())){
            adapter.setEmptyView(R.layout.view_no_net, (ViewGroup) livelistRv.getParent());
        }else{
            loadLiveList();
        }
    }


    /**
     * Splits one advert batch by type code. Codes 1, 11 and 1001 go to the banner list; codes 2 to
     * 9 each get their own list; any other code is dropped.
     */
    private void handleAdverts(List<Advert> data) {

        List<Advert> bannerAdverts = new ArrayList<>();
        List<Advert> announcementAdverts = new ArrayList<>();
        List<Advert> liveroomTxtAdverts = new ArrayList<>();
        List<Advert> liveroomPPAdverts = new ArrayList<>();
        List<Advert> liveroomImageAdverts = new ArrayList<>();
        List<Advert> liveroomBannerAdverts = new ArrayList<>();
        List<Advert> gameBannerAdverts = new ArrayList<>();
        List<Advert> tixianAds = new ArrayList<>();

        adverts.clear();

        for (Advert advert : data) {
            if (advert.getType() == 11 || advert.getType() == 1) {
                adverts.add(advert);
            }else if(advert.getType() == 1001) {
                String url = advert.getJumpUrl();
                adverts.add(advert);
            }
            else if (advert.getType() == 2) {
                bannerAdverts.add(advert);
            }
            else if(advert.getType() == 3) {
                //系统公告数据
                announcementAdverts.add(advert);
            } else if (advert.getType() == 4) {
                liveroomTxtAdverts.add(advert);
            } else if (advert.getType() == 5) {
                liveroomPPAdverts.add(advert);
            } else if (advert.getType() == 6) {
                liveroomBannerAdverts.add(advert);
            }
            else if (advert.getType() == 7) {
                liveroomImageAdverts.add(advert);
            }else if(advert.getType() == 8) {
                gameBannerAdverts.add(advert);
            }else if(advert.getType() == 9){
                tixianAds.add(advert);
            }
        }
        // AdvertManager gets only the banner list, not the other categories.
        AdvertManager.getInstance().updateAdverts(adverts);

        // All nine stores are cleared before any is written. A category missing from this batch
        // therefore ends up empty rather than keeping older content.
        SpUtils.getInstance("ad_banner").clear();
        SpUtils.getInstance("ad_banner2").clear();
        SpUtils.getInstance("ad_gonggao").clear();
        SpUtils.getInstance("ad_liveroomTxt").clear();
        SpUtils.getInstance("ad_liveroomPP").clear();
        SpUtils.getInstance("ad_liveroomBanner").clear();
        SpUtils.getInstance("ad_liveroomImage").clear();
        SpUtils.getInstance("ad_gameBanner").clear();
        SpUtils.getInstance("tixianAd").clear();
        // Each non-empty list is written as Gson JSON under key "content" in its own store, and
        // empty ones are left cleared.
        if (adverts.size() > 0) {
            LogUtils.debug("Banner1:"+adverts.size());
            SpUtils.getInstance("ad_banner").put("content", new Gson().toJson(adverts));
        }
        if (bannerAdverts.size() > 0) {
            SpUtils.getInstance("ad_banner2").put("content", new Gson().toJson(bannerAdverts));
        }
        if (announcementAdverts.size() > 0) {
            SpUtils.getInstance("ad_gonggao").put("content", new Gson().toJson(announcementAdverts));
        }
        if (liveroomTxtAdverts.size() > 0) {
            SpUtils.getInstance("ad_liveroomTxt").put("content", new Gson().toJson(liveroomTxtAdverts));
        }
        if (liveroomPPAdverts.size() > 0) {
            SpUtils.getInstance("ad_liveroomPP").put("content", new Gson().toJson(liveroomPPAdverts));
        }
        if (liveroomBannerAdverts.size() > 0) {
            SpUtils.getInstance("ad_liveroomBanner").put("content", new Gson().toJson(liveroomBannerAdverts));
        }
        if (liveroomImageAdverts.size() > 0) {
            SpUtils.getInstance("ad_liveroomImage").put("content", new Gson().toJson(liveroomImageAdverts));
        }
        if (gameBannerAdverts.size() > 0) {
            SpUtils.getInstance("ad_gameBanner").put("content", new Gson().toJson(gameBannerAdverts));
        }
        if (tixianAds.size() > 0) {
            SpUtils.getInstance("tixianAd").put("content", new Gson().toJson(tixianAds));
        }
        setupBanner(adverts);
    }

    public void setupBanner(List<Advert> datas) {
        // Pages are set only when there is data and the banner view is bound. Otherwise the banner
        // is hidden rather than left showing old pages.
        if (datas != null && !datas.isEmpty() && convenientBanner != null) {
            convenientBanner.setPages(BannerViewHolderCreator.INSTANCE, datas)
                    .setPageIndicator(new int[]{R.drawable.shape_banner_dot_normal, R.drawable.shape_banner_dot_sel})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Rotation starts only if it is not already turning, so a second call does not restart
            // the 5000 ms cycle.
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(5000L);
            }
            // The listener keeps the same list that was paged, so click positions index into the
            // adverts actually shown.
            convenientBanner.setOnItemClickListener(new MVChildBannerClickListener(this, datas));
        }
        else {
            if (convenientBanner != null) {
                convenientBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveData(EmptyMessageF message) {
        loadLiveList();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void isUserVisible() {
        if (getArguments() != null) {
            // Without arguments fragmentType stays 0, so the tab uses tag 0 and shows no banner.
            fragmentType = getArguments().getInt("arg_type");
        }
        initRecycleView();
        // Adverts load only on tab 1 while AppConfig.advertEnabled is set. Every other case hides
        // the banner.
        if (fragmentType == 1 && AppConfig.advertEnabled) {
            loadAdverts();
        }
        else {
            convenientBanner.setVisibility(View.GONE);
        }
        // Posted so the size is set after the banner is attached; the activity check skips it if
        // the fragment has been detached by then.
        convenientBanner.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // full width, height kept at the 1404:568 banner ratio
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Multiplying before dividing keeps integer precision. For example, a 1080 px
                // screen with dpToPx(16f) at 48 gives (1080 - 48) * 568 / 1404 = 417 px.
                lp.height = (DensityUtils.getScreenWidth(MVChildFragment.this.getActivity()) - DensityUtils.dpToPx(16f)) * 568 / 1404;
                convenientBanner.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    public void onBannerClick(List adverts, int position) {

        // Fast repeat clicks are ignored entirely. With no connection a network dialog is shown
        // and nothing opens.
        if (!ClickThrottle.isFastClick()) {
            if (!NetworkUtils.isConnected()) {
                NetworkDialogUtils.showNetworkDialog(requireActivity());
                return;
            }
            // Adverts with a blank jump URL do nothing on click, and the rest also need a
            // logged-in user.
            if (!StringUtils.isBlank((CharSequence) ((Advert) adverts.get(position)).getJumpUrl())) {
                if (UserManager.checkLogin(getActivity())) {
                    String url = ((Advert) adverts.get(position)).getJumpUrl();
                    String lang = LanguageManager.getRegionCode();
                    // Appends device, language, token, OS, device id and a millisecond timestamp.
                    // A URL without '?' gets "?device=android&lang=…", and one that already has a
                    // query string gets "&device=android&lang=…".
                    url += (url.contains("?") ? "&" : "?") + "device=android&lang=" + lang + "&token=" + SpUtils.getInstance("userinfo").getString("token", "") + "&os=" + AppState.osType + "&udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance()) + "&time=" + System.currentTimeMillis();

                    if (((Advert) adverts.get(position)).getOpenWay() == 0) {
                        // With openWay 0, type 11 opens the activity entry through
                        // loadActivityEntry and the built URL is not used. Other types load the
                        // URL in FragmentContentActivity.
                        if (((Advert)adverts.get(position)).getType() == 11) {
                            loadActivityEntry();
                        }
                        else {
                            FragmentContentActivity.startWithUrl(requireActivity(), "", url);
                        }
                    }
                    else {
                        // Any other openWay value hands the URL to JumpUtils.openUrl instead.
                        JumpUtils.openUrl(requireActivity(), url);
                    }
                }
            }
        }
    }

    public void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) return;
        // Positions without an item, such as an empty view, are ignored.
        if (this.adapter.getItem(position) == null) {
            return;
        }
        LiveListV2Entity.ListDataVosBean liveListV2 = this.adapter.getItem(position);
        if (liveListV2 != null) {
            int i = 0;
            // The grid shows a filtered subset, so the room is looked up by liveId in the full
            // cached list. For example, grid position 0 on the followed tab may be cached index 5,
            // and that cached entry and index are what enterLiveRoom gets. If there is no match,
            // nothing opens.
            while (i < DataCache.getLiveListV2().getListDataVos().size()) {
                if (liveListV2.getLiveListRoomBaseVO().getLiveId() == DataCache.getLiveListV2().getListDataVos().get(i).getLiveListRoomBaseVO().getLiveId()) {
                    enterLiveRoom(DataCache.getLiveListV2().getListDataVos().get(i), i);
                    break;
                }
                i++;
            }

        }
    }

    /**
     * Checks run in order: connection, then logged-in user, then the restriction flag, then
     * whether the entry is an ad or a real room.
     */
    public void enterLiveRoom(LiveListV2Entity.ListDataVosBean liveListV2, int position){
        if (!NetworkUtils.isConnected()) {
            NetworkDialogUtils.showNetworkDialog(requireActivity());
            return;
        }
        if (UserManager.getUser() == null){
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        // A restricted state shows a tip dialog and neither ads nor rooms open.
        if (AttributionManager.getInstance().isRestricted()) {
            TipCenterDialog.start(requireActivity(), getString(R.string.app_fbs_min));
        }else{
            // Ad entries with a blank jump URL are ignored. Others play in VidoPlayActivity, with
            // type 0 for URLs starting with "http" and 1 for anything else, such as a bare path.
            if (liveListV2.getLiveListRoomBaseVO().getIsAd() == 1) {
                if (StringUtils.isBlank((CharSequence) liveListV2.getLiveListRoomBaseVO().getAdJumpUrl()))return;
                int type = 0;
                if(!liveListV2.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http")) type = 1;
                Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("url",liveListV2.getLiveListRoomBaseVO().getAdJumpUrl());
                getActivity().startActivity(intent);
            }else{
                if (UserManager.getUser() == null) {
                    LoginModeSelActivity.start(requireActivity());
                    return;
                }
                // Repeated taps within 2000 ms are dropped so the room is not opened twice.
                if (ClickThrottle.isRepeatedWithin(2000L)) {
                    return;
                }
                PlayLiveActivity.start(getActivity(), liveListV2);
            }
        }
    }
}
