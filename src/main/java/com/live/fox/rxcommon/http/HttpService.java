package com.live.fox.rxcommon.http;

import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.Advert;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.BeautyApiEntity;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.CheckLiveEntity;
import com.live.fox.entity.ConfigPathsBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GameListItem;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.Gift;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.HomeColumn;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.IsAuthEntity;
import com.live.fox.entity.LiveColumn;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.LotteryCountdownEntity;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.LudanEntity;
import com.live.fox.entity.PreviewEntity;
import com.live.fox.entity.PromoteEntity;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.entity.Rank;
import com.live.fox.entity.RechargeGiftEntity;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
import com.live.fox.entity.VideoBean;
import com.live.fox.entity.VipInfo;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.GamePeriodInfoVO;

import io.reactivex.n;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpService {

    /**
     * １：获取用户信息 user/get/info
     * userId 0
     * openId 0
     */
    @POST("center-client/sys/user/get/info")
    n<RxRoot<String>> getUserInfo(
            @Body RequestBody body
            );

    /**
     * 获取主播列表
     */
    @POST("/live-client/live/list")
    n<RxRoot<List<Anchor>>> getLiveList(
            @Body RequestBody body
    );

    /**
     * 获取所有游戏的最新结果
     */
    @POST("lottery-client/lottery/getAllLotteryLatestResult")
    n<RxRoot<List<LsResult>>> getLatestResult(
            @Body RequestBody body
    );



    /**
     * 获取首页彩种列表
     */
    @GET("config-client/config-client/config/cp/gameListName")
    n<RxRoot<List<ChipsVO>>> getCpList();

    /**
     * 获取充币活动页面信息
     */
    @GET("config-client/config-client/base/userActivity")
    n<RxRoot<List<HongdongBean>>> getPromote();

    /**
     * 查看活动详情配置页面信息
     */
    @GET("config-client/config-client/config/column")
    n<RxRoot<List<HomeColumn>>> getColumn();

    /**
     * 关注
     */
    @POST("center-client/live/follow")
    n<RxRoot<List<Follow>>> follow(@Body RequestBody file);

    /**
     * 获取关注的美女
     */
    @POST("center-client/sys/user/follow/list")
    n<RxRoot<List<Follow>>> getFollow();

    /**
     * 获取广告
     */
    @GET("config-client/config-client/config/advert")
    n<RxRoot<List<Advert>>> getGameAdV(@Query("type") int type);

    /**
     * 获取游戏列表和轮播条
     */
    @GET("config-client/config-client/config/game/detail/newListV2")
    n<RxRoot<List<GameColumn>>> getGameDetailList(
            @Query("parentId") int parentId,
            @Query("version") String version
    );

    /**
     * 获取Vip信息等级
     */
    @GET("config-client/config-client/config/vip")
    n<RxRoot<List<VipInfo>>> doVipInfo();


    /**
     * 获取游戏彩金余额
     */
    @POST("center-client/game/getBalance")
    n<RxRoot<TransferBalance>> getBalance(
            @Body RequestBody request
    );

    /**
     * 上下分获取所有游戏的金币最新接口
     */
    @POST("center-client/sys/user/gameBalanceList")
    n<RxRoot<List<GameBalanceEntity>>> gameBalanceList();

    /**
     *实时查询游戏余额
     */
    @POST("center-client/sys/user/gameBalanceRedisList")
    n<RxRoot<List<GameBalanceEntity>>> gameBalanceRedisList();

    /**
     * 游戏下分到中心账号
     */
    @POST("center-client/sys/user/backAllGameCoin")
    n<RxRoot<BackAllGameEntity>> backAllGameCoin();

    /**
     * 游戏上下分
     */
    @POST("center-client/game/upOrDownBalance")
    n<RxRoot<TransferBalance>> upOrDownBalance(
            @Body RequestBody request
    );

    /**
     * 一键下分
     */
    @POST("center-client/game/forwardGame")
    n<RxRoot<GamePublicEntitiy>> forwardGameNew(
            @Body RequestBody request
    );

    /**
     * 收藏游戏列表
     */
    @POST("config-client/config-client/config/game/list/collect")
    n<RxRoot<List<GameItem>>> getGameCollectList(@Body RequestBody body);

    /**
     * 添加游戏收藏
     */
    @POST("config-client/config-client/config/game/add/collect")
    n<RxRoot<String>> collectionAddGame(@Body RequestBody body);

    /**
     * 取消游戏收藏
     */
    @POST("config-client/config-client/config/game/del/collect")
    n<RxRoot<String>> collectionDelGame(@Body RequestBody body);

    /**
     * 获取直播列表
     */
    @GET("/config-client/config-client/config/tag")
    n<RxRoot<List<LiveColumn>>> getTag();

    /**
     * 查询直播状态
     */
    @POST("/live-client/live/v2/checkLiveStatus")
    n<RxRoot<CheckLiveEntity>> checkLiveStatus(@Body RequestBody body);

    /**
     * 离开状态切换
     */
    @POST("live-client/live/leave/switch")
    n<RxRoot<String>> leaveSwitch(@Body RequestBody body);

    /**
     * 启动计划任务
     */
    @POST("/app/api/chat")
    n<RxRoot<String>> chat(@Body RequestBody body);
    /**
     * 停止计划任务
     */
    @POST("/app/api/stop")
    n<RxRoot<String>> stop(@Body RequestBody body);


    /**
     * 获取直播列表
     */
    @POST("/live-client/live/v2/list")
    n<RxRoot<LiveListV2Entity>> getV2List(@Body RequestBody body);

    /**
     * 查询开奖彩种最新开奖结果
     */
    @POST("lottery-client/gameRecord/queryGameRecord")
    n<RxRoot<List<LudanEntity>>> queryGameRecord(@Body RequestBody body);

    /**
     * text translate
     */
    @FormUrlEncoded
    @POST
    n<ResponseBody> tranlation(@Url String url,
                               @FieldMap HashMap<String,String> params
            );

    /**
     * 获取直播路径配置
     */
    @GET("config-client/config-client/liveConfig/livePathConfig")
    n<RxRoot<List<ConfigPathsBean>>> getConfigPaths(@Query("uid") String uid);

    /**
     * 彩种选择切换
     */
    @GET("config-client/config-client/config/curFlagOpenGame")
    n<RxRoot<Boolean>> getCurFlagOpenGame(@Query("type") int type );
    /**
     * 实名认证 (绑卡)
     */
    @POST("center-client/sys/user/get/card/info")
    n<RxRoot<User>> getCardInfoData(@Body RequestBody file);

    /**
     * 获取游戏列表
     */
    @GET("config-client/config-client/config/game/liveList/hotGame")
    n<RxRoot<List<GameItem>>> hotGame();

    /**
     * 首充礼物
     */
    @GET("promotion-client/promotion/recharge/gift/status")
    n<RxRoot<String>> getGiftStatus(@Query("uid") long uid);


    /**
     * 转盘礼物获取数据
     * @param anchorUid 主播uid
     */
    @GET("live-client/live/inPlayTurntable")
    n<RxRoot<TurntableEntity>> getInPlayTurntable(@Query("anchorUid") String anchorUid );


    /**
     * 查询进度
     */
    @GET("promotion-client/gift/getSchedulePercentageByOrderNo")
    n<RxRoot<GiftStatusEntity>> getSchedulePercentageByOrderNo(@Query("trn") String trn );


    /**
     * 送礼物,转盘,查询我的送礼记录
     */
    @GET("promotion-client/gift/getGiftCrowdfundingRecordByUid")
    n<RxRoot<GiftStatusEntity>> getGiftCrowdfundingRecordByUid(@Query("uid") String uid , @Query("anchorId") String anchorId);

    /**
     * 送礼物,转盘,查询祝福记录
     */
    @GET("promotion-client/luckBag/getGiftLuckBagRecordByUid")
    n<RxRoot<BlessingRecordEntity>> getGiftLuckBagRecordByUid(@Query("anchorId") String anchorUid, @Query("uid") String uid );

    /**
     * 获取背包列表
     */
    @GET("promotion-client/promotion/recharge/gift/giftBag/list")
    n<RxRoot<List<Gift>>> getBagInfo(@Query("uid") long uid);

    /**
     * 获取礼物列表
     */
    @GET("promotion-client/promotion/recharge/gift/list")
    n<RxRoot<List<RechargeGiftEntity>>> getRechargeGiftList();

    /**
     * 开启主播当前直播间定时消息 消息内容与页面效果 （中奖播报：重要）
     */
    @POST("live-client/live/anchorScreen")
    n<RxRoot<String>> anchorScreen(@Body RequestBody body);

    /**
     * 合并流
     */
    @POST("live-client/pk/merge/stream")
    n<RxRoot<String>> mergestream(@Body RequestBody body);

    /**
     * 换房间
     */
    @POST("live-client/live/charge/room/change")
    n<RxRoot<String>> changeRoomType(@Body RequestBody body);

    /**
     * 查询pk redis
     */
    @POST("live-client/live/charge/room/chLoginP")
    n<RxRoot<String>> checkPermissions(@Body RequestBody body);

    /**
     * 关闭pk
     */
    @POST("live-client/pk/finish")
    n<RxRoot<String>> finishPk();

    /**
     * 取消pk
     */
    @POST("live-client/pk/cancle/req")
    n<RxRoot<String>> cancelPk(@Body RequestBody body);

    /**
     *pk贡献榜单
     */
    @POST("live-client/rank/rank/detail")
    n<RxRoot<List<Rank>>> getRankLDetailsList(
            @Body RequestBody request
    );


    /**
     * 获取彩票期号信息
     */
    @POST("lottery-client/lottery/getissue")
    n<RxRoot<GamePeriodInfoVO>> getCp(@Body RequestBody body);

    /**
     * 获取直播快捷评论
     */
    @GET("/live-client/live/getLiveQuickComment")
    n<RxRoot<List<QuickCommentEntity>>> getLiveQuickComment();

    /**
     * 获取用户资产
     */

    @POST("center-client/sys/user/getUserAsserGold")
    n<RxRoot<UserBalance>> getUserAsserGold(@Body RequestBody body);

    /**
     * 查询主播认证状态
     */
    @POST("center-client/live/is/auth")
    n<RxRoot<IsAuthEntity>> getAnchorAuth(@Body RequestBody body);


    /**
     * 根据视频id获取视频信息
     */
    @GET("service-business-video/video/{version}/getVideoInfoById")
    n<RxRoot<String>> getVideoInfoById(@Path("videoId") long videoId);

    /**
     * videoId travels as a query parameter on this POST, not in a body. The path is fixed at v1
     * rather than templated.
     */
    @POST("service-business-video/video/v1/videoLike")
    n<RxRoot<String>> videoLike(@Query("videoId") String videoId);

    /**
     * Same shape as videoLike: a fixed v1 path with videoId in the query string and no body.
     */
    @POST("service-business-video/video/v1/videoDislike")
    n<RxRoot<String>> videoDislike(@Query("videoId") String videoId);

    /**
     * 开启推送流
     */
    @POST("live-client/live/start")
    n<RxRoot<Anchor>> startLive(@Body RequestBody body);

    /**
     * The path is relative, so it is appended to the base URL's path. The reply is read as a plain
     * string inside RxRoot.
     */
    @POST("live-client/live/heart")
    n<RxRoot<String>> liveHeart(@Body RequestBody body);

    /**
     * 直播列表上小礼物获取
     */
    @GET("config-client/config-client/config/propListCategory")
    n<RxRoot<List<PropGiftEntity>>> getPropListCategory();

    /**
     * 获取美颜配置
     */
    @GET("config-client/config-client/base/getBeautyPlan")
    n<RxRoot<List<BeautyApiEntity>>> getBeautyPlan();

    /**
     * 视频列表
     */
    @GET("service-business-video/video/v1/getVideoList")
    n<RxRoot<List<VideoBean>>> getVideoList();

    /**
     * 获取购彩时间
     */
    @GET("lottery-client/lottery/queryLotteryIssueTimeVO")
    n<RxRoot<LotteryCountdownEntity>> getLotteryCountdown();


    /**
     * 自定义余额下分配置
     */
    @POST("center-client/game/autoUpBalance")
    n<RxRoot<GamePublicEntitiy>> autoUpBalance(@Body RequestBody body);

    /**
     * 一键下分开关切换
     */
    @POST("center-client/game/autoUpBalanceSwitch")
    n<RxRoot<String>> autoUpBalanceSwitch(@Body RequestBody body);


    /**
     * 活动
     */
    @POST("center-client/signIn/activity/home")
    n<RxRoot<ActivityEntity>> getActivityHome(@Body RequestBody body);

    /**
     * 直播预览
     */
    @POST("live-client/live/booking/listLiveBooking")
    n<RxRoot<List<PreviewEntity>>> getListLiveBooking();

    /**
     * 预约直播下单
     */
    @GET("live-client/user/live/booking/saveUserLiveBooking/{liveBookingId}/{uid}")
    n<RxRoot<String>> saveUserLiveBooking(@Path("liveBookingId") long liveBookingId, @Path("uid") long uid);

    /**
     * 获取综合活动列表
     */
    @GET("center-client/user/handsel/activity/activityConfig")
    n<RxRoot<List<FilterTypeEntity>>> getCenterConfig();

    /**
     * 获取综合活动列表次数
     */
    @POST("center-client/user/handsel/activity/queryCenterUserHandselActivityRecord")
    n<RxRoot<PromoteEntity>> getCenterRecord(@Body RequestBody body);
}
