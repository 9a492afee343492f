package com.live.fox.api2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.BankInfo;
import com.live.fox.entity.Car;
import com.live.fox.entity.Black;
import com.live.fox.entity.ExchangeCoin;
import com.live.fox.entity.FeedBackRecordEntity;
import com.live.fox.entity.FeedbackType;
import com.live.fox.entity.FilterItemEntity;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.GameStatement;
import com.live.fox.entity.Gift;
import com.live.fox.entity.Letter;
import com.live.fox.entity.RechargeChannel;
import com.live.fox.entity.RecordEntity;
import com.live.fox.entity.RuleBean;
import com.live.fox.entity.SearchBean;
import com.live.fox.entity.TransactionEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserAssetRecord;
import com.live.fox.entity.UserBalance;
import com.live.fox.entity.Withdraw;
import com.live.fox.entity.ZbjlBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's business calls on the user centre and live services (user info, balances, follows,
 * wallet, records, feedback). Each posts a common-params JSON body with its own fields; the reply
 * envelope reaches the callback.
 */
public class HttpClient extends RequestParams {

    private static class SingletonHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 用户信息: data is the user JSON. A uid of -1 (or 0) asks for the signed-in user.
     */
    public void getUserInfo(long uid, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        sendPost("/center-client/sys/user/get/info", params, callback);
    }

    /**
     * 修改用户信息: sends the user's fields and the field type being changed; data is the updated
     * user JSON.
     */
    public void modifyUserInfo(User user, int type, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        JsonObject fields = new Gson().toJsonTree(user).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        params.put("type", type);
        sendPost("/center-client/sys/user/modify", params, callback);
    }

    /**
     * 用户余额 (gold coin and gift bonus). reload asks the server to recount game wallets first.
     */
    public void getBalance(int uid, boolean reload, ResultCallback<UserBalance> callback) {
        getUserBalance(uid, reload, callback);
    }

    /**
     * Same as getBalance; a raw callback still gets a UserBalance.
     */
    public void getUserBalance(long uid, boolean reload, ResultCallback<UserBalance> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("reload", reload);
        callback.dataType(UserBalance.class);
        sendPost("/center-client/sys/user/getUserAsserGold", params, callback);
    }

    /**
     * 回收所有游戏余额 to the main wallet; data holds each game's and the total balance.
     */
    public void backAllGameCoin(long uid, ResultCallback<BackAllGameEntity> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        sendPost("/center-client/sys/user/backAllGameCoin", params, callback);
    }

    /** Same as backAllGameCoin. */
    public void backAllGame(long uid, ResultCallback<BackAllGameEntity> callback) {
        backAllGameCoin(uid, callback);
    }

    /** Same as backAllGameCoin. */
    public void getAllBalance(long uid, ResultCallback<BackAllGameEntity> callback) {
        backAllGameCoin(uid, callback);
    }

    /** Same as backAllGameCoin. */
    public void getGameBalance(long uid, ResultCallback<BackAllGameEntity> callback) {
        backAllGameCoin(uid, callback);
    }

    /**
     * 游戏流水: whether the user may withdraw and the turnover still needed.
     */
    public void getGameStatement(ResultCallback<GameStatement> callback) {
        sendPost("/center-client/sys/user/gameStatement", getCommonParams(), callback);
    }

    /**
     * 购买座驾 gid for the given number of days. Code 4003: balance too low.
     */
    public void buyCar(int gid, int days, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("gid", gid);
        params.put("day", days);
        sendPost("/center-client/shop/buyCar", params, callback);
    }

    /**
     * 私信: data is the new letter's id.
     */
    public void sendPrivateMessage(long uid, String content, ResultCallback<Integer> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("otherUid", uid);
        params.put("content", content);
        sendPost("/center-client/letter/send", params, callback);
    }

    /** 收私信: letters waiting for the signed-in user; they count as delivered afterwards. */
    public void getLetters(ResultCallback<List<Letter>> callback) {
        sendPost("/center-client/letter/list", getCommonParams(), callback);
    }

    /** 删除会话: drops letters from otherUid still waiting; data is their count. */
    public void deleteLetters(long otherUid, ResultCallback<Integer> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("otherUid", otherUid);
        sendPost("/center-client/letter/delete", params, callback);
    }

    /** 通知列表: type 1 system notices, 2 official notices; data is the JSON list with read flags. */
    public void getNotices(int type, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("type", type);
        sendPost("/center-client/notice/list", params, callback);
    }

    /** 通知已读 of one type; data is how many were unread. */
    public void readNotices(int type, ResultCallback<Integer> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("type", type);
        sendPost("/center-client/notice/read", params, callback);
    }

    /**
     * 关注/取消关注: data is the user's follow list after the change.
     */
    public void follow(long anchorId, boolean isFollow, ResultCallback<List<Follow>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("anchorId", anchorId);
        params.put("isFollow", isFollow);
        sendPost("/center-client/live/follow", params, callback);
    }

    /** Same as follow. */
    public void followAnchor(long anchorId, boolean isFollow, ResultCallback<List<Follow>> callback) {
        follow(anchorId, isFollow, callback);
    }

    /** Same as follow. */
    public void changeFollow(long anchorId, boolean isFollow, ResultCallback<List<Follow>> callback) {
        follow(anchorId, isFollow, callback);
    }

    /** Same as follow. */
    public void setFollow(long uid, boolean isFollow, ResultCallback<List<Follow>> callback) {
        follow(uid, isFollow, callback);
    }

    /**
     * 批量关注: anchorIds is a comma separated list.
     */
    public void batchFollow(String anchorIds, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("anchorIds", anchorIds);
        sendPost("/center-client/live/follow/batch", params, callback);
    }

    /**
     * 关注列表 of uid (0: the signed-in user), one page.
     */
    public void getFollowList(int uid, int page, ResultCallback<List<Follow>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("page", page);
        sendPost("/center-client/sys/user/follow/list", params, callback);
    }

    /**
     * 粉丝列表 of uid (0: the signed-in user), one page.
     */
    public void getFans(int uid, int page, ResultCallback<List<Follow>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("page", page);
        sendPost("/center-client/sys/user/fans/list", params, callback);
    }

    /**
     * 邀请粉丝进直播间: uids is a comma separated list; data is the number invited.
     */
    public void inviteFansToLive(long anchorId, String uids, ResultCallback<Integer> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("anchorId", anchorId);
        params.put("uids", uids);
        sendPost("/live-client/live/inviteFans", params, callback);
    }

    /**
     * 黑名单列表 of uid (0: the signed-in user), one page.
     */
    public void getBlackList(int uid, int page, ResultCallback<List<Black>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("page", page);
        sendPost("/center-client/risk/blackUser/list", params, callback);
    }

    /**
     * 拉黑/移出黑名单: type 1 adds uid, 2 removes it.
     */
    public void updateBlacklist(long uid, boolean isBlack, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("type", isBlack ? 1 : 2);
        sendPost("/center-client/risk/blackUser", params, callback);
    }

    /**
     * 首页活动 entry: link, id and title.
     */
    public void getActivityInfo(ResultCallback<ActivityEntity> callback) {
        sendPost("/center-client/signIn/activity/home", getCommonParams(), callback);
    }

    /** Same as getActivityInfo. */
    public void requestActivity(ResultCallback<ActivityEntity> callback) {
        getActivityInfo(callback);
    }

    /**
     * 搜索 anchors and users by keyword.
     */
    public void search(String keyword, ResultCallback<SearchBean> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("keyword", keyword);
        sendPost("/live-client/live/search", params, callback);
    }

    /**
     * 资产记录 (consumption): params carry assertCode, page and time filters.
     */
    public void getAssetRecords(HashMap<String, Object> params, ResultCallback<RecordEntity> callback) {
        sendPost("/center-client/sys/user/asset/record", params, callback);
    }

    /** 交易记录: same query as getAssetRecords. */
    public void getRecordList(HashMap<String, Object> params, ResultCallback<RecordEntity> callback) {
        getAssetRecords(params, callback);
    }

    /** 投注记录: same query as getAssetRecords, with methodType. */
    public void getBetRecords(HashMap<String, Object> params, ResultCallback<RecordEntity> callback) {
        getAssetRecords(params, callback);
    }

    /**
     * 投注统计: totals for the same filters as getBetRecords.
     */
    public void getBetSummary(HashMap<String, Object> params,
                              ResultCallback<RecordEntity.CenterUserAssetsPlusDateVOsBean.CenterUserAssetsPlusCountVOBean> callback) {
        sendPost("/center-client/sys/user/asset/count", params, callback);
    }

    /**
     * 记录筛选类型: methodType "30000" gives the type filters, "40000" the time filters.
     */
    public void getFilterTypes(String methodType, ResultCallback<List<FilterTypeEntity>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("methodType", methodType);
        sendPost("/center-client/sys/user/asset/type", params, callback);
    }

    /** Same as getFilterTypes. */
    public void loadFilterTypes(String methodType, ResultCallback<List<FilterTypeEntity>> callback) {
        getFilterTypes(methodType, callback);
    }

    /**
     * 交易筛选项 of the older transaction screen.
     */
    public void getTransactionFilters(ResultCallback<List<FilterItemEntity>> callback) {
        sendPost("/center-client/sys/user/asset/filter", getCommonParams(), callback);
    }

    /**
     * 交易明细: the record's page, type and time type are sent as fields.
     */
    public void getUserAssetRecord(UserAssetRecord record, ResultCallback<TransactionEntity> callback) {
        HashMap<String, Object> params = getCommonParams();
        JsonObject fields = new Gson().toJsonTree(record).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        sendPost("/center-client/sys/user/asset/list", params, callback);
    }

    /**
     * 直播记录 of uid between two times (ms), one page.
     */
    public void getLiveRecords(Long uid, Long startTime, Long endTime, int page, ResultCallback<ZbjlBean> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("page", page);
        sendPost("/live-client/live/record/statistics", params, callback);
    }

    /**
     * 规则说明: type 1 withdrawal rule, otherwise the exchange rule.
     */
    public void getRule(int type, ResultCallback<RuleBean> callback) {
        sendGet("/config-client/config-client/config/rule?type=" + type, callback);
    }

    /** 银行卡列表 of the signed-in user. */
    public void getBankCardList(ResultCallback<List<BankInfo>> callback) {
        sendPost("/center-client/sys/user/bank/list", getCommonParams(), callback);
    }

    /** 当前银行卡 and whether a cash password is set. */
    public void getBankInfo(ResultCallback<BankInfo> callback) {
        sendPost("/center-client/sys/user/bank/info", getCommonParams(), callback);
    }

    /** USDT 地址列表 of the signed-in user. */
    public void getUsdtList(ResultCallback<List<BankInfo>> callback) {
        sendPost("/center-client/sys/user/usdt/list", getCommonParams(), callback);
    }

    /** 切换提现银行卡 to cardNo. */
    public void switchBankCard(String cardNo, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("cardNo", cardNo);
        sendPost("/center-client/sys/user/bank/switch", params, callback);
    }

    /**
     * 绑定USDT地址 of the given protocol, confirmed by the SMS code and the cash password.
     */
    public void bindUsdt(String protocol, String address, String mobile, String vcode, String password,
                         ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("protocol", protocol);
        params.put("cardNo", address);
        params.put("mobile", mobile);
        params.put("vcode", vcode);
        params.put("cashPassword", password);
        sendPost("/center-client/sys/user/usdt/bind", params, callback);
    }

    /** 重置资金密码 with an SMS code. */
    public void resetPassword(String mobile, String vcode, String password, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("mobile", mobile);
        params.put("vcode", vcode);
        params.put("cashPassword", password);
        sendPost("/center-client/sys/user/cashPassword/reset", params, callback);
    }

    /**
     * 提现 amount to card cardId: channel 1 bank, 2 USDT (usdtCount is the USDT amount shown);
     * pageType 1 draws on gold coins, 2 on anchor coins.
     */
    public void withdraw(long cardId, int channel, long amount, String usdtCount, String password, int pageType,
                         ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("cardId", cardId);
        params.put("channel", channel);
        params.put("amount", amount);
        params.put("usdtCount", usdtCount);
        params.put("cashPassword", password);
        params.put("type", pageType);
        sendPost("/center-client/sys/user/withdraw", params, callback);
    }

    /** 主播币兑换金币. */
    public void exchangeAnchorCoin(long anchorCoin, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("anchorCoin", anchorCoin);
        sendPost("/center-client/sys/user/exchange/anchorCoin", params, callback);
    }

    /** 兑换记录, one page. */
    public void queryExchangeLog(int page, ResultCallback<List<ExchangeCoin>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("page", page);
        sendPost("/center-client/sys/user/exchange/log", params, callback);
    }

    /** 提现记录 of one balance (type 1 gold, 2 live income, 3 shared income), one page. */
    public void getWithdrawRecords(int type, int page, ResultCallback<List<Withdraw>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("type", type);
        params.put("page", page);
        sendPost("/center-client/sys/user/withdraw/log", params, callback);
    }

    /**
     * 绑定银行卡 (or replace the bound one), confirmed by the SMS code; the first binding also
     * sets the 6-digit cash password.
     */
    public void bindBankCard(HashMap<String, Object> card, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.putAll(card);
        sendPost("/center-client/sys/user/bank/bind", params, callback);
    }

    /** 充值渠道 with their banks and price steps. */
    public void getRechargeChannels(ResultCallback<List<RechargeChannel>> callback) {
        sendPost("/pay-client/pay/channel/list", getCommonParams(), callback);
    }

    /** 反馈类型. */
    public void getFeedbackTypes(ResultCallback<List<FeedbackType>> callback) {
        sendGet("/center-client/feedback/type", callback);
    }

    /** 提交反馈: params carry type, content and photos. */
    public void submitFeedback(HashMap<String, Object> params, ResultCallback<String> callback) {
        sendPost("/center-client/feedback/submit", params, callback);
    }

    /** 反馈记录 of the signed-in user. */
    public void getFeedbackRecords(ResultCallback<List<FeedBackRecordEntity>> callback) {
        sendPost("/center-client/feedback/list", getCommonParams(), callback);
    }

    /** 反馈已读. */
    public void markFeedbackRead(int id, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("id", id);
        sendPost("/center-client/feedback/read", params, callback);
    }

    /** 提交主播认证. */
    public void submitAuth(ResultCallback<String> callback) {
        sendPost("/center-client/live/auth/submit", getCommonParams(), callback);
    }

    /** 购买贵族 of levelId (renews the same level, raises a lower one). Code 4003: balance too low. */
    public void buyNoble(int levelId, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("levelId", levelId);
        sendPost("/center-client/noble/buy", params, callback);
    }

    /** 商城座驾 for sale, each with its price per day and rental options. */
    public void getShopCars(ResultCallback<List<Gift>> callback) {
        sendPost("/center-client/shop/carList", getCommonParams(), callback);
    }

    /** 我的道具: the cars the signed-in user holds and the one shown on entering rooms. */
    public void getMyCars(ResultCallback<Car> callback) {
        callback.dataType(Car.class);
        sendPost("/center-client/shop/myCar", getCommonParams(), callback);
    }

    /** 使用座驾 gid (0 shows none). */
    public void showCar(int gid, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("gid", gid);
        sendPost("/center-client/shop/showCar", params, callback);
    }

    /** 家族主播 of the family manager uid whose id or nickname contains keyword, one page. */
    public void getFamilyAnchors(long uid, String keyword, int page, ResultCallback<List<Follow>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("keyword", keyword);
        params.put("page", page);
        sendPost("/center-client/family/anchor/list", params, callback);
    }
}
