/*
 * Keeps a locally cached live-room list in step with the server and with per-room updates, and
 * also sets up HttpDNS and fetches login tokens. The two loaders fetch the list over
 * Retrofit/RxJava and replace the cached copy. Before saving, they copy each room's preview and
 * payview times from the old cache into the new list. The single-room updaters each read the
 * cached list, change the first entry whose liveId matches, save the list back and post an
 * EventBus message. The class-level lock is shared by the synchronized static methods and the
 * loaders' merge blocks. It keeps a merge-and-save from interleaving with those updates.
 */
package com.live.fox.livelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.live.fox.AppState;
import com.live.fox.api2.AccountApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BaseDnsEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.HttpDnsEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.WsEntity;
import com.live.fox.message.EmptyMessageC;
import com.live.fox.message.EmptyMessageE;
import com.live.fox.message.EmptyMessageF;
import com.live.fox.message.RoomInfoMessage;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.svga.PicDownloadManager;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.n1.BaseCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.HttpDnsResponseObserver;
import com.tencent.msdk.dns.MSDKDnsResolver;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LiveListRepository {
    /**
     * Starts true. It is cleared by the first DNS response that yields any v4 entries, or after
     * the single extra lookup issued when the first response yields none.
     */
    public static boolean dnsResolvePending = true;
    /**
     * Failure counter shared by both list loaders; between loads it is 0, and it is 1 only while a
     * retry is in flight.
     */
    public static int retryCount;

    /**
     * Requests the follow list on the io scheduler and stores it in DataCache; only the success
     * path is overridden here, so the cache is left unchanged on failure.
     */
    public static void loadFollowList(){

        RetrofitManager.getInstance().create(HttpService.class)
                .getFollow()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<List<Follow>>() {
                    @Override
                    public void onSuccess(RxRoot<List<Follow>> data) {
                        DataCache.saveFollows(data.getData());
                    }
                });
    }

    /**
     * 更新房间信息
     */
    public static synchronized void updateRoomPayInfo(long liveId,int type,double price,long password) {
        // Holds the class lock, like the other synchronized updaters, so this read-modify-save of
        // the cached list cannot interleave with the loaders' merge blocks.
        LiveListV2Entity data = DataCache.getLiveListV2();
        for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getListDataVos()) {
            // Only the first entry with this liveId is changed, because the loop breaks on a
            // match.
            if (listDataVosBean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                listDataVosBean.getLiveListRoomBaseVO().setRoomPrice(price);
                listDataVosBean.getLiveListRoomBaseVO().setType(type);
                // The numeric password is stored as its decimal text, so 0 becomes "0" and 1234
                // becomes "1234".
                listDataVosBean.getLiveListRoomBaseVO().setRoomPwd(String.valueOf(password));
                // Changing the pay terms zeroes both the preview time and the payview time of this
                // room.
                listDataVosBean.setPreviewTime(0);
                listDataVosBean.setPayviewTime(0);
                break;
            }
        }
        // The list is saved and EmptyMessageF is posted even when no entry matched.
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new EmptyMessageF());
    }


    /**
     * Stores a new payview time for one room by liveId; the other fields and the other rooms are
     * left as they are.
     */
    public static synchronized void updatePayviewTime(long liveId, long time) {
        LiveListV2Entity data = DataCache.getLiveListV2();
        for (LiveListV2Entity.ListDataVosBean declaredField : data.getListDataVos()) {
            if (declaredField.getLiveListRoomBaseVO().getLiveId() == liveId) {
                declaredField.setPayviewTime(time);
                break;
            }
        }
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new EmptyMessageF());
    }

    /**
     * Builds the HttpDNS resolver from the cached base DNS settings and starts lookups. It then
     * turns the asynchronous responses into push and play IP lists saved in AppConfig.
     */
    public static void initHttpDns(Context context) {
        BaseDnsEntity baseDns = AppConfig.getBaseDns();
        // 检查是否设置了本地代理模式
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");

        final String[] deDnsDomains;
        // Mode 1 resolves only the pull host. Every other mode resolves the push host first and
        // the pull host second, so index 0 and index 1 of this array matter below.
        if(AppState.appMode == 1){
            deDnsDomains=new String[]{baseDns.getHttpDnsPullHost()};
        }else {
            deDnsDomains=new String[]{baseDns.getHttpDnsPushHost(),baseDns.getHttpDnsPullHost()};
        }

        // When both JVM proxy properties are set, the resolver is never initialized or queried,
        // and the saved IP lists are not touched.
        if (proxyHost != null && proxyPort != null) {
            // 设置了本地代理模式，不初始化 HttpDNS
            Log.e("httpdns===>","使用了本地代理模式");
        } else {
            // desHttp selects the DES-encrypted HTTP channel that the DES key passed next is used
            // for. Lookups time out after 5000 ms, and the chosen domains are also pre-resolved at
            // init.
            DnsConfig dnsConfig = new DnsConfig.Builder()
                    .dnsId(baseDns.getHttpDnsId())
                    .dnsIp(baseDns.getHttpDnsIp())
                    .desHttp()
                    .dnsKey(baseDns.getHttpDnsDesKey())
                    .logLevel(2)
                    .timeoutMills(5000)
                    .preLookupDomains(deDnsDomains)
                    .enableReport(true)
                    .build();

            MSDKDnsResolver.getInstance().init(context, dnsConfig);

            if(AppState.appMode == 1){
                // The tag is the current time in milliseconds as text. The response handler parses
                // it back with Long.parseLong, so any tag passed here must be numeric.
                MSDKDnsResolver.getInstance().getAddrsByNameAsync(deDnsDomains[0], String.valueOf(System.currentTimeMillis()));
                Log.e("httpdns===>解析域名为：",deDnsDomains[0]);
            }else {
                // Two domains are requested in one call, joined by a comma.
                MSDKDnsResolver.getInstance().getAddrsByNameAsync(deDnsDomains[0]+","+deDnsDomains[1], String.valueOf(System.currentTimeMillis()));
                Log.e("httpdns===>解析域名为：",deDnsDomains[0]+","+deDnsDomains[1]);
            }
            MSDKDnsResolver.getInstance().setHttpDnsResponseObserver(new HttpDnsResponseObserver() {
                @Override
                public void onHttpDnsResponse(String tag, String domain, Object msg) {
                    // Subtracts the tag's send time from now to give the round-trip time in
                    // milliseconds for the debug string.
                    long elapse = System.currentTimeMillis() - Long.parseLong(tag);
                    final String returnDataForDebug = "[[getAddrByNameAsync]]:ASYNC:::" + msg + ", domain:" + domain + ", tag:" + tag + ", elapse:" + elapse;
                    // Splitting on commas and calling List.toString rejoins the pieces with ", "
                    // inside brackets. Each '=' then becomes ':'.
                    String result = Arrays.asList(msg.toString().split(",")).toString().replaceAll("=", ":");
                    // Keeps the text from the first '{' up to, but not including, the last ']',
                    // then strips every space. This undoes the ", " separators added above.
                    result = result.substring(result.indexOf("{"), result.lastIndexOf("]")).replaceAll(" ", "");
                    Log.e("httpdns===>解析结果为：",result);
                    List<String> httpdns_pushIps = new ArrayList<>();
                    List<String> httpdns_playIps = new ArrayList<>();
                    HttpDnsEntity httpDnsEntity = new HttpDnsEntity();

                    // Takes the v4 part as everything after the first eight characters, up to two
                    // characters before the "v6Ips" key. The v6 slice then starts 17 characters
                    // past the v4 part's length.
                    String ips = result.substring(8, result.indexOf("v6Ips") - 1 - 1);
                    String v6Ips = result.substring(ips.length() + 17, result.indexOf("ips") - 2);

                    if (!TextUtils.isEmpty(ips)) {
                        // Arrays.asList gives a fixed-size view; it is only read below, because
                        // the lists are rebuilt before anything is added.
                        httpdns_pushIps = Arrays.asList(ips.split(","));
                        httpDnsEntity.setV4Ips(httpdns_pushIps);
                        Log.e("httpdns===>：v4Ips==>",  httpDnsEntity.getV4Ips().toString());
                    }
                    if (!TextUtils.isEmpty(v6Ips)) {
                        httpdns_playIps = Arrays.asList(v6Ips.split(","));
                        httpDnsEntity.setV6Ips(httpdns_playIps);
                        Log.e("httpdns===>：v6Ips==>",  httpDnsEntity.getV6Ips().toString());
                    }
                    // Fresh lists are used so the saved results hold bare IPs grouped by domain,
                    // not the raw "domain:ip" entries.
                    httpdns_pushIps = new ArrayList<>();
                    httpdns_playIps = new ArrayList<>();
                    if(httpDnsEntity.getV4Ips()!=null && httpDnsEntity.getV4Ips().size()>0){
                        for (int i = 0; i < httpDnsEntity.getV4Ips().size(); i++) {
                            String s = httpDnsEntity.getV4Ips().get(i).substring(0,httpDnsEntity.getV4Ips().get(i).indexOf(":"));
                            String ip = httpDnsEntity.getV4Ips().get(i).substring(s.length()+1);
                            // IPs of the first requested domain go to the push list. In mode 1
                            // that domain is the pull host, yet its IPs still land in this list.
                            if(TextUtils.equals(s,deDnsDomains[0])){
                                httpdns_pushIps.add(ip);
                            }
                            // The second domain's IPs are collected only in mode 3. In any other
                            // mode except 1, it is resolved but its IPs are dropped.
                            if(AppState.appMode == 3 && TextUtils.equals(s,deDnsDomains[1])){
                                httpdns_playIps.add(ip);
                            }
                        }
                        // Any response with at least one v4 entry counts as resolved, even if none
                        // of its entries matched a requested domain. Listeners are then notified
                        // with EmptyMessageC.
                        dnsResolvePending = false;
                        EventBus.getDefault().post(new EmptyMessageC());
                    }

                    Log.e("httpdns===>：pushs==>",  httpdns_pushIps.toString());
                    Log.e("httpdns===>：plays==>",  httpdns_playIps.toString());

                    // When the first response produced no v4 entries, the same lookup is issued
                    // once more. The flag is cleared at once, so a second empty response does not
                    // loop.
                    if (dnsResolvePending) {
                        if(AppState.appMode == 1){
                            MSDKDnsResolver.getInstance().getAddrsByNameAsync(deDnsDomains[0], String.valueOf(System.currentTimeMillis()));
                        }else {
                            MSDKDnsResolver.getInstance().getAddrsByNameAsync(deDnsDomains[0]+","+deDnsDomains[1], String.valueOf(System.currentTimeMillis()));
                        }
                        dnsResolvePending = false;
                    }
                    // Both lists are saved on every response, so an empty response overwrites
                    // earlier results with empty lists.
                    AppConfig.saveV4PushIps(httpdns_pushIps);
                    AppConfig.saveV4PlayIps(httpdns_playIps);
                }
            });
        }
    }

    // 用进房信息更新房间信息
    public static void updateRoomEnterInfo(LiveListV2Entity.ListDataVosBean dataVosBean,
                                           WsEntity.EnterRoomBean enterRoomBean) {
        // Copies the roulette flag and contact flag from an enter-room message into the cached
        // entry that has the given room's liveId. It does not hold the class lock.
        LiveListV2Entity data = DataCache.getLiveListV2();
        for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getListDataVos()) {
            if (listDataVosBean.getLiveListRoomBaseVO().getLiveId() ==
                    dataVosBean.getLiveListRoomBaseVO().getLiveId()) {
                listDataVosBean.getLiveListActivityInfoVO()
                        .setIsActivityRoulette(enterRoomBean.getIsActivityRoulette());
                listDataVosBean.getLiveListAnchorInfoVO()
                        .setContactFlag(enterRoomBean.getContactFlag());
                break;
            }
        }
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new EmptyMessageF());
    }

    /**
     * Applies a room data message to the cached entry with the same liveId. It sets price, type
     * and password text, and zeroes preview and payview times, just like updateRoomPayInfo.
     */
    public static synchronized void updateRoomFromData(WsEntity.DataBean dataBean) {
        LiveListV2Entity data = DataCache.getLiveListV2();
        for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getListDataVos()) {
            if (listDataVosBean.getLiveListRoomBaseVO().getLiveId() == dataBean.getLiveId()) {
                listDataVosBean.getLiveListRoomBaseVO().setRoomPrice(dataBean.getPrice());
                listDataVosBean.getLiveListRoomBaseVO().setType(dataBean.getType());
                listDataVosBean.getLiveListRoomBaseVO().setRoomPwd(String.valueOf(dataBean.getRoomPwd()));
                listDataVosBean.setPreviewTime(0);
                listDataVosBean.setPayviewTime(0);
                break;
            }
        }
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new EmptyMessageF());
    }


    /**
     * Updates price, type, password and toy, but unlike the pay updaters it keeps the preview and
     * payview times. It posts a RoomInfoMessage carrying the message instead of EmptyMessageF.
     */
    public static void updateRoomInfo(WsEntity.RoomInfoBean message) {
        LiveListV2Entity data = DataCache.getLiveListV2();
        for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getListDataVos()) {
            if (listDataVosBean.getLiveListRoomBaseVO().getLiveId() == message.getLiveId()) {
                listDataVosBean.getLiveListRoomBaseVO().setRoomPrice(message.getRoomPrice());
                listDataVosBean.getLiveListRoomBaseVO().setType(message.getType());
                listDataVosBean.getLiveListRoomBaseVO().setRoomPwd(String.valueOf(message.getRoomPwd()));
                listDataVosBean.getLiveListRoomBaseVO().setToy(message.getToy());
                break;
            }
        }
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new RoomInfoMessage(message));
    }

    /**
     * Only the data string decides the outcome. The result code and message passed to onResult are
     * not read.
     */
    public static void fetchAndSaveToken(final BaseCallback callback) {
        AccountApi.getInstance().fetchTokens(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String token = jsonObject.optString("token", "");
                    String imToken = jsonObject.optString("imToken", "");
                    // A missing or empty token clears the login info and the user, even if an
                    // imToken follows.
                    if (!TextUtils.isEmpty(token)) {
                        AppConfig.saveToken(token);
                    } else {
                        AppConfig.clearLoginInfo();
                        UserManager.clear();
                    }

                    // The callback sees the raw JSON text before the imToken is saved. When the
                    // imToken is empty, no callback is made at all.
                    if (!TextUtils.isEmpty(imToken)) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                        AppConfig.saveImToken(imToken);
                    } else {
                        AppConfig.clearLoginInfo();
                        UserManager.clear();
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                    AppConfig.clearLoginInfo();
                    UserManager.clear();
                }
            }
        });
    }

    // 加载直播间列表
    public static void loadLiveList(final RefreshLayout refreshListener, final BaseCallback callback) {
        // The list request always sends type 0 in its body; loadLiveListInBatches sends the same
        // body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 0);
        RetrofitManager.getInstance().create(HttpService.class)
                .getV2List(RequestBodyUtils.getBody(hashMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<LiveListV2Entity>() {
                    @Override
                    public void onError(String code, String msg) {
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        // On failure the callback gets the error code string, not an RxRoot, and
                        // only when a cached list already exists. With no cache, the callback is
                        // not called.
                        if(null != DataCache.getLiveListV2()) {
                            if(null != callback) {
                                callback.onSuccess(code);
                            }
                        }
                        // The counter is static and shared with loadLiveListInBatches. A failed
                        // load retries once, without a refresh layout or callback; a failed retry
                        // or a success resets the counter for the next load.
                        retryCount++;
                        if(retryCount == 1) {
                            loadLiveList(null,null);
                        } else {
                            retryCount = 0;
                        }
                    }

                    @Override
                    public void onSuccess(RxRoot<LiveListV2Entity> data) {
                        // A success ends any retry sequence, so the next failure again gets one
                        // retry.
                        retryCount = 0;
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        // The callback runs before the cache is replaced. In the non-empty case
                        // the cache still holds the old list until the background thread finishes.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                        // A non-empty list is merged and saved on a new thread after the avatars
                        // are downloaded. A null or empty result is saved directly on this thread.
                        if(data.getData()!=null && data.getData().getListDataVos().size()>0){
                            new Thread() {
                                @Override
                                public void run() {
                                    for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getData().getListDataVos()) {
                                        // Each avatar is stored under AppState.baseUrl +
                                        // ".pic/live/<anchorId>/". The file name comes from
                                        // StringUtils.getFileNameWithoutExtension of the avatar
                                        // URL, with ".jpg" appended.
                                        String savePath = AppState.baseUrl + ".pic/live/" + listDataVosBean.getLiveListAnchorInfoVO().getAnchorId() + "/" + StringUtils.getFileNameWithoutExtension(listDataVosBean.getLiveListAnchorInfoVO().getAvatar()) + ".jpg";
                                        PicDownloadManager.getInstance().ensureDirAndDownload(listDataVosBean.getLiveListAnchorInfoVO().getAvatar(), savePath);
                                    }
                                    // The downloads run outside the lock; only the merge and save
                                    // hold it, so synchronized updaters are blocked only for that
                                    // span.
                                    synchronized (LiveListRepository.class) {
                                        for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getData().getListDataVos()) {
                                            if (DataCache.getLiveListV2() != null && DataCache.getLiveListV2().getListDataVos() != null && DataCache.getLiveListV2().getListDataVos().size() > 0) {
                                                for (LiveListV2Entity.ListDataVosBean listDataVosBeanOld : DataCache.getLiveListV2().getListDataVos()) {
                                                    // Matching is by liveId with no break. If the old
                                                    // cache has room 7 with preview time 30, the new
                                                    // room 7 entry gets 30. Rooms not in the old cache
                                                    // keep the values sent by the server.
                                                    if (listDataVosBean.getLiveListRoomBaseVO().getLiveId() == listDataVosBeanOld.getLiveListRoomBaseVO().getLiveId()) {
                                                        listDataVosBean.setPreviewTime(listDataVosBeanOld.getPreviewTime());
                                                        listDataVosBean.setPayviewTime(listDataVosBeanOld.getPayviewTime());
                                                    }
                                                }
                                            }
                                        }
                                        // The fetched list replaces the cache, so rooms missing
                                        // from the response disappear from it.
                                        DataCache.saveLiveListV2(data.getData());
                                    }
                                    // Both EmptyMessageF and EmptyMessageE are posted only after
                                    // the save, so listeners read the merged list.
                                    EventBus.getDefault().post(new EmptyMessageF());
                                    EventBus.getDefault().post(new EmptyMessageE());
                                }
                            }.start();
                        }else {
                            // The null or empty result is stored as it is, replacing any earlier
                            // cached list.
                            DataCache.saveLiveListV2(data.getData());
                            EventBus.getDefault().post(new EmptyMessageF());
                            EventBus.getDefault().post(new EmptyMessageE());
                        }
                    }
                });
    }
    /**
     * 清除预览和计费相关数据
     */
    public static synchronized void resetPreviewAndPayTimes() {
        // Unlike the other updaters, this one returns without saving or posting when there is no
        // cached list.
        LiveListV2Entity data = DataCache.getLiveListV2();
        if (data == null || data.getListDataVos() == null) {
            return;
        }
        for (LiveListV2Entity.ListDataVosBean declaredField : data.getListDataVos()) {
            declaredField.setPayviewTime(0);
            declaredField.setPreviewTime(0);
        }
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new EmptyMessageF());
    }

    /**
     * Sets rq, the stored audience total, on the cached entry with this liveId. It does not hold
     * the class lock.
     */
    public static void updateRoomRq(long liveId, long totalAudienceCount) {
        LiveListV2Entity data = DataCache.getLiveListV2();

        for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getListDataVos()) {
            if (listDataVosBean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                listDataVosBean.getLiveListRoomBaseVO().setRq(totalAudienceCount);
                break;
            }
        }
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new EmptyMessageF());
    }

    //分批获取列表
    public static void loadLiveListInBatches(final RefreshLayout refreshListener, final BaseCallback callback) {
        // Same request as loadLiveList. Here, though, the callback can fire after only some
        // entries are merged, and no EventBus message is posted.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 0);
        RetrofitManager.getInstance().create(HttpService.class)
                .getV2List(RequestBodyUtils.getBody(hashMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<LiveListV2Entity>() {
                    @Override
                    public void onError(String code, String msg) {
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        if(null != DataCache.getLiveListV2()) {
                            if(null != callback) {
                                callback.onSuccess(code);
                            }
                        }
                        // Uses the same static counter as loadLiveList, so a failure in one loader
                        // can turn the other's next failure into a reset instead of a retry.
                        retryCount++;
                        if(retryCount == 1) {
                            loadLiveListInBatches(null,null);
                        } else {
                            retryCount = 0;
                        }
                    }

                    @Override
                    public void onSuccess(RxRoot<LiveListV2Entity> data) {
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        // Reset after finishRefresh, whereas loadLiveList resets first. The effect
                        // on the counter is the same.
                        retryCount = 0;
                        if(data.getData()!=null && data.getData().getListDataVos().size()>0){
                            new Thread() {
                                @Override
                                public void run() {
                                    // Here the downloads also run inside the lock, so synchronized
                                    // updaters wait for every avatar download as well.
                                    synchronized (LiveListRepository.class) {
                                        int request = 0;
                                        for (LiveListV2Entity.ListDataVosBean listDataVosBean : data.getData().getListDataVos()) {
                                            request++;
                                            String savePath = AppState.baseUrl + ".pic/live/" + listDataVosBean.getLiveListAnchorInfoVO().getAnchorId() + "/" + StringUtils.getFileNameWithoutExtension(listDataVosBean.getLiveListAnchorInfoVO().getAvatar()) + ".jpg";
                                            PicDownloadManager.getInstance().ensureDirAndDownload(listDataVosBean.getLiveListAnchorInfoVO().getAvatar(), savePath);
                                            if (DataCache.getLiveListV2() != null && DataCache.getLiveListV2().getListDataVos() != null && DataCache.getLiveListV2().getListDataVos().size() > 0) {
                                                for (LiveListV2Entity.ListDataVosBean listDataVosBeanOld : DataCache.getLiveListV2().getListDataVos()) {
                                                    if (listDataVosBean.getLiveListRoomBaseVO().getLiveId() == listDataVosBeanOld.getLiveListRoomBaseVO().getLiveId()) {
                                                        listDataVosBean.setPreviewTime(listDataVosBeanOld.getPreviewTime());
                                                        listDataVosBean.setPayviewTime(listDataVosBeanOld.getPayviewTime());
                                                    }
                                                }
                                            }
                                            // After the sixth entry is downloaded and merged, the
                                            // callback gets the whole response object. Entries
                                            // past the sixth are still merged later on that same
                                            // object.
                                            if(request == 6){
                                                // 加载前六个
                                                if (callback != null) {
                                                    callback.onSuccess(data);
                                                }
                                            }
                                        }
                                        // Lists of one to five entries never reach six, so the
                                        // callback fires once after the loop. With six or more it
                                        // has already fired, so it is called exactly once for any
                                        // non-empty list.
                                        if(request < 6){
                                            // 加载前六个
                                            if (callback != null) {
                                                callback.onSuccess(data);
                                            }
                                        }
                                        DataCache.saveLiveListV2(data.getData());
                                    }

                                }
                            }.start();
                        }else {
                            // For a null or empty result, the callback runs before the save on the
                            // calling thread. No merge and no EventBus message follow.
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                            DataCache.saveLiveListV2(data.getData());
                        }
                    }
                });
    }
    /**
     * Stores a new preview time for one room by liveId and posts EmptyMessageF; the pay fields
     * stay as they are.
     */
    public static synchronized void updatePreviewTime(long liveId, long time) {
        LiveListV2Entity data = DataCache.getLiveListV2();
        for (LiveListV2Entity.ListDataVosBean declaredField : data.getListDataVos()) {
            if (declaredField.getLiveListRoomBaseVO().getLiveId() == liveId) {
                declaredField.setPreviewTime(time);
                break;
            }
        }
        DataCache.saveLiveListV2(data);
        EventBus.getDefault().post(new EmptyMessageF());
    }

}
