/*
 * Declares the server API as a Retrofit interface; RetrofitManager and
 * RetrofitCustomizeInterceptorManager turn it into a working proxy through their create methods.
 * Each method returns an RxJava Observable that sends its HTTP request only when subscribed. Every
 * method except tranlation declares its reply as RxRoot<T>, so the Gson converter parses the
 * envelope and the payload type together; tranlation returns the raw ResponseBody. POST methods
 * that take a RequestBody expect a ready JSON body, such as RequestBodyUtils.getBody builds, while
 * GET methods carry their arguments as @Query strings or @Path segments. POST methods without a
 * body parameter, such as getFollow or finishPk, post an empty body.
 */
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

import io.reactivex.Observable;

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
    Observable<RxRoot<String>> getUserInfo(
            @Body RequestBody body
            );

    /**
     * 获取主播列表
     */
    @POST("/live-client/live/list")
    Observable<RxRoot<List<Anchor>>> getLiveList(
            @Body RequestBody body
    );

    /**
     * 获取所有游戏的最新结果
     */
    @POST("lottery-client/lottery/getAllLotteryLatestResult")
    Observable<RxRoot<List<LsResult>>> getLatestResult(
            @Body RequestBody body
    );



    /**
     * 获取首页彩种列表
     */
    @GET("config-client/config-client/config/cp/gameListName")
    Observable<RxRoot<List<ChipsVO>>> getCpList();

    /**
     * 获取充币活动页面信息
     */
    @GET("config-client/config-client/base/userActivity")
    Observable<RxRoot<List<HongdongBean>>> getPromote();

    /**
     * 查看活动详情配置页面信息
     */
    @GET("config-client/config-client/config/column")
    Observable<RxRoot<List<HomeColumn>>> getColumn();

    /**
     * 关注
     */
    @POST("center-client/live/follow")
    Observable<RxRoot<List<Follow>>> follow(@Body RequestBody file);

    /**
     * 获取关注的美女
     */
    @POST("center-client/sys/user/follow/list")
    Observable<RxRoot<List<Follow>>> getFollow();

    /**
     * 获取广告
     */
    @GET("config-client/config-client/config/advert")
    Observable<RxRoot<List<Advert>>> getGameAdV(@Query("type") int type);

    /**
     * 获取游戏列表和轮播条
     */
    @GET("config-client/config-client/config/game/detail/newListV2")
    Observable<RxRoot<List<GameColumn>>> getGameDetailList(
            @Query("parentId") int parentId,
            @Query("version") String version
    );

    /**
     * 游戏分类标签 (PG games by label; a label's id is the games' type)
     */
    @GET("config-client/config-client/config/game/label/list")
    Observable<RxRoot<List<GameListItem>>> getGameLabelList();

    /**
     * 获取Vip信息等级
     */
    @GET("config-client/config-client/config/vip")
    Observable<RxRoot<List<VipInfo>>> doVipInfo();


    /**
     * 获取游戏彩金余额
     */
    @POST("center-client/game/getBalance")
    Observable<RxRoot<TransferBalance>> getBalance(
            @Body RequestBody request
    );

    /**
     * 上下分获取所有游戏的金币最新接口
     */
    @POST("center-client/sys/user/gameBalanceList")
    Observable<RxRoot<List<GameBalanceEntity>>> gameBalanceList();

    /**
     *实时查询游戏余额
     */
    @POST("center-client/sys/user/gameBalanceRedisList")
    Observable<RxRoot<List<GameBalanceEntity>>> gameBalanceRedisList();

    /**
     * 游戏下分到中心账号
     */
    @POST("center-client/sys/user/backAllGameCoin")
    Observable<RxRoot<BackAllGameEntity>> backAllGameCoin();

    /**
     * 游戏上下分
     */
    @POST("center-client/game/upOrDownBalance")
    Observable<RxRoot<TransferBalance>> upOrDownBalance(
            @Body RequestBody request
    );

    /**
     * 一键下分
     */
    @POST("center-client/game/forwardGame")
    Observable<RxRoot<GamePublicEntitiy>> forwardGameNew(
            @Body RequestBody request
    );

    /**
     * 收藏游戏列表
     */
    @POST("config-client/config-client/config/game/list/collect")
    Observable<RxRoot<List<GameItem>>> getGameCollectList(@Body RequestBody body);

    /**
     * 添加游戏收藏
     */
    @POST("config-client/config-client/config/game/add/collect")
    Observable<RxRoot<String>> collectionAddGame(@Body RequestBody body);

    /**
     * 取消游戏收藏
     */
    @POST("config-client/config-client/config/game/del/collect")
    Observable<RxRoot<String>> collectionDelGame(@Body RequestBody body);

    /**
     * 获取直播列表
     */
    @GET("/config-client/config-client/config/tag")
    Observable<RxRoot<List<LiveColumn>>> getTag();

    /**
     * 查询直播状态
     */
    @POST("/live-client/live/v2/checkLiveStatus")
    Observable<RxRoot<CheckLiveEntity>> checkLiveStatus(@Body RequestBody body);

    /**
     * 离开状态切换
     */
    @POST("live-client/live/leave/switch")
    Observable<RxRoot<String>> leaveSwitch(@Body RequestBody body);

    /**
     * 启动计划任务
     */
    @POST("/app/api/chat")
    Observable<RxRoot<String>> chat(@Body RequestBody body);
    /**
     * 停止计划任务
     */
    @POST("/app/api/stop")
    Observable<RxRoot<String>> stop(@Body RequestBody body);


    /**
     * 获取直播列表
     */
    @POST("/live-client/live/v2/list")
    Observable<RxRoot<LiveListV2Entity>> getV2List(@Body RequestBody body);

    /**
     * 查询开奖彩种最新开奖结果
     */
    @POST("lottery-client/gameRecord/queryGameRecord")
    Observable<RxRoot<List<LudanEntity>>> queryGameRecord(@Body RequestBody body);

    /**
     * text translate
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> tranlation(@Url String url,
                               @FieldMap HashMap<String,String> params
            );

    /**
     * 获取直播路径配置
     */
    @GET("config-client/config-client/liveConfig/livePathConfig")
    Observable<RxRoot<List<ConfigPathsBean>>> getConfigPaths(@Query("uid") String uid);

    /**
     * 彩种选择切换
     */
    @GET("config-client/config-client/config/curFlagOpenGame")
    Observable<RxRoot<Boolean>> getCurFlagOpenGame(@Query("type") int type );
    /**
     * 实名认证 (绑卡)
     */
    @POST("center-client/sys/user/get/card/info")
    Observable<RxRoot<User>> getCardInfoData(@Body RequestBody file);

    /**
     * 获取游戏列表
     */
    @GET("config-client/config-client/config/game/liveList/hotGame")
    Observable<RxRoot<List<GameItem>>> hotGame();

    /**
     * 首充礼物
     */
    @GET("promotion-client/promotion/recharge/gift/status")
    Observable<RxRoot<String>> getGiftStatus(@Query("uid") long uid);


    /**
     * 转盘礼物获取数据
     * @param anchorUid 主播uid
     */
    @GET("live-client/live/inPlayTurntable")
    Observable<RxRoot<TurntableEntity>> getInPlayTurntable(@Query("anchorUid") String anchorUid );


    /**
     * 查询进度
     */
    @GET("promotion-client/gift/getSchedulePercentageByOrderNo")
    Observable<RxRoot<GiftStatusEntity>> getSchedulePercentageByOrderNo(@Query("trn") String trn );


    /**
     * 送礼物,转盘,查询我的送礼记录
     */
    @GET("promotion-client/gift/getGiftCrowdfundingRecordByUid")
    Observable<RxRoot<GiftStatusEntity>> getGiftCrowdfundingRecordByUid(@Query("uid") String uid , @Query("anchorId") String anchorId);

    /**
     * 送礼物,转盘,查询祝福记录
     */
    @GET("promotion-client/luckBag/getGiftLuckBagRecordByUid")
    Observable<RxRoot<BlessingRecordEntity>> getGiftLuckBagRecordByUid(@Query("anchorId") String anchorUid, @Query("uid") String uid );

    /**
     * 获取背包列表
     */
    @GET("promotion-client/promotion/recharge/gift/giftBag/list")
    Observable<RxRoot<List<Gift>>> getBagInfo(@Query("uid") long uid);

    /**
     * 获取礼物列表
     */
    @GET("promotion-client/promotion/recharge/gift/list")
    Observable<RxRoot<List<RechargeGiftEntity>>> getRechargeGiftList();

    /**
     * 开启主播当前直播间定时消息 消息内容与页面效果 （中奖播报：重要）
     */
    @POST("live-client/live/anchorScreen")
    Observable<RxRoot<String>> anchorScreen(@Body RequestBody body);

    /**
     * 合并流
     */
    @POST("live-client/pk/merge/stream")
    Observable<RxRoot<String>> mergestream(@Body RequestBody body);

    /**
     * 换房间
     */
    @POST("live-client/live/charge/room/change")
    Observable<RxRoot<String>> changeRoomType(@Body RequestBody body);

    /**
     * 查询pk redis
     */
    @POST("live-client/live/charge/room/chLoginP")
    Observable<RxRoot<String>> checkPermissions(@Body RequestBody body);

    /**
     * 关闭pk
     */
    @POST("live-client/pk/finish")
    Observable<RxRoot<String>> finishPk();

    /**
     * 取消pk
     */
    @POST("live-client/pk/cancle/req")
    Observable<RxRoot<String>> cancelPk(@Body RequestBody body);

    /**
     *pk贡献榜单
     */
    @POST("live-client/rank/rank/detail")
    Observable<RxRoot<List<Rank>>> getRankLDetailsList(
            @Body RequestBody request
    );


    /**
     * 获取彩票期号信息
     */
    @POST("lottery-client/lottery/getissue")
    Observable<RxRoot<GamePeriodInfoVO>> getCp(@Body RequestBody body);

    /**
     * 获取直播快捷评论
     */
    @GET("/live-client/live/getLiveQuickComment")
    Observable<RxRoot<List<QuickCommentEntity>>> getLiveQuickComment();

    /**
     * 获取用户资产
     */

    @POST("center-client/sys/user/getUserAsserGold")
    Observable<RxRoot<UserBalance>> getUserAsserGold(@Body RequestBody body);

    /**
     * 查询主播认证状态
     */
    @POST("center-client/live/is/auth")
    Observable<RxRoot<IsAuthEntity>> getAnchorAuth(@Body RequestBody body);


    /**
     * 根据视频id获取视频信息
     */
    @GET("service-business-video/video/v1/getVideoInfoById/{videoId}")
    Observable<RxRoot<String>> getVideoInfoById(@Path("videoId") long videoId);

    @POST("service-business-video/video/v1/videoLike")
    Observable<RxRoot<String>> videoLike(@Query("videoId") String videoId);

    /**
     * Same shape as videoLike on a different path: the id travels only as the videoId query
     * parameter, the posted body is empty, and the reply is parsed as RxRoot<String>.
     */
    @POST("service-business-video/video/v1/videoDislike")
    Observable<RxRoot<String>> videoDislike(@Query("videoId") String videoId);

    /**
     * 开启推送流
     */
    @POST("live-client/live/start")
    Observable<RxRoot<Anchor>> startLive(@Body RequestBody body);

    /**
     * Posts a caller-built RequestBody and parses the reply as RxRoot<String>, so any payload
     * reaches the caller as a string to interpret, unlike startLive, which returns a typed Anchor.
     */
    @POST("live-client/live/heart")
    Observable<RxRoot<String>> liveHeart(@Body RequestBody body);

    /**
     * 直播列表上小礼物获取
     */
    @GET("config-client/config-client/config/propListCategory")
    Observable<RxRoot<List<PropGiftEntity>>> getPropListCategory();

    /**
     * 获取美颜配置
     */
    @GET("config-client/config-client/base/getBeautyPlan")
    Observable<RxRoot<List<BeautyApiEntity>>> getBeautyPlan();

    /**
     * 视频列表
     */
    @GET("service-business-video/video/v1/getVideoList")
    Observable<RxRoot<List<VideoBean>>> getVideoList();

    /**
     * 获取购彩时间
     */
    @GET("lottery-client/lottery/queryLotteryIssueTimeVO")
    Observable<RxRoot<LotteryCountdownEntity>> getLotteryCountdown();


    /**
     * 自定义余额下分配置
     */
    @POST("center-client/game/autoUpBalance")
    Observable<RxRoot<GamePublicEntitiy>> autoUpBalance(@Body RequestBody body);

    /**
     * 一键下分开关切换
     */
    @POST("center-client/game/autoUpBalanceSwitch")
    Observable<RxRoot<String>> autoUpBalanceSwitch(@Body RequestBody body);


    /**
     * 活动
     */
    @POST("center-client/signIn/activity/home")
    Observable<RxRoot<ActivityEntity>> getActivityHome(@Body RequestBody body);

    /**
     * 直播预览
     */
    @POST("live-client/live/booking/listLiveBooking")
    Observable<RxRoot<List<PreviewEntity>>> getListLiveBooking();

    /**
     * 预约直播下单
     */
    @GET("live-client/user/live/booking/saveUserLiveBooking/{liveBookingId}/{uid}")
    Observable<RxRoot<String>> saveUserLiveBooking(@Path("liveBookingId") long liveBookingId, @Path("uid") long uid);

    /**
     * 获取综合活动列表
     */
    @GET("center-client/user/handsel/activity/activityConfig")
    Observable<RxRoot<List<FilterTypeEntity>>> getCenterConfig();

    /**
     * 获取综合活动列表次数
     */
    @POST("center-client/user/handsel/activity/queryCenterUserHandselActivityRecord")
    Observable<RxRoot<PromoteEntity>> getCenterRecord(@Body RequestBody body);
}
