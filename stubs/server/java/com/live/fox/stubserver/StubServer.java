// Stand-in for the app's backend server (not available): a small working replacement on the
// JDK's HTTP server, answering the endpoints the app needs with in-memory data.
package com.live.fox.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves one handler per path on 127.0.0.1. Every answer is the envelope the app parses:
 * {"code": 0, "msg": "ok", "data": ...}; a handler's ApiException gives its code and message
 * with null data; an unknown path gives HTTP 404 with code 404.
 */
public class StubServer {
    private static final String CONFIG = "/config-client/config-client";

    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HallSocket hall = new HallSocket(store);
    private final HomeHandlers home = new HomeHandlers(store, hall);
    private final LiveHandlers live = new LiveHandlers(store, home);
    private final GameHandlers games = new GameHandlers(store);
    private final WalletHandlers wallet = new WalletHandlers(store, games);
    private final AnchorHandlers anchor = new AnchorHandlers(store, home, live);
    private final MineHandlers mine;
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() {
        ConfigHandlers config = new ConfigHandlers(store);
        UserHandlers user = new UserHandlers(store);
        mine = new MineHandlers(store, user::userInfo, live::blackUser);
        live.setChatLabels(mine::chatLabels);
        route("GET", CONFIG + "/base/baseInfo", config::baseInfo);
        route("GET", CONFIG + "/config/advert", config::adverts);
        route("GET", CONFIG + "/config/game/detail/newListV2", config::gameColumns);
        route("GET", CONFIG + "/config/cp/gameListName", config::chips);
        route("GET", CONFIG + "/base/userActivity", config::activities);
        route("GET", "/live-client/live/getLiveQuickComment", config::quickComments);
        route("GET", "/activity/*", config::activityPage);
        route("GET", "/faq", config::faq);
        route("GET", "/agreement.html", config::agreement);
        route("GET", "/invite", config::invite);
        route("GET", "/download/*", config::download);
        route("POST", "/center-client/sys/device/bind", user::bindDevice);
        route("POST", "/center-client/sys/user/get/info", user::userInfo);
        route("POST", "/center-client/sys/user/getUserAsserGold", user::balance);
        // Messages, rankings, search and follows
        MsgHandlers msg = new MsgHandlers(store, home);
        route("POST", "/center-client/letter/send", msg::sendLetter);
        route("POST", "/center-client/letter/list", msg::letterList);
        route("POST", "/center-client/letter/delete", msg::deleteLetters);
        route("POST", "/center-client/notice/list", msg::noticeList);
        route("POST", "/center-client/notice/read", msg::readNotices);
        route("POST", "/live-client/rank/rank/detail", msg::rankDetail);
        route("POST", "/live-client/rank/anchor/list", msg::anchorRank);
        route("POST", "/live-client/live/search", msg::search);
        route("POST", "/center-client/live/follow", msg::follow);
        // Home, live lists, previews, check-in, promotions and invite income, short videos,
        // customer service; baseInfo also names the hall websocket's address (wsUrl)
        route("GET", CONFIG + "/base/baseInfo", r -> home.withWsUrl(config.baseInfo(r), hall.url()));
        route("GET", CONFIG + "/config/column", home::columns);
        route("GET", CONFIG + "/config/game/liveList/hotGame", home::hotGames);
        route("GET", CONFIG + "/config/kefu", home::kefu);
        route("POST", "/live-client/live/v2/list", home::liveList);
        route("POST", "/center-client/sys/user/follow/list", home::followList);
        route("POST", "/live-client/live/booking/listLiveBooking", home::previews);
        route("GET", "/live-client/user/live/booking/saveUserLiveBooking/*", home::book);
        route("POST", "/center-client/signIn/activity/home", home::activityHome);
        route("GET", "/center-client/user/handsel/activity/activityConfig", home::handselConfig);
        route("POST", "/center-client/user/handsel/activity/queryCenterUserHandselActivityRecord", home::handselRecords);
        route("POST", "/promotion-client/user/v1/index", home::promotionIndex);
        route("POST", "/promotion-client/user/inviteInfo/*", home::inviteInfo);
        route("POST", "/promotion-client/user/share/incomeDetail", home::incomeDetail);
        route("POST", "/promotion-client/user/withdraw", home::withdraw);
        route("POST", "/promotion-client/user/withdraw/log", home::withdrawLog);
        route("GET", "/service-business-video/video/v1/getVideoList", home::videoList);
        route("POST", "/service-business-video/video/v1/videoLike", r -> home.videoLike(r, true));
        route("POST", "/service-business-video/video/v1/videoDislike", r -> home.videoLike(r, false));
        route("POST", "/live-client/live/liveShare", home::liveShare);
        // Live room: paid/password rooms (the live list shows each room's charge), gifts, chat,
        // moderation, reports, inviting fans
        route("POST", "/live-client/live/v2/list", r -> live.withCharges(home.liveList(r)));
        route("POST", "/live-client/live/charge/room/change", live::changeRoomType);
        route("POST", "/live-client/live/charge/room/chLoginP", live::checkPermissions);
        route("POST", "/live-client/live/charge/room", live::chargeRoom);
        route("GET", CONFIG + "/config/propListCategory", live::giftCategories);
        route("GET", "/promotion-client/promotion/recharge/gift/giftBag/list", live::giftBag);
        route("POST", "/live-client/live/send/gift", live::sendGift);
        route("POST", "/live-client/live/chat", live::chat);
        route("POST", "/live-client/live/ban/user", live::banUser);
        route("POST", "/live-client/live/black/chat", live::chatBlacklist);
        route("POST", "/live-client/live/kick/live", live::kickLive);
        route("POST", "/live-client/live/roommanager", live::roomManager);
        route("POST", "/center-client/risk/blackUser", live::blackUser);
        route("POST", "/live-client/live/inviteFans", live::inviteFans);
        // Translation of chat lines (the app's translation service, pointed here by livefox.translateUrl)
        route("POST", "/language/translate/v2", new TranslateHandlers()::translate);
        // Games & lottery: game hall, game pages and wallets, lottery periods, draws, bets, records
        route("GET", CONFIG + "/config/game/list", games::gameList);
        route("POST", CONFIG + "/config/game/list/collect", games::favouriteList);
        route("POST", CONFIG + "/config/game/add/collect", r -> games.setFavourite(r, true));
        route("POST", CONFIG + "/config/game/del/collect", r -> games.setFavourite(r, false));
        route("GET", CONFIG + "/config/game/label/list", games::labels);
        route("POST", "/center-client/game/forwardGame", games::forwardGame);
        route("POST", "/cmdgame-client/user/cmdGame/forwardGame", games::forwardCmdGame);
        route("GET", "/game/play", games::gamePage);
        route("GET", "/tz", games::h5Page);
        route("GET", "/ft", games::h5Page);
        route("GET", "/race1m", games::h5Page);
        route("POST", "/center-client/game/upOrDownBalance", games::upOrDown);
        route("POST", "/center-client/game/autoUpBalance", games::autoUp);
        route("POST", "/center-client/game/autoUpBalanceSwitch", games::autoUpSwitch);
        route("POST", "/center-client/game/getBalance", games::gameBalance);
        route("POST", "/center-client/sys/user/gameBalanceInLiveRoom", games::roomGameBalance);
        route("POST", "/center-client/sys/user/backAllGameCoin", games::backAll);
        route("POST", "/lottery-client/lottery/getissue", games::period);
        route("POST", "/lottery-client/lottery/getHistoryResult", games::history);
        route("POST", "/lottery-client/lottery/getAllLotteryLatestResult", games::latestResults);
        route("POST", "/lottery-client/lottery/getCpResult", games::cpResults);
        route("POST", "/lottery-client/lottery/playMethods", games::playMethods);
        route("POST", "/lottery-client/lottery/bet", games::bet);
        route("POST", "/lottery-client/gameRecord/betRecord", games::betRecords);
        route("POST", "/lottery-client/gameRecord/lotteryTypeHistory", games::lotteryTypeHistory);
        // bet records share the asset list endpoints with the wallet's records
        String assets = "POST /center-client/sys/user/asset/";
        routes.put(assets + "type", GameHandlers.betsOr(routes.get(assets + "type"), games::assetTypes));
        routes.put(assets + "count", GameHandlers.betsOr(routes.get(assets + "count"), games::assetCount));
        routes.put(assets + "record", GameHandlers.betsOr(routes.get(assets + "record"), games::assetRecords));
        // Anchor broadcasting and in-room activities: going live, authentication, PK, contact card,
        // crowdfunding (pay-in through send/gift with a trn), lucky bags, turntable, football
        Handler sendGift = routes.get("POST /live-client/live/send/gift");
        route("POST", "/live-client/live/send/gift", r -> anchor.sendGift(r, sendGift));
        route("POST", "/live-client/live/start", anchor::startLive);
        route("POST", "/live-client/live/heart", anchor::heart);
        route("POST", "/app/api/stop", anchor::stopLive);
        route("GET", CONFIG + "/base/getBeautyPlan", anchor::beautyPlan);
        route("POST", "/center-client/live/auth/submit", anchor::submitAuth);
        route("POST", "/center-client/live/is/auth", anchor::isAuth);
        route("POST", "/live-client/pk/merge/stream", anchor::mergeStream);
        route("POST", "/live-client/pk/cancle/req", anchor::cancelPk);
        route("POST", "/live-client/pk/finish", anchor::finishPk);
        route("POST", "/live-client/live/editAnchorCard", anchor::editCard);
        route("POST", "/live-client/live/editAnchorCardStatus", anchor::cardStatus);
        route("POST", "/live-client/live/getAnchorCard", anchor::getCard);
        route("GET", "/live-client/live/get/getCrowdfundingConfig", anchor::crowdConfig);
        route("POST", "/promotion-client/gift/addGiftCrowdfundingRecord", anchor::addCrowd);
        route("POST", "/promotion-client/gift/updateGiftCrowdfundingRecord", anchor::updateCrowd);
        route("GET", "/promotion-client/gift/getGiftCrowdfundingRecordByUid", anchor::crowdOfAnchor);
        route("GET", "/promotion-client/gift/getSchedulePercentageByOrderNo", anchor::crowdProgress);
        route("GET", "/promotion-client/luckBag/getJoinTypeConfig", anchor::luckBagConfig);
        route("POST", "/promotion-client/luckBag/addGiftLuckBagRecord", anchor::addLuckBag);
        route("GET", "/promotion-client/luckBag/getGiftLuckBagRecordByUid", anchor::luckBagOfAnchor);
        route("POST", "/promotion-client/luckBag/userJoinLuckBag", anchor::joinLuckBag);
        route("POST", "/promotion-client/luckBag/luckBagUserList", anchor::luckBagWinners);
        route("GET", "/live-client/live/inPlayTurntable", anchor::inPlayTurntable);
        route("POST", "/live-client/live/startTurntable", anchor::startTurntable);
        route("POST", "/fb-client/user/fbGame/match/list", anchor::matchList);
        route("POST", "/fb-client/user/fbGame/match/detail", anchor::matchDetail);
        route("POST", "/fb-client/user/fbGame/match/batchBetMatchMarketOfJumpLine", anchor::odds);
        route("POST", "/fb-client/user/fbGame/singlePass", anchor::singlePass);
        route("POST", "/fb-client/user/fbGame/betRecord", anchor::betRecord);
        route("POST", "/fb-client/user/fbGame/statistics", anchor::betStatistics);
        route("POST", "/fb-client/collect/save", anchor::saveCollection);
        route("POST", "/fb-client/collect/getList", anchor::collectionList);
        // Login, registration, SMS codes, password reset, third-party accounts, and the
        // recommend sheet after sign-up (its board is the rank detail's)
        LoginHandlers login = new LoginHandlers(store);
        route("POST", "/center-client/sys/user/checkPhone", login::checkPhone);
        route("GET", "/center-client/sys/captcha/config", login::captchaConfig);
        route("POST", "/center-client/sys/sms/send", login::sendCode);
        route("POST", "/center-client/sys/sms/check", login::checkSmsCode);
        route("POST", "/center-client/sys/user/register", login::register);
        route("POST", "/center-client/sys/user/login", login::login);
        route("POST", "/center-client/sys/user/password/reset", login::resetPassword);
        route("POST", "/center-client/sys/third/login", login::thirdLogin);
        route("POST", "/center-client/sys/third/bindPhone", login::bindPhone);
        route("POST", "/center-client/sys/third/password", login::thirdPassword);
        route("POST", "/center-client/sys/third/list", login::thirdList);
        route("POST", "/center-client/sys/third/bind", login::thirdBind);
        route("POST", "/center-client/sys/third/unbind", login::thirdUnbind);
        route("POST", "/center-client/live/follow/batch", login::batchFollow);
        route("POST", "/live-client/rank/list", msg::rankDetail);
        // Mine: profiles and their edits, fans, blacklist rows, noble grades, levels, shop and
        // props, family anchors, live-session records, feedback, and the OSS upload store
        route("POST", "/center-client/sys/user/get/info", mine::userInfo);
        route("POST", "/center-client/sys/user/modify", mine::modifyUser);
        route("POST", "/center-client/sys/user/fans/list", mine::fansList);
        route("POST", "/center-client/risk/blackUser/list", mine::blackList);
        route("POST", "/center-client/live/getUserExperienceInfo", mine::experience);
        route("GET", CONFIG + "/config/vip", mine::vipList);
        route("POST", "/center-client/noble/info", mine::nobleInfo);
        route("POST", "/center-client/noble/buy", mine::nobleBuy);
        route("POST", "/center-client/noble/reward", mine::nobleReward);
        route("POST", "/center-client/noble/setting", mine::nobleSetting);
        route("POST", "/center-client/shop/carList", mine::carList);
        route("POST", "/center-client/shop/buyCar", mine::buyCar);
        route("POST", "/center-client/shop/myCar", mine::myCar);
        route("POST", "/center-client/shop/showCar", mine::showCar);
        route("POST", "/center-client/family/anchor/list", mine::familyAnchors);
        route("POST", "/live-client/live/record/statistics", mine::liveStatistics);
        route("POST", "/live-client/live/record/list", mine::liveRecords);
        route("GET", "/center-client/feedback/type", mine::feedbackTypes);
        route("POST", "/center-client/feedback/submit", mine::submitFeedback);
        route("POST", "/center-client/feedback/list", mine::feedbackList);
        route("POST", "/center-client/feedback/read", mine::readFeedback);
        route("GET", CONFIG + "/base/ossToken", mine::ossToken);
        route("PUT", "/" + MineHandlers.BUCKET + "/*", mine::putObject);
        route("GET", "/" + MineHandlers.BUCKET + "/*", mine::getObject);
        // Wallet: recharge channels, agents, orders and gift packs; turnover statement; bank
        // cards, USDT addresses and cash password; withdrawals and income exchange with their
        // records; game wallet lists; transaction and consumption records (the games' asset
        // queries go on to the game handlers)
        route("POST", "/pay-client/pay/channel/list", wallet::channels);
        route("POST", "/pay-client/pay/bank/recharge", wallet::recharge);
        route("POST", "/center-client/agent/list", wallet::agents);
        route("GET", "/promotion-client/promotion/recharge/gift/list", wallet::giftPacks);
        route("POST", "/center-client/sys/user/gameStatement", wallet::statement);
        route("GET", CONFIG + "/config/rule", wallet::rule);
        route("POST", "/center-client/sys/user/bank/info", wallet::bankInfo);
        route("POST", "/center-client/sys/user/bank/list", wallet::bankList);
        route("POST", "/center-client/sys/user/bank/switch", wallet::switchCard);
        route("POST", "/center-client/sys/user/bank/bind", wallet::bindCard);
        route("POST", "/center-client/sys/user/usdt/list", wallet::usdtList);
        route("POST", "/center-client/sys/user/usdt/bind", wallet::bindUsdt);
        route("POST", "/center-client/sys/user/cashPassword/reset", wallet::resetPassword);
        route("POST", "/center-client/sys/user/withdraw", wallet::withdraw);
        route("POST", "/center-client/sys/user/withdraw/log", wallet::withdrawLog);
        route("POST", "/center-client/sys/user/exchange/anchorCoin", wallet::exchange);
        route("POST", "/center-client/sys/user/exchange/log", wallet::exchangeLog);
        route("POST", "/center-client/sys/user/gameBalanceList", wallet::gameWallets);
        route("POST", "/center-client/sys/user/gameBalanceRedisList", wallet::gameWallets);
        route("POST", "/center-client/sys/user/asset/filter", wallet::transactionFilters);
        route("POST", "/center-client/sys/user/asset/list", wallet::transactionList);
        Handler gameAssetTypes = routes.get("POST /center-client/sys/user/asset/type");
        Handler gameAssetRecords = routes.get("POST /center-client/sys/user/asset/record");
        route("POST", "/center-client/sys/user/asset/type",
                r -> WalletHandlers.isWalletQuery(r) ? wallet.assetTypes(r) : gameAssetTypes.handle(r));
        route("POST", "/center-client/sys/user/asset/record",
                r -> WalletHandlers.isWalletQuery(r) ? wallet.assetRecords(r) : gameAssetRecords.handle(r));
    }

    /** The wallet's handlers (orders, cards, withdrawals), for tests. */
    public WalletHandlers wallet() {
        return wallet;
    }

    /** The mine area's handlers (noble, shop, feedback, uploads), for tests. */
    public MineHandlers mine() {
        return mine;
    }

    /** The anchor area's handlers (lives, cards, crowdfunding, lucky bags, football; its clock), for tests. */
    public AnchorHandlers anchor() {
        return anchor;
    }

    /** The game area's handlers (wallets, lottery clock and draws, bets), for tests. */
    public GameHandlers games() {
        return games;
    }

    /** The live room's handlers, for tests. */
    public LiveHandlers live() {
        return live;
    }

    /**
     * Adds (or replaces) the handler of method + path. A path ending in "/*" takes every path
     * under it (path parameters; the handler reads Request.path()).
     */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** The handler of key, else of the "/*" route whose prefix key starts with, else null. */
    private Handler handlerOf(String key) {
        Handler handler = routes.get(key);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (handler == null && k.endsWith("/*") && key.startsWith(k.substring(0, k.length() - 1))) {
                handler = e.getValue();
            }
        }
        return handler;
    }

    /** The home area's handlers (live rooms, previews, check-in, ...), for other areas and tests. */
    public HomeHandlers home() {
        return home;
    }

    /** The hall websocket. */
    public HallSocket hall() {
        return hall;
    }

    public Store store() {
        return store;
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        hall.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app, e.g. http://127.0.0.1:PORT (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            hall.stop();
        } catch (IOException ignored) {
            // already down
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Handler handler = handlerOf(key);
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        if (handler == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("msg", "no handler for " + key);
            envelope.put("data", null);
        } else {
            try {
                Request request = new Request(exchange);
                // the update package is served while an update is required
                ApiException refusal = key.startsWith("GET /download/") ? null : store.refusal(request.token());
                if (refusal != null) {
                    throw refusal;
                }
                Object data = handler.handle(request);
                if (data instanceof Page) { // sent as is, outside the envelope
                    Page page = (Page) data;
                    byte[] raw = page.body;
                    exchange.getResponseHeaders().set("Content-Type", page.contentType);
                    exchange.sendResponseHeaders(200, raw.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(raw);
                    }
                    return;
                }
                boolean coded = data instanceof Reply; // a success code other than 0
                envelope.put("code", coded ? ((Reply) data).code : 0);
                envelope.put("msg", "ok");
                envelope.put("data", coded ? ((Reply) data).data : data);
            } catch (ApiException e) {
                envelope.put("code", e.getCode());
                envelope.put("msg", e.getMessage());
                envelope.put("data", null);
            } catch (RuntimeException e) {
                status = 500;
                envelope.put("code", 500);
                envelope.put("msg", String.valueOf(e));
                envelope.put("data", null);
            }
        }
        byte[] bytes = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until killed: args[0] is the port (default 0, a free one). */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.baseUrl());
    }
}
