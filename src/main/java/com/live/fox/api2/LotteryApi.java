package com.live.fox.api2;

import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LotteryTypeHistoryBean;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MyTZResult;
import com.live.fox.entity.MyTouzuBean;
import com.live.fox.entity.YnEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Lottery calls: draw history and latest results, play methods, and the user's bet records.
 */
public class LotteryApi extends RequestParams {
    private static final int PAGE_SIZE = 10;

    private static class SingletonHolder {
        private static final LotteryApi INSTANCE = new LotteryApi();
    }

    private LotteryApi() {
    }

    public static LotteryApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 开奖历史 of one lottery, newest first; page 0 or 1 is the first page.
     */
    public void getLotteryHistory(String lotteryName, int page, ResultCallback<List<LsResult>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("lotteryName", lotteryName);
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        sendPost("/lottery-client/lottery/getHistoryResult", params, callback);
    }

    /** Same as getLotteryHistory(String, int, ...). */
    public void fetchHistory(String lotteryName, int page, ResultCallback<List<LsResult>> callback) {
        getLotteryHistory(lotteryName, page, callback);
    }

    /** Same as getLotteryHistory(String, int, ...). */
    public void getHistoryList(String lotteryName, int page, ResultCallback<List<LsResult>> callback) {
        getLotteryHistory(lotteryName, page, callback);
    }

    /** Same as getLotteryHistory(String, int, ...). */
    public void queryHistory(String lotteryName, int page, ResultCallback<List<LsResult>> callback) {
        getLotteryHistory(lotteryName, page, callback);
    }

    /** Same as getLotteryHistory(String, int, ...); page 0 gives the latest draw first. */
    public void getResultHistory(String lotteryName, int page, ResultCallback<List<LsResult>> callback) {
        getLotteryHistory(lotteryName, page, callback);
    }

    /** Same as getLotteryHistory(String, int, ...). */
    public void getLotteryResult(String lotteryName, int page, ResultCallback<List<LsResult>> callback) {
        getLotteryHistory(lotteryName, page, callback);
    }

    /**
     * 游戏记录 of uid per lottery type, over dateType (0 today, 1 yesterday, ...).
     */
    public void getLotteryHistory(long uid, int dateType, ResultCallback<LotteryTypeHistoryBean> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("dateType", dateType);
        sendPost("/lottery-client/gameRecord/lotteryTypeHistory", params, callback);
    }

    /** 所有彩种最新开奖. */
    public void getLsResults(ResultCallback<List<LsResult>> callback) {
        sendPost("/lottery-client/lottery/getAllLotteryLatestResult", getCommonParams(), callback);
    }

    /** 玩法 with their multiples. */
    public void getPlayMethods(ResultCallback<List<YnEntity>> callback) {
        sendPost("/lottery-client/lottery/playMethods", getCommonParams(), callback);
    }

    /** 投注记录 of uid, one page. */
    public void getBetRecords(Long uid, int page, ResultCallback<List<MyTZResult>> callback) {
        getLotteryBetRecords(uid, page, null, callback);
    }

    /** 投注记录 of uid in one lottery (all lotteries when lotteryName is null), one page. */
    public void getLotteryBetRecords(Long uid, int page, String lotteryName, ResultCallback<List<MyTZResult>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        if (lotteryName != null) {
            params.put("lotteryName", lotteryName);
        }
        sendPost("/lottery-client/gameRecord/betRecord", params, callback);
    }

    /**
     * 投注记录 of uid in one lottery over dateType (0 today, 1 yesterday, ...), only bets of
     * awardStatus (0 not drawn, 1 lost, 2 won; -1 all), one page.
     */
    public void getGameRecords(long uid, String lotteryName, int dateType, int awardStatus, int page,
                               ResultCallback<List<MyTouzuBean>> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("lotteryName", lotteryName);
        params.put("dateType", dateType);
        params.put("awardStatus", awardStatus);
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        sendPost("/lottery-client/gameRecord/betRecord", params, callback);
    }
}
