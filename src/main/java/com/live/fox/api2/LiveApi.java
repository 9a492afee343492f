/*
 * Sends live-room and promotion requests: gifts, chat, bans, blacklists, room managers, anchor
 * cards, room fees, sharing, turntables, lucky bags and gift crowdfunding. Most methods fill the
 * map from RequestParams.getCommonParams() and post it as JSON, with headers built from that map's
 * timestamp. Read-only lookups go through requestGet instead: their arguments sit in the URL query
 * and only headers are sent. getUserExperienceInfo posts form parameters. Results come back only
 * through the supplied callback, and several methods read the signed-in user's uid from
 * UserManager.
 */
package com.live.fox.api2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorCardEntity;
import com.live.fox.entity.BlessingConfigEntity;
import com.live.fox.entity.BlessingLuckList;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.GiftCrowdEntity;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.language.LanguageManager;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpClient;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.List;

/**
 * The class keeps nothing beyond the singleton, and each request rebuilds its parameters, so
 * earlier calls never affect later ones.
 */
public class LiveApi extends RequestParams {

    /**
     * INSTANCE is built once, when the first getInstance() call loads this holder; final keeps the
     * reference from being replaced.
     */
    private static class SingletonHolder {
        private static final LiveApi INSTANCE = new LiveApi();
    }

    public static LiveApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private LiveApi() {

    }

    /**
     * 获取用户的体验卡和徽章信息
     */
    public void getUserExperienceInfo(int type, ResultCallback callback) {
        // Unlike the JSON calls, the body here is form-style HttpParams holding only type. The
        // common map is built just to read its timestamp for the headers, and none of its other
        // entries are sent.
        String requestUrl = AppConfig.getBaseUrl() + "/center-client/live/getUserExperienceInfo";
        HttpParams params = new HttpParams();
        params.put("type", type);
        HttpClient.getInstance()
                .postParams("", requestUrl, RequestParams.getHeaders(Long.parseLong(RequestParams.getCommonParams().get("timestamp").toString())), params)
                .execute(callback);
    }

    /**
     * 打赏-赠送礼物
     */
    public void sendGift(final int gid, final String goldCoin, final long anchorId, final long liveId, final int combo, final int amount, final String trn, final int bagProp, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/send/gift";
        // Some keys differ from the parameter names: amount is sent as count, and bagProp goes as
        // the raw int given.
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("gid", gid);
        signParams.put("anchorId", anchorId);
        signParams.put("liveId", liveId);
        signParams.put("combo", combo);
        signParams.put("count", amount);
        // TextUtils.isEmpty is true for both null and "", so an absent goldCoin leaves the key out
        // of the body instead of sending an empty value.
        if (!TextUtils.isEmpty(goldCoin)) {
            signParams.put("goldCoin", goldCoin);
        }
        signParams.put("bagProp", bagProp); // 是否是礼物背包
        // trn follows the same rule: only a non-empty value is sent.
        if (!TextUtils.isEmpty(trn)) {
            signParams.put("trn", trn);
        }
        // The headers and the body share one timestamp because both read it from signParams.
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 编辑主播名片状态
     */
    public void updateAnchorCardStatus(final long anchorUid, final long liveId, final int contactFlag, ResultCallback<String> callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/editAnchorCardStatus";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // anchorUid and liveId are longs and contactFlag is an int; Gson writes all three as JSON
        // numbers.
        signParams.put("anchorUid", anchorUid);
        signParams.put("liveId", liveId);
        signParams.put("contactFlag", contactFlag);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }


    /**
     * 直播间禁言用户
     */
    public void banUser(final long liveId, final long uid, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/ban/user";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("liveId", liveId);
        // uid is the caller's argument here, not a value read from UserManager.
        signParams.put("uid", uid);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 直播间拉黑用户
     */
    public void setChatBlacklist(final long liveId, final long uid, boolean isBlack, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/black/chat";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("liveId", liveId);
        signParams.put("uid", uid);
        // isBlack is written as a JSON true or false, not as a number.
        signParams.put("isBlack", isBlack);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 发送公屏消息
     */
    public void sendChat(final long liveId, final String msg, final int isRoomPreview, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/chat";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("liveId", liveId);
        signParams.put("msg", msg);
        // msg is passed through unchanged, and Gson escapes any quotes or control characters in it
        // when it writes the JSON.
        signParams.put("isRoomPreview", isRoomPreview);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 获取礼物众筹配置
     */
    public void getCrowdfundingConfig(ResultCallback<List<GiftCrowdEntity>> callback) {
        // Goes through requestGet, so the query string, including the fixed giftType value, is
        // part of the URL and no body is sent.
        requestGet(AppConfig.getBaseUrl() + "/live-client/live/get/getCrowdfundingConfig?giftType=10", callback);
    }

    /**
     * 主播设置名片
     */
    public void editAnchorCard(String contactAmount, int contactGainType, int contactFlag, int contactGiftId, String contactInfo, ResultCallback<String> callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/editAnchorCard";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // contactAmount and contactInfo go as JSON strings and the other three as numbers,
        // following the parameter types. Nothing is checked before sending.
        signParams.put("contactAmount", contactAmount);
        signParams.put("contactGainType", contactGainType);
        signParams.put("contactFlag", contactFlag);
        signParams.put("contactGiftId", contactGiftId);
        signParams.put("contactInfo", contactInfo);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 更新礼物众筹
     */
    public void updateGiftCrowdfundingRecord(String id, int status, ResultCallback<GiftStatusEntity> callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/promotion-client/gift/updateGiftCrowdfundingRecord ";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("id", id);
        signParams.put("status", status);
        // language is read from LanguageManager.getRegionCode() at call time, so the request
        // follows whatever region the app holds at that moment.
        signParams.put("language", LanguageManager.getRegionCode());
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 直播分享
     */
    public void liveShare(long anchorId, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/liveShare";
        // The body holds only anchorId and the common fields.
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("anchorId", anchorId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 踢出直播
     */
    public void kickLive(final long liveId, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/kick/live";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // Only liveId identifies the room; no user id is added.
        signParams.put("liveId", liveId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 通过主播id获取房间详情
     */
    public void getRoomDetailByAnchorId(long anchorId, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/roomDetailByAnchorId";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("anchorId", anchorId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 设置取消房管权限
     */
    public void setRoomManager(final long uid, final long anchorId, final boolean type, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/roommanager";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("uid", uid);
        signParams.put("anchorId", anchorId);
        // The boolean becomes a numeric code: true sends 1 and false sends 2. For example,
        // setRoomManager(7, 9, false) posts "type":2.
        signParams.put("type", type ? 1 : 2);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 直播间开玩
     */
    public void startTurntable(final String turntableRecordId, ResultCallback<List<TurntableEntity>> callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/startTurntable";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // getUserInfo() is used with no null check, so a signed-in user is required. Without one,
        // this line throws NullPointerException before any request is sent.
        signParams.put("uid", UserManager.getUserInfo().getUid());
        signParams.put("turntableRecordId", turntableRecordId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 直播间转盘配置查询
     */
    public void getInPlayTurntable(long anchorUid, ResultCallback<TurntableEntity> callback) {
        // anchorUid is added straight to the query; for example, 12345 gives
        // ...inPlayTurntable?anchorUid=12345.
        requestGet(AppConfig.getBaseUrl() + "/live-client/live/inPlayTurntable?anchorUid=" + anchorUid, callback);
    }

    /**
     * 获取记录列表
     */
    public void getRecordList(ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/record/list";
        // The body holds only the common fields.
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 支付房费
     */
    public void chargeRoom(final long liveId, final long anchorId, ResultCallback callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/charge/room";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // Both ids go as longs, in a JSON body with the common fields.
        signParams.put("liveId", liveId);
        signParams.put("anchorId", anchorId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 参加幸运福袋
     */
    public void joinLuckBag(String giftLuckBagConfigId, String giftLuckBagDetailId, ResultCallback<BlessingRecordEntity> callback) {
        // Both ids are sent as the strings received. Unlike luckBagUserList, no uid is added here.
        String requestUrl = AppConfig.getBaseUrl() + "/promotion-client/luckBag/userJoinLuckBag";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("giftLuckBagConfigId", giftLuckBagConfigId);
        signParams.put("giftLuckBagDetailId", giftLuckBagDetailId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 获取礼物众筹进度
     */
    public void getSchedulePercentageByOrderNo(String trn, ResultCallback<GiftStatusEntity> callback) {
        // trn is placed in the query string of the GET URL, and no body is sent.
        requestGet(AppConfig.getBaseUrl() + "/promotion-client/gift/getSchedulePercentageByOrderNo?trn=" + trn, callback);
    }

    /**
     * 查询福袋参与配置
     */
    public void getJoinTypeConfig(ResultCallback<BlessingConfigEntity> callback) {
        // The URL carries no query, so the call is the same for every user.
        requestGet(AppConfig.getBaseUrl() + "/promotion-client/luckBag/getJoinTypeConfig", callback);
    }

    /**
     * 查询福袋参与记录
     */
    public void getGiftLuckBagRecordByUid(long anchorId, ResultCallback<BlessingRecordEntity> callback) {
        // Sends uid 0 instead of failing when no user is signed in. For example, anchorId 55 with
        // no user gives ?anchorId=55&uid=0.
        requestGet(AppConfig.getBaseUrl() + "/promotion-client/luckBag/getGiftLuckBagRecordByUid" + "?anchorId=" + anchorId + "&uid=" + (UserManager.getUserInfo() == null ? 0L : UserManager.getUserInfo().getUid()), callback);
    }

    /**
     * 获取福袋中奖的用户列表
     */
    public void getLuckBagUserList(String luckBagConfigId, String luckBagDetailId, ResultCallback<List<BlessingLuckList>> callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/promotion-client/luckBag/luckBagUserList";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        // Like startTurntable, this needs a signed-in user, or it throws NullPointerException.
        signParams.put("uid", UserManager.getUserInfo().getUid());
        signParams.put("luckBagConfigId", luckBagConfigId);
        signParams.put("luckBagDetailId", luckBagDetailId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }


    /**
     * 添加福袋
     */
    public void addGiftLuckBagRecord(String averageGold, String peopleNum, String joinType, String numberNum, String countDown, String joinCase, ResultCallback<String> callback) {
        // All six settings arrive as strings and go out as JSON strings, not numbers, exactly as
        // the caller wrote them.
        String requestUrl = AppConfig.getBaseUrl() + "/promotion-client/luckBag/addGiftLuckBagRecord";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("averageGold", averageGold);
        signParams.put("peopleNum", peopleNum);
        signParams.put("joinType", joinType);
        signParams.put("numberNum", numberNum);
        signParams.put("countDown", countDown);
        signParams.put("joinCase", joinCase);
        // Needs a signed-in user, as above.
        signParams.put("uid", UserManager.getUserInfo().getUid());
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }


    /**
     * Shared by the GET lookups. It builds a common map only to read its timestamp, then sends a
     * GET carrying only headers to the given full URL. The cast assumes the timestamp is stored as
     * a Long.
     */
    public <T> void requestGet(String url, ResultCallback<T> callback) {
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        Long timestamp = (Long) signParams.get("timestamp");
        // With no timestamp in the map, no request is made and only a log line is written, so
        // callback is never called in that case.
        if (timestamp != null) {
            HttpClient.getInstance()
                    .get("", url, RequestParams.getHeaders(timestamp.longValue()))
                    .execute(callback);
        } else {
            LogUtils.log("GetHeaders : --> 获取时间戳失败");
        }
    }

    /**
     * 礼物众筹的查询
     */
    public void getGiftCrowdfundingRecordByUid(long anchorId, ResultCallback<GiftStatusEntity> callback) {
        // The query puts uid first and anchorId second, and a missing user again becomes uid 0.
        requestGet(AppConfig.getBaseUrl() + "/promotion-client/gift/getGiftCrowdfundingRecordByUid" + "?uid=" + (UserManager.getUserInfo() == null ? 0L : UserManager.getUserInfo().getUid()) + "&anchorId=" + anchorId, callback);
    }

    /**
     * 添加礼物众筹
     */
    public void addGiftCrowdfundingRecord(String configPropBaseId, String crowdfundingContent, long giftGold, int status, ResultCallback<GiftStatusEntity> callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/promotion-client/gift/addGiftCrowdfundingRecord";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("configPropBaseId", configPropBaseId);
        signParams.put("crowdfundingContent", crowdfundingContent);
        // giftGold is a long, so Gson writes it as a JSON number, while configPropBaseId stays a
        // string.
        signParams.put("giftGold", giftGold);
        signParams.put("status", status);
        // Needs a signed-in user; getUserInfo() is used without a null check.
        signParams.put("uid", UserManager.getUserInfo().getUid());
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }

    /**
     * 获取主播名片信息
     */
    public void getAnchorCard(final long anchorUid, final long liveId, ResultCallback<AnchorCardEntity> callback) {
        String requestUrl = AppConfig.getBaseUrl() + "/live-client/live/getAnchorCard";
        HashMap<String, Object> signParams = RequestParams.getCommonParams();
        signParams.put("anchorUid", anchorUid);
        // The body holds anchorUid and liveId as longs, plus the common fields.
        signParams.put("liveId", liveId);
        HttpClient.getInstance()
                .postJson("", requestUrl, RequestParams.getHeaders(Long.parseLong(signParams.get("timestamp").toString())), new Gson().toJson(signParams))
                .execute(callback);
    }
}
