package com.live.fox.api2;

import com.google.gson.reflect.TypeToken;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Advert;
import com.live.fox.entity.Game;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.Kefu;
import com.live.fox.entity.OssToken;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.VipInfo;
import com.live.fox.entity.response.ChipsVO;

import java.util.List;

/**
 * Configuration lists from the config service: adverts, game lists and chips, activities, gift
 * categories, VIP levels, customer service, and the OSS upload token.
 */
public class AdvertRepository extends RequestParams {
    private static final String CONFIG = "/config-client/config-client";

    private static class SingletonHolder {
        private static final AdvertRepository INSTANCE = new AdvertRepository();
    }

    private AdvertRepository() {
    }

    public static AdvertRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** 广告 of every position. */
    public void getAdverts(ResultCallback<List<Advert>> callback) {
        sendGet(CONFIG + "/config/advert", callback);
    }

    /** Same as getAdverts. */
    public void loadAdverts(ResultCallback<List<Advert>> callback) {
        getAdverts(callback);
    }

    /** Same as getAdverts. */
    public void requestAdverts(ResultCallback<List<Advert>> callback) {
        getAdverts(callback);
    }

    /** 游戏栏目 under parentId, each with its games. */
    public void getGameList(int parentId, ResultCallback<List<GameColumn>> callback) {
        sendGet(CONFIG + "/config/game/detail/newListV2?parentId=" + parentId, callback);
    }

    /** 游戏 of one column and game type. */
    public void getGameList(int parentId, int gameType, ResultCallback<List<GameItem>> callback) {
        sendGet(CONFIG + "/config/game/list?parentId=" + parentId + "&type=" + gameType, callback);
    }

    /** 直播间可选游戏. */
    public void getGames(ResultCallback<List<Game>> callback) {
        sendGet(CONFIG + "/config/game/liveList", callback);
    }

    /** 彩票/小游戏 chips list (name, icon, play method). */
    public void getChips(ResultCallback<List<ChipsVO>> callback) {
        sendGet(CONFIG + "/config/cp/gameListName", callback);
    }

    /** 用户活动 list; a raw callback still gets List<HongdongBean>. */
    public void getActivities(ResultCallback<List<HongdongBean>> callback) {
        callback.dataType(new TypeToken<List<HongdongBean>>() { }.getType());
        sendGet(CONFIG + "/base/userActivity", callback);
    }

    /** 礼物分类 with their gifts. */
    public void getPropGifts(ResultCallback<List<PropGiftEntity>> callback) {
        sendGet(CONFIG + "/config/propListCategory", callback);
    }

    /** Same as getPropGifts. */
    public void getPropGift(ResultCallback<List<PropGiftEntity>> callback) {
        getPropGifts(callback);
    }

    /** Same as getPropGifts. */
    public void loadPropGifts(ResultCallback<List<PropGiftEntity>> callback) {
        getPropGifts(callback);
    }

    /** 贵族等级. */
    public void getVipInfoList(ResultCallback<List<VipInfo>> callback) {
        sendGet(CONFIG + "/config/vip", callback);
    }

    /** 客服列表. */
    public void getKefuList(ResultCallback<List<Kefu>> callback) {
        sendGet(CONFIG + "/config/kefu", callback);
    }

    /**
     * OSS 上传凭证, sent with tag "OssToken" so a pending request can be cancelled.
     */
    public void getOssToken(ResultCallback<OssToken> callback) {
        callback.dataType(OssToken.class);
        com.live.fox.utils.okgo.HttpClient.getInstance()
                .get("OssToken", AppConfig.getBaseUrl() + CONFIG + "/base/ossToken", getHeaders(System.currentTimeMillis()))
                .execute(callback);
    }
}
