// Stand-in for the app's backend server (not available): anchor broadcasting and the live room's activities.
package com.live.fox.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Going live (start, heartbeat, stop, beauty plan), anchor authentication, PK between two lives,
 * the anchor's contact card (unlocked by gifts), gift crowdfunding (the total grows with each
 * pay-in and closes at its target), lucky bags (winners drawn from those who joined when a round
 * ends), the turntable, and football matches with bets (results drawn and kept when a match ends;
 * a bet costs its stake from the gold balance and a win pays stake x odds). Time-driven state
 * (rounds, matches) follows this class's clock, which tests may move forward.
 */
public class AnchorHandlers {
    /** Codes the app tells apart. */
    public static final int NOT_ANCHOR = 4006;
    public static final int LIVE_ENDED = 4007;
    public static final int CONDITION_NOT_MET = 4010;
    /** Authentication states (is/auth): none, under review, approved. */
    public static final int AUTH_NONE = 0;
    public static final int AUTH_PENDING = 1;
    public static final int AUTH_APPROVED = 2;
    /** Crowdfunding states: running, completed, ended by the anchor. */
    static final int CROWD_RUNNING = 1;
    static final int CROWD_DONE = 2;
    static final int CROWD_ENDED = -1;
    /** Smallest unlock amount / gift value of a contact card, and of a crowdfunding gift. */
    static final int CARD_MIN = 500;
    static final int CROWD_GIFT_MIN = 1000;
    /** Football: match length, stake limits; order states and settle results the app shows. */
    static final long MATCH_MS = 2 * 3600_000L;
    static final int STAKE_MIN = 10;
    static final int STAKE_MAX = 10000;
    static final int ORDER_CONFIRMED = 4;
    static final int ORDER_SETTLED = 5;
    static final int RESULT_LOST = 3;
    static final int RESULT_WON = 4;
    private static final long MINUTE = 60_000L;
    private static final long TURNTABLE_MS = 5 * MINUTE;

    private final Store store;
    private final HomeHandlers home;
    private final LiveHandlers live;
    private final Random random = new Random(7);
    private long clockOffset;
    private int seq = 1;

    /** anchor uid -> liveId of the live started through the app. */
    private final Map<Long, Long> liveOf = new HashMap<>();
    /** liveId -> heartbeats received. */
    private final Map<Long, Integer> hearts = new HashMap<>();
    private final Map<Long, Integer> auth = new HashMap<>();
    /** liveId -> the PK it takes part in. */
    private final Map<Long, Map<String, Object>> pkOf = new HashMap<>();
    /** anchor uid -> contact card. */
    private final Map<Long, Map<String, Object>> cards = new HashMap<>();
    /** Every gift sent through the room: {uid, anchorId, gid, gname, value, time}. */
    private final List<Map<String, Object>> giftLog = new ArrayList<>();
    private final List<Map<String, Object>> crowds = new ArrayList<>();
    /** anchor uid -> running lucky bag; detail id -> winners of that round. */
    private final Map<Long, Map<String, Object>> bags = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> winners = new HashMap<>();
    private final List<Map<String, Object>> prizes = new ArrayList<>();
    private final Map<Long, Map<String, Object>> turntables = new HashMap<>();
    private final List<Map<String, Object>> matches = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** marketId -> winning option type, drawn when the match ends. */
    private final Map<Integer, Integer> results = new HashMap<>();
    private final Map<Long, Map<Integer, Integer>> collections = new HashMap<>();
    private final Set<Integer> rematched = new LinkedHashSet<>();

    public AnchorHandlers(Store store, HomeHandlers home, LiveHandlers live) {
        this.store = store;
        this.home = home;
        this.live = live;
        // each prize is one gift of the catalogue (prize id = gid), put into the winner's bag
        prize(1, "Rose x1", 40);
        prize(2, "Heart x1", 30);
        prize(3, "Rocket x1", 20);
        prize(4, "Yacht x1", 10);
        long now = now();
        match(101, "V.League 1", "Hanoi FC", "Saigon FC", now - 30 * MINUTE);
        match(102, "Premier League", "Arsenal", "Chelsea", now - 60 * MINUTE);
        match(103, "La Liga", "Real Madrid", "Barcelona", now + 24 * 60 * MINUTE);
        match(104, "Bundesliga", "Bayern", "Dortmund", now + 48 * 60 * MINUTE);
    }

    // ---- helpers ----

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves this class's clock forward (for tests: ends lucky bag rounds and matches). */
    public synchronized void passTime(long ms) {
        clockOffset += ms;
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    private long requireAnchor(Request r) {
        long uid = requireUid(r);
        if (!store.isAnchor(uid)) {
            throw new ApiException(NOT_ANCHOR, "only authenticated anchors can do this");
        }
        return uid;
    }

    /** The running live the anchor started through the app; fails when there is none. */
    private long currentLive(long anchor) {
        Long liveId = liveOf.get(anchor);
        if (liveId == null || home.roomInfo(liveId) == null) {
            liveOf.remove(anchor);
            throw new ApiException(LIVE_ENDED, "go live first");
        }
        return liveId;
    }

    @SuppressWarnings("unchecked")
    private long anchorOfRoom(long liveId) {
        Object info = home.roomInfo(liveId);
        if (info == null) {
            throw new ApiException(LIVE_ENDED, "the live has ended");
        }
        return ((Number) ((Map<String, Object>) info).get("zb")).longValue();
    }

    /** A gift of the catalogue (live room's gift categories), or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> gift(long gid) {
        for (Object c : (List<Object>) live.giftCategories(null)) {
            for (Map<String, Object> g : (List<Map<String, Object>>) ((Map<String, Object>) c).get("propBaseResponses")) {
                if (((Number) g.get("gid")).longValue() == gid) {
                    return g;
                }
            }
        }
        return null;
    }

    private String nickname(long uid) {
        Map<String, Object> u = store.user(uid);
        return u == null ? "" : String.valueOf(u.get("nickname"));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // ---- going live ----

    /** POST live-client/live/start {title} : an anchor goes live; answers the room and the push URL. */
    public synchronized Object startLive(Request r) {
        long uid = requireAnchor(r);
        Long running = liveOf.get(uid);
        if (running != null && home.roomInfo(running) != null) {
            throw new ApiException(ApiException.FAILED, "you are already live");
        }
        String title = r.string("title", "").trim();
        // listed under the hot tag, where the home page shows it
        long liveId = home.startLive(uid, title.isEmpty() ? nickname(uid) : title, 1L);
        liveOf.put(uid, liveId);
        hearts.put(liveId, 0);
        return map("anchorId", uid, "nickname", nickname(uid), "liveId", liveId, "type", 0, "price", 0,
                "pushUrl", "rtmp://push.example/live/" + liveId);
    }

    /** The caller's running live named by "liveId"; fails when it has ended (kicked, stopped). */
    private long ownLive(Request r) {
        long uid = requireAnchor(r);
        long liveId = r.number("liveId", 0);
        Long mine = liveOf.get(uid);
        if (mine == null || mine != liveId || home.roomInfo(liveId) == null) {
            throw new ApiException(LIVE_ENDED, "the live has ended");
        }
        return liveId;
    }

    /** POST live-client/live/heart {liveId} : the anchor's app is still pushing. */
    public synchronized Object heart(Request r) {
        hearts.merge(ownLive(r), 1, Integer::sum);
        return "live";
    }

    /** POST /app/api/stop {liveId} : the anchor ends the live (and a PK it is in). */
    public synchronized Object stopLive(Request r) {
        long liveId = ownLive(r);
        Map<String, Object> pk = pkOf.get(liveId);
        if (pk != null) {
            endPk(pk);
        }
        home.stopLive(liveId);
        liveOf.remove(requireUid(r));
        hearts.remove(liveId);
        return "ended";
    }

    /** Heartbeats received from a running live, or null (for tests). */
    public synchronized Integer heartbeats(long liveId) {
        return hearts.get(liveId);
    }

    /** The running live of an anchor started through the app, or null (for tests). */
    public synchronized Long liveOf(long anchor) {
        return liveOf.get(anchor);
    }

    /** GET config-client/config-client/base/getBeautyPlan : the beauty levels a live starts with. */
    public Object beautyPlan(Request r) {
        return List.of(map("beautyLevel", 5, "whitenessLevel", 3, "ruddyLevel", 2));
    }

    // ---- anchor authentication ----

    /** POST /center-client/live/auth/submit : the caller applies to become an anchor. */
    public synchronized Object submitAuth(Request r) {
        long uid = requireUid(r);
        if (store.isAnchor(uid)) {
            throw new ApiException(ApiException.FAILED, "you are already an anchor");
        }
        if (auth.getOrDefault(uid, AUTH_NONE) == AUTH_PENDING) {
            throw new ApiException(ApiException.FAILED, "your application is under review");
        }
        auth.put(uid, AUTH_PENDING);
        return "submitted";
    }

    /** POST center-client/live/is/auth : the caller's authentication state. */
    public synchronized Object isAuth(Request r) {
        long uid = requireUid(r);
        return map("auth", store.isAnchor(uid) ? AUTH_APPROVED : auth.getOrDefault(uid, AUTH_NONE));
    }

    // ---- PK ----

    /** POST live-client/pk/merge/stream {liveId, otherLiveId} : the anchor starts a PK with another live; answers the mixed stream. */
    public synchronized Object mergeStream(Request r) {
        long liveId = ownLive(r);
        long other = r.number("otherLiveId", 0);
        long otherAnchor = anchorOfRoom(other);
        if (other == liveId || otherAnchor == requireUid(r)) {
            throw new ApiException(ApiException.FAILED, "choose another anchor");
        }
        if (pkOf.containsKey(liveId) || pkOf.containsKey(other)) {
            throw new ApiException(ApiException.FAILED, "already in a PK");
        }
        Map<String, Object> pk = map("liveA", liveId, "anchorA", requireUid(r), "liveB", other,
                "anchorB", otherAnchor, "start", System.currentTimeMillis());
        pkOf.put(liveId, pk);
        pkOf.put(other, pk);
        return "rtmp://live.example/pk/" + liveId + "_" + other;
    }

    private Map<String, Object> callerPk(Request r) {
        long uid = requireAnchor(r);
        Map<String, Object> pk = pkOf.get(liveOf.getOrDefault(uid, 0L));
        if (pk == null) {
            throw new ApiException(ApiException.FAILED, "no PK running");
        }
        return pk;
    }

    private void endPk(Map<String, Object> pk) {
        pkOf.remove((Long) pk.get("liveA"));
        pkOf.remove((Long) pk.get("liveB"));
    }

    /** POST live-client/pk/cancle/req : the anchor calls the PK off; nobody wins. */
    public synchronized Object cancelPk(Request r) {
        endPk(callerPk(r));
        return "cancelled";
    }

    /** POST live-client/pk/finish : the anchor ends the PK; the one given more gold in gifts since its start wins (JSON text). */
    public synchronized Object finishPk(Request r) {
        Map<String, Object> pk = callerPk(r);
        endPk(pk);
        long a = (Long) pk.get("anchorA");
        long b = (Long) pk.get("anchorB");
        double scoreA = 0;
        double scoreB = 0;
        for (Map<String, Object> g : store.gifts()) {
            if (((Number) g.get("time")).longValue() >= (Long) pk.get("start")) {
                long to = ((Number) g.get("anchorUid")).longValue();
                double v = ((Number) g.get("amount")).doubleValue();
                scoreA += to == a ? v : 0;
                scoreB += to == b ? v : 0;
            }
        }
        return Json.write(map("anchorA", a, "scoreA", scoreA, "anchorB", b, "scoreB", scoreB,
                "winner", scoreA == scoreB ? 0L : scoreA > scoreB ? a : b));
    }

    // ---- contact card ----

    /** POST /live-client/live/editAnchorCard {contactAmount, contactGainType, contactFlag, contactGiftId, contactInfo} : the anchor saves the card. */
    public synchronized Object editCard(Request r) {
        long uid = requireAnchor(r);
        String info = r.string("contactInfo", "").trim();
        int type = (int) r.number("contactGainType", 1);
        int flag = (int) r.number("contactFlag", 0);
        if (info.isEmpty() || (flag != 0 && flag != 1)) {
            throw new ApiException(ApiException.FAILED, "enter the contact");
        }
        double amount = 0;
        long giftId = -1;
        if (type == 1) {
            amount = Double.parseDouble(r.string("contactAmount", "0").isEmpty() ? "0" : r.string("contactAmount", "0"));
            if (amount < CARD_MIN) {
                throw new ApiException(ApiException.FAILED, "the amount must be at least " + CARD_MIN);
            }
        } else {
            giftId = r.number("contactGiftId", -1);
            Map<String, Object> g = gift(giftId);
            if (g == null || ((Number) g.get("goldCoin")).intValue() < CARD_MIN) {
                throw new ApiException(ApiException.FAILED, "choose a gift worth at least " + CARD_MIN);
            }
        }
        cards.put(uid, map("type", type, "amount", amount, "giftId", giftId, "info", info, "flag", flag,
                "since", System.currentTimeMillis()));
        home.setCardFlag(uid, flag);
        return "saved";
    }

    /** POST /live-client/live/editAnchorCardStatus {anchorUid, liveId, contactFlag} : the anchor shows (1) or hides (0) the card. */
    public synchronized Object cardStatus(Request r) {
        long uid = requireAnchor(r);
        Map<String, Object> card = cards.get(uid);
        int flag = (int) r.number("contactFlag", -1);
        if (r.number("anchorUid", 0) != uid || card == null || (flag != 0 && flag != 1)) {
            throw new ApiException(ApiException.FAILED, card == null ? "set up the card first" : "not your card");
        }
        card.put("flag", flag);
        home.setCardFlag(uid, flag);
        return flag == 1 ? "the card is on" : "the card is off";
    }

    /**
     * POST /live-client/live/getAnchorCard {anchorUid, liveId} : the card as the caller sees it.
     * The contact shows once unlocked: by the anchor itself, or, while the card is on, by gifts
     * sent since the card was saved (reaching the amount, or the card's gift).
     */
    public synchronized Object getCard(Request r) {
        long uid = requireUid(r);
        long anchor = r.number("anchorUid", 0);
        Map<String, Object> out = map("anchorUid", String.valueOf(anchor), "nickname", nickname(anchor),
                "anchorAvatar", "", "signature", "", "uid", String.valueOf(uid));
        Map<String, Object> card = cards.get(anchor);
        if (card == null) {
            out.put("contactFlag", "-1");
            return out;
        }
        long since = (Long) card.get("since");
        long giftId = (Long) card.get("giftId");
        double total = 0;
        boolean sentGift = false;
        for (Map<String, Object> g : store.gifts()) {
            if (((Number) g.get("fromUid")).longValue() == uid && ((Number) g.get("anchorUid")).longValue() == anchor
                    && ((Number) g.get("time")).longValue() >= since) {
                total += ((Number) g.get("amount")).doubleValue();
            }
        }
        for (Map<String, Object> g : giftLog) {
            sentGift |= (Long) g.get("uid") == uid && (Long) g.get("anchorId") == anchor
                    && (Long) g.get("gid") == giftId && (Long) g.get("time") >= since;
        }
        int type = (Integer) card.get("type");
        double amount = (Double) card.get("amount");
        boolean complete = uid == anchor || ((Integer) card.get("flag") == 1 && (type == 1 ? total >= amount : sentGift));
        out.put("contactFlag", String.valueOf(card.get("flag")));
        out.put("contactGainType", type);
        out.put("contactAmount", amount);
        out.put("contactGiftId", giftId);
        Map<String, Object> g = gift(giftId);
        out.put("gname", g == null ? "" : g.get("gname"));
        out.put("cover", g == null ? "" : g.get("cover"));
        out.put("giftGoldCoin", g == null ? 0 : g.get("goldCoin"));
        out.put("totalAmount", total);
        out.put("isComplete", complete);
        out.put("contactInfo", complete ? card.get("info") : "");
        return out;
    }

    // ---- gifts: crowdfunding pay-in and the gift log ----

    /**
     * Wraps POST /live-client/live/send/gift {gid, liveId, count, trn}: a gift with a trn pays into
     * that crowdfunding (refused when it is not running). Every gift sent is logged (contact
     * cards, lucky bags).
     */
    public synchronized Object sendGift(Request r, Handler send) {
        String trn = r.string("trn", "");
        Map<String, Object> crowd = null;
        if (!trn.isEmpty()) {
            crowd = crowdByOrder(trn);
            if (crowd == null || (Integer) crowd.get("status") != CROWD_RUNNING) {
                throw new ApiException(ApiException.FAILED, "this crowdfunding has ended");
            }
        }
        Object answer = send.handle(r);
        long uid = requireUid(r);
        long gid = r.number("gid", 0);
        Map<String, Object> g = gift(gid);
        double value = ((Number) g.get("goldCoin")).doubleValue() * r.number("count", 0);
        giftLog.add(map("uid", uid, "anchorId", anchorOfRoom(r.number("liveId", 0)), "gid", gid,
                "gname", g.get("gname"), "value", value, "time", System.currentTimeMillis()));
        if (crowd != null) {
            double collected = (Double) crowd.get("collected") + value;
            int target = (Integer) crowd.get("giftGold");
            crowd.put("collected", collected);
            crowd.put("schedulePercentage", Math.min(1.0, collected / target));
            if (collected >= target) {
                crowd.put("status", CROWD_DONE);
            }
        }
        return answer;
    }

    // ---- crowdfunding ----

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> crowdGifts() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object c : (List<Object>) live.giftCategories(null)) {
            for (Map<String, Object> g : (List<Map<String, Object>>) ((Map<String, Object>) c).get("propBaseResponses")) {
                if (((Number) g.get("goldCoin")).intValue() >= CROWD_GIFT_MIN) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    /** GET /live-client/live/get/getCrowdfundingConfig?giftType=10 : the gifts a crowdfunding can collect for. */
    public synchronized Object crowdConfig(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : crowdGifts()) {
            out.add(map("gid", String.valueOf(g.get("gid")), "giftType", "10", "gname", g.get("gname"),
                    "goldCoin", String.valueOf(g.get("goldCoin")), "gColver", g.get("cover")));
        }
        return out;
    }

    private Map<String, Object> crowdByOrder(String trn) {
        for (Map<String, Object> c : crowds) {
            if (trn.equals(c.get("crowdfundingOrderNo"))) {
                return c;
            }
        }
        return null;
    }

    private Map<String, Object> runningCrowd(long anchor) {
        for (Map<String, Object> c : crowds) {
            if ((Long) c.get("uid") == anchor && (Integer) c.get("status") == CROWD_RUNNING) {
                return c;
            }
        }
        return null;
    }

    /** POST /promotion-client/gift/addGiftCrowdfundingRecord {configPropBaseId, crowdfundingContent, giftGold} : the live anchor starts a crowdfunding. */
    public synchronized Object addCrowd(Request r) {
        long uid = requireAnchor(r);
        long liveId = currentLive(uid);
        Map<String, Object> g = gift(r.number("configPropBaseId", 0));
        long target = r.number("giftGold", 0);
        String content = r.string("crowdfundingContent", "").trim();
        if (g == null || ((Number) g.get("goldCoin")).intValue() < CROWD_GIFT_MIN) {
            throw new ApiException(ApiException.FAILED, "this gift can't be crowdfunded");
        }
        if (content.isEmpty() || target < ((Number) g.get("goldCoin")).longValue()) {
            throw new ApiException(ApiException.FAILED, "the target must be at least the gift's price");
        }
        if (runningCrowd(uid) != null) {
            throw new ApiException(ApiException.FAILED, "a crowdfunding is already running");
        }
        int id = seq++;
        Map<String, Object> c = map("id", id, "uid", uid, "nickname", nickname(uid),
                "configPropBaseId", String.valueOf(g.get("gid")), "crowdfundingContent", content,
                "crowdfundingOrderNo", "CF" + id + "-" + liveId, "giftGold", (int) target, "status", CROWD_RUNNING,
                "schedulePercentage", 0.0, "collected", 0.0, "liveRecordId", (int) liveId,
                "configPropBaseList", List.of(g), "showCrowd", true);
        crowds.add(c);
        return c;
    }

    /** POST /promotion-client/gift/updateGiftCrowdfundingRecord {id, status} : the anchor ends (-1) the running crowdfunding. */
    public synchronized Object updateCrowd(Request r) {
        long uid = requireAnchor(r);
        long id = r.number("id", 0);
        for (Map<String, Object> c : crowds) {
            if ((Integer) c.get("id") == id && (Long) c.get("uid") == uid) {
                if ((Integer) c.get("status") != CROWD_RUNNING || r.number("status", 0) != CROWD_ENDED) {
                    throw new ApiException(ApiException.FAILED, "this crowdfunding is not running");
                }
                c.put("status", CROWD_ENDED);
                return c;
            }
        }
        throw new ApiException(ApiException.FAILED, "no such crowdfunding");
    }

    /** GET /promotion-client/gift/getGiftCrowdfundingRecordByUid?uid&anchorId : the anchor's running crowdfunding, else status 0. */
    public synchronized Object crowdOfAnchor(Request r) {
        Map<String, Object> c = runningCrowd(r.number("anchorId", 0));
        return c == null ? map("status", 0, "showCrowd", false) : c;
    }

    /** GET /promotion-client/gift/getSchedulePercentageByOrderNo?trn : one crowdfunding's progress. */
    public synchronized Object crowdProgress(Request r) {
        Map<String, Object> c = crowdByOrder(r.string("trn", ""));
        if (c == null) {
            throw new ApiException(ApiException.FAILED, "no such crowdfunding");
        }
        return c;
    }

    // ---- lucky bags ----

    /** GET /promotion-client/luckBag/getJoinTypeConfig : the choices of a lucky bag. */
    public Object luckBagConfig(Request r) {
        return map("agreement", "The anchor shares gold among those who join; winners are drawn when the countdown ends.",
                "averageNums", List.of("10", "20", "50"), "peopleNums", List.of("1", "5", "10"),
                "numbers", List.of("1", "2", "3"), "countdowns", List.of("1", "3", "5"),
                "joinTypes", List.of(joinType("10", "Send the password"), joinType("20", "Follow the anchor"),
                        joinType("30", "Be in the room"), joinType("40", "Send the gift")));
    }

    private static Map<String, Object> joinType(String code, String name) {
        return map("code", code, "chLan", name, "ynLan", name);
    }

    /** POST /promotion-client/luckBag/addGiftLuckBagRecord {averageGold, peopleNum, joinType, numberNum, countDown, joinCase} : the live anchor sets up a bag; each round costs averageGold x peopleNum. */
    @SuppressWarnings("unchecked")
    public synchronized Object addLuckBag(Request r) {
        long uid = requireAnchor(r);
        long liveId = currentLive(uid);
        Map<String, Object> config = (Map<String, Object>) luckBagConfig(r);
        String average = r.string("averageGold", "");
        String people = r.string("peopleNum", "");
        String rounds = r.string("numberNum", "");
        String minutes = r.string("countDown", "");
        String type = r.string("joinType", "");
        String joinCase = r.string("joinCase", "").trim();
        boolean typeKnown = false;
        for (Map<String, Object> t : (List<Map<String, Object>>) config.get("joinTypes")) {
            typeKnown |= t.get("code").equals(type);
        }
        if (!((List<String>) config.get("averageNums")).contains(average) || !((List<String>) config.get("peopleNums")).contains(people)
                || !((List<String>) config.get("numbers")).contains(rounds) || !((List<String>) config.get("countdowns")).contains(minutes)
                || !typeKnown || ((type.equals("10") || type.equals("40")) && joinCase.isEmpty())) {
            throw new ApiException(ApiException.FAILED, "invalid lucky bag");
        }
        settleBag(uid);
        if (bags.containsKey(uid)) {
            throw new ApiException(ApiException.FAILED, "a lucky bag is already running");
        }
        int id = seq++;
        Map<String, Object> bag = map("configId", "B" + id, "anchor", uid, "liveId", liveId, "average", Integer.parseInt(average),
                "people", Integer.parseInt(people), "rounds", Integer.parseInt(rounds), "minutes", Integer.parseInt(minutes),
                "joinType", type, "joinCase", joinCase, "round", 0);
        if (!startRound(bag, now())) {
            throw new ApiException(LiveHandlers.BALANCE_SHORT, "not enough gold");
        }
        bags.put(uid, bag);
        return "the lucky bag has started";
    }

    /** Starts the bag's next round at start, paying its gold from the anchor; false when the anchor can't pay. */
    private boolean startRound(Map<String, Object> bag, long start) {
        int cost = (Integer) bag.get("average") * (Integer) bag.get("people");
        if (!store.addGold((Long) bag.get("anchor"), -cost)) {
            return false;
        }
        int round = (Integer) bag.get("round") + 1;
        bag.put("round", round);
        bag.put("detailId", bag.get("configId") + "-" + round);
        bag.put("start", start);
        bag.put("end", start + (Integer) bag.get("minutes") * MINUTE);
        bag.put("joined", new LinkedHashSet<Long>());
        return true;
    }

    /** Draws every round of the anchor's bag whose countdown is over; starts the next round or ends the bag. */
    @SuppressWarnings("unchecked")
    private void settleBag(long anchor) {
        Map<String, Object> bag = bags.get(anchor);
        while (bag != null && now() >= (Long) bag.get("end")) {
            List<Long> joined = new ArrayList<>((Set<Long>) bag.get("joined"));
            Collections.shuffle(joined, random);
            int people = (Integer) bag.get("people");
            int average = (Integer) bag.get("average");
            List<Map<String, Object>> won = new ArrayList<>();
            for (long uid : joined.subList(0, Math.min(people, joined.size()))) {
                store.addGold(uid, average);
                won.add(map("uid", uid, "nickname", nickname(uid), "avatar", "", "awardGold", String.valueOf(average),
                        "createTime", String.valueOf(bag.get("end"))));
            }
            // The share nobody won goes back to the anchor.
            store.addGold(anchor, (people - won.size()) * average);
            winners.put((String) bag.get("detailId"), won);
            if ((Integer) bag.get("round") >= (Integer) bag.get("rounds") || !startRound(bag, (Long) bag.get("end"))) {
                bags.remove(anchor);
                bag = null;
            }
        }
    }

    /** Whether uid meets the bag's join condition: sent the password in the room's chat, follows the anchor, or sent the named gift during the round. */
    private boolean meetsCondition(Map<String, Object> bag, long uid) {
        long anchor = (Long) bag.get("anchor");
        String joinCase = (String) bag.get("joinCase");
        switch ((String) bag.get("joinType")) {
            case "10":
                for (Map<String, Object> line : live.chats((Long) bag.get("liveId"))) {
                    if (((Number) line.get("uid")).longValue() == uid && joinCase.equals(line.get("msg"))) {
                        return true;
                    }
                }
                return false;
            case "20":
                return store.follows(uid).contains(anchor);
            case "40":
                for (Map<String, Object> g : giftLog) {
                    if ((Long) g.get("uid") == uid && (Long) g.get("anchorId") == anchor
                            && joinCase.equalsIgnoreCase(String.valueOf(g.get("gname")))
                            && (Long) g.get("time") >= (Long) bag.get("start") - clockOffset) {
                        return true;
                    }
                }
                return false;
            default:
                return true;
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> bagRecord(Map<String, Object> bag, long uid) {
        Set<Long> joined = (Set<Long>) bag.get("joined");
        int average = (Integer) bag.get("average");
        int people = (Integer) bag.get("people");
        // Rounded up, so that a countdown of these seconds ends once the round is drawn.
        long left = Math.max(0, ((Long) bag.get("end") - now() + 999) / 1000);
        return map("agreement", ((Map<String, Object>) luckBagConfig(null)).get("agreement"),
                "averageNumberGold", String.valueOf(average), "countDown", String.valueOf(bag.get("minutes")),
                "joinCase", bag.get("joinCase"), "joinType", bag.get("joinType"), "numberNum", String.valueOf(bag.get("rounds")),
                "peopleNum", String.valueOf(people), "totalAnchorGold", String.valueOf(average * people),
                "curFull", meetsCondition(bag, uid), "curIsHasLuckBag", true, "showFlag", true,
                "giftLuckBagConfigId", bag.get("configId"),
                "giftLuckBagDetailVO", map("betweenTime", String.valueOf(left), "startTime", String.valueOf(bag.get("start")),
                        "endTime", String.valueOf(bag.get("end")), "flagJoin", joined.contains(uid),
                        "giftLuckBagConfigId", bag.get("configId"), "giftLuckBagDetailId", bag.get("detailId"),
                        "joinNum", String.valueOf(joined.size())));
    }

    /** GET /promotion-client/luckBag/getGiftLuckBagRecordByUid?anchorId&uid : the anchor's running bag as the caller sees it. */
    public synchronized Object luckBagOfAnchor(Request r) {
        long uid = requireUid(r);
        long anchor = r.number("anchorId", 0);
        settleBag(anchor);
        Map<String, Object> bag = bags.get(anchor);
        return bag == null ? map("curIsHasLuckBag", false, "showFlag", false) : bagRecord(bag, uid);
    }

    private Map<String, Object> bagByConfig(String configId) {
        for (Map<String, Object> bag : new ArrayList<>(bags.values())) {
            if (bag.get("configId").equals(configId)) {
                settleBag((Long) bag.get("anchor"));
                return bags.get((Long) bag.get("anchor"));
            }
        }
        return null;
    }

    /** POST /promotion-client/luckBag/userJoinLuckBag {giftLuckBagConfigId, giftLuckBagDetailId} : the caller joins the running round. */
    @SuppressWarnings("unchecked")
    public synchronized Object joinLuckBag(Request r) {
        long uid = requireUid(r);
        Map<String, Object> bag = bagByConfig(r.string("giftLuckBagConfigId", ""));
        if (bag == null || !bag.get("detailId").equals(r.string("giftLuckBagDetailId", ""))) {
            throw new ApiException(ApiException.FAILED, "this lucky bag has ended");
        }
        if ((Long) bag.get("anchor") == uid) {
            throw new ApiException(ApiException.FAILED, "you set up this lucky bag");
        }
        if (!meetsCondition(bag, uid)) {
            throw new ApiException(CONDITION_NOT_MET, "meet the condition to join first");
        }
        if (!((Set<Long>) bag.get("joined")).add(uid)) {
            throw new ApiException(ApiException.FAILED, "you have already joined");
        }
        return bagRecord(bag, uid);
    }

    /** POST /promotion-client/luckBag/luckBagUserList {luckBagConfigId, luckBagDetailId} : the winners of a drawn round (empty before the draw). */
    public synchronized Object luckBagWinners(Request r) {
        bagByConfig(r.string("luckBagConfigId", ""));
        return new ArrayList<>(winners.getOrDefault(r.string("luckBagDetailId", ""), List.of()));
    }

    // ---- turntable ----

    private void prize(int id, String name, int rate) {
        prizes.add(map("id", id, "propsName", name, "rate", rate));
    }

    /** GET /live-client/live/inPlayTurntable?anchorUid : the anchor's turntable in play (a new one when the last has expired). */
    public synchronized Object inPlayTurntable(Request r) {
        long anchor = r.number("anchorUid", 0);
        if (!store.isAnchor(anchor)) {
            throw new ApiException(ApiException.FAILED, "no such anchor");
        }
        Map<String, Object> t = turntables.get(anchor);
        if (t == null || now() >= (Long) t.get("expires")) {
            t = map("id", seq++, "programmeId", 1, "propsName", "Lucky wheel", "createTime", now(),
                    "expires", now() + TURNTABLE_MS, "spun", new LinkedHashSet<Long>());
            turntables.put(anchor, t);
        }
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.remove("spun");
        out.put("timeRemaining", ((Long) t.get("expires") - now()) / 1000);
        return out;
    }

    /** POST /live-client/live/startTurntable {uid, turntableRecordId} : one spin per viewer; the prize won goes into the bag; answers every prize with the one won (res). */
    @SuppressWarnings("unchecked")
    public synchronized Object startTurntable(Request r) {
        long uid = requireUid(r);
        long recordId = r.number("turntableRecordId", 0);
        Map<String, Object> t = null;
        for (Map<String, Object> each : turntables.values()) {
            t = ((Integer) each.get("id")) == recordId ? each : t;
        }
        if (t == null || now() >= (Long) t.get("expires")) {
            throw new ApiException(ApiException.FAILED, "this turntable has ended");
        }
        if (!((Set<Long>) t.get("spun")).add(uid)) {
            throw new ApiException(ApiException.FAILED, "you have already spun");
        }
        int roll = random.nextInt(100);
        int won = -1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : prizes) {
            roll -= (Integer) p.get("rate");
            boolean res = won < 0 && roll < 0;
            won = res ? (Integer) p.get("id") : won;
            out.add(map("id", p.get("id"), "programmeId", t.get("programmeId"), "propsName", p.get("propsName"),
                    "rate", p.get("rate"), "res", res, "order", 0, "createTime", t.get("createTime"), "timeRemaining", 0));
        }
        live.addToBag(uid, won, 1);
        return out;
    }

    // ---- football ----

    private void match(int id, String league, String home, String away, long start) {
        double shift = (id % 3) * 0.1;
        List<Object> groups = List.of(
                market(1005, "1x2", id * 10 + 1, option(1, "Home", 2.1 + shift), option(2, "Draw", 3.2), option(3, "Away", 2.9 - shift)),
                market(1007, "Over/Under 2.5", id * 10 + 2, option(4, "Over 2.5", 1.9), option(5, "Under 2.5", 1.9)),
                market(1099, "Correct score", id * 10 + 3, option(6, "1-0", 6.5), option(7, "0-0", 8.0), option(8, "Other", 1.3)));
        matches.add(map("id", id, "bt", start, "nm", home + " vs " + away, "ms", 0, "collection", 0,
                "lg", map("id", id / 100, "na", league, "lurl", ""),
                "ts", List.of(map("id", id * 2, "na", home, "lurl", ""), map("id", id * 2 + 1, "na", away, "lurl", "")),
                "mg", groups));
    }

    private static Map<String, Object> market(int mty, String name, int marketId, Object... options) {
        return map("mty", mty, "nm", name, "pe", 1001, "mks", List.of(map("id", marketId, "au", 1, "ss", 1, "li", name, "op", List.of(options))));
    }

    private static Map<String, Object> option(int ty, String name, double od) {
        return map("ty", ty, "nm", name, "na", name, "od", Math.round(od * 100) / 100.0, "li", name);
    }

    private Map<String, Object> matchById(long id) {
        for (Map<String, Object> m : matches) {
            if ((Integer) m.get("id") == id) {
                return m;
            }
        }
        throw new ApiException(ApiException.FAILED, "no such match");
    }

    /** The market (with its match) whose id is marketId, or null. */
    @SuppressWarnings("unchecked")
    private Object[] marketById(Map<String, Object> match, long marketId) {
        for (Object g : (List<Object>) match.get("mg")) {
            Map<String, Object> group = (Map<String, Object>) g;
            Map<String, Object> mk = ((List<Map<String, Object>>) group.get("mks")).get(0);
            if ((Integer) mk.get("id") == marketId) {
                return new Object[]{group, mk};
            }
        }
        return null;
    }

    /** A fixture that has ended gets a rematch in play now, so there is always a match to bet on. */
    @SuppressWarnings("unchecked")
    private void refreshFixtures() {
        for (Map<String, Object> m : new ArrayList<>(matches)) {
            if (ended(m) && rematched.add((Integer) m.get("id"))) {
                List<Map<String, Object>> teams = (List<Map<String, Object>>) m.get("ts");
                match((Integer) matches.get(matches.size() - 1).get("id") + 1, (String) ((Map<String, Object>) m.get("lg")).get("na"),
                        (String) teams.get(0).get("na"), (String) teams.get(1).get("na"), now() - 10 * MINUTE);
            }
        }
    }

    private boolean ended(Map<String, Object> m) {
        return now() >= (Long) m.get("bt") + MATCH_MS;
    }

    private Set<Integer> collected(long uid) {
        return collections.computeIfAbsent(uid, k -> new LinkedHashMap<>()).keySet();
    }

    /** Settles every confirmed order whose match has ended: results are drawn once per market and kept; a win pays stake x odds. */
    @SuppressWarnings("unchecked")
    private void settleOrders() {
        for (Map<String, Object> o : orders) {
            Map<String, Object> m = matchById((Integer) o.get("matchId"));
            if ((Integer) o.get("orderStatus") != ORDER_CONFIRMED || !ended(m)) {
                continue;
            }
            int marketId = (Integer) o.get("marketId");
            List<Map<String, Object>> ops = (List<Map<String, Object>>) ((Map<String, Object>) marketById(m, marketId)[1]).get("op");
            Integer result = results.computeIfAbsent(marketId, k -> (Integer) ops.get(random.nextInt(ops.size())).get("ty"));
            boolean won = result == (int) (Integer) o.get("optionType");
            double pay = won ? Double.parseDouble((String) o.get("maxWinAmount")) : 0;
            store.addGold((Long) o.get("uid"), pay);
            o.put("orderStatus", ORDER_SETTLED);
            o.put("settleResult", won ? RESULT_WON : RESULT_LOST);
            o.put("settleAmount", money(pay));
            o.put("settleTime", String.valueOf(now()));
            ((Map<String, Object>) ((List<Object>) o.get("details")).get(0)).put("settleResult", won ? RESULT_WON : RESULT_LOST);
        }
    }

    /** The winning option of a market once its match has been settled, or null (for tests). */
    public synchronized Integer result(int marketId) {
        return results.get(marketId);
    }

    /** POST /fb-client/user/fbGame/match/list {current, matchType, size} : in play (1), early (4) or collected (99) matches, a page of them. */
    public synchronized Object matchList(Request r) {
        long uid = requireUid(r);
        refreshFixtures();
        int type = (int) r.number("matchType", 1);
        int page = (int) Math.max(1, r.number("current", 1));
        int size = (int) Math.max(1, r.number("size", 50));
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> m : matches) {
            boolean started = now() >= (Long) m.get("bt");
            boolean keep = ended(m) ? false : type == 1 ? started : type == 4 ? !started : collected(uid).contains((Integer) m.get("id"));
            if (keep) {
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.remove("mg");
                row.put("collection", collected(uid).contains((Integer) m.get("id")) ? 1 : 0);
                picked.add(row);
            }
        }
        int from = Math.min(picked.size(), (page - 1) * size);
        return map("total", picked.size(), "size", size, "current", page,
                "pageTotal", (picked.size() + size - 1) / size, "records", picked.subList(from, Math.min(picked.size(), from + size)));
    }

    /** POST /fb-client/user/fbGame/match/detail {matchId} : one match with its markets and odds. */
    public synchronized Object matchDetail(Request r) {
        long uid = requireUid(r);
        Map<String, Object> m = new LinkedHashMap<>(matchById(r.number("matchId", 0)));
        m.put("collection", collected(uid).contains((Integer) m.get("id")) ? 1 : 0);
        return m;
    }

    /** POST /fb-client/user/fbGame/match/batchBetMatchMarketOfJumpLine {betMatchMarketList: [{matchId, marketId, type}]} : current odds and stake limits. */
    @SuppressWarnings("unchecked")
    public synchronized Object odds(Request r) {
        requireUid(r);
        List<Object> bms = new ArrayList<>();
        Object list = r.field("betMatchMarketList");
        for (Object o : list instanceof List ? (List<Object>) list : List.of()) {
            Map<String, Object> q = (Map<String, Object>) o;
            Map<String, Object> m = matchById(((Number) q.get("matchId")).longValue());
            Object[] mk = marketById(m, ((Number) q.get("marketId")).longValue());
            if (mk == null || ended(m)) {
                continue;
            }
            for (Map<String, Object> op : (List<Map<String, Object>>) ((Map<String, Object>) mk[1]).get("op")) {
                if (((Number) op.get("ty")).intValue() == ((Number) q.get("type")).intValue()) {
                    bms.add(map("mid", ((Map<String, Object>) mk[1]).get("id"), "smin", STAKE_MIN, "smax", STAKE_MAX,
                            "ss", 1, "au", 1, "ip", now() >= (Long) m.get("bt") ? 1 : 0, "re", "", "op", op));
                }
            }
        }
        return map("bms", bms, "mon", 0, "msl", 0);
    }

    /** POST /fb-client/user/fbGame/singlePass {matchId, unitStake, betOptionList: [{marketId, optionType, odds}]} : one bet; the stake comes off the gold balance. */
    @SuppressWarnings("unchecked")
    public synchronized Object singlePass(Request r) {
        long uid = requireUid(r);
        Map<String, Object> m = matchById(r.number("matchId", 0));
        double stake = Double.parseDouble(r.string("unitStake", "0"));
        Object list = r.field("betOptionList");
        if (!(list instanceof List) || ((List<Object>) list).size() != 1 || ended(m)) {
            throw new ApiException(ApiException.FAILED, ended(m) ? "the match has ended" : "choose one option");
        }
        Map<String, Object> bet = (Map<String, Object>) ((List<Object>) list).get(0);
        Object[] mk = marketById(m, ((Number) bet.get("marketId")).longValue());
        Map<String, Object> option = null;
        for (Map<String, Object> op : mk == null ? List.<Map<String, Object>>of() : (List<Map<String, Object>>) ((Map<String, Object>) mk[1]).get("op")) {
            option = ((Number) op.get("ty")).intValue() == ((Number) bet.get("optionType")).intValue() ? op : option;
        }
        if (option == null) {
            throw new ApiException(ApiException.FAILED, "no such option");
        }
        if (stake < STAKE_MIN || stake > STAKE_MAX) {
            throw new ApiException(ApiException.FAILED, "the stake must be " + STAKE_MIN + "~" + STAKE_MAX);
        }
        if (!store.addGold(uid, -stake)) {
            throw new ApiException(LiveHandlers.BALANCE_SHORT, "not enough gold");
        }
        double od = (Double) option.get("od");
        String orderNum = String.format(Locale.ROOT, "FB%08d", seq++);
        Map<String, Object> league = (Map<String, Object>) m.get("lg");
        Map<String, Object> detail = map("orderNum", orderNum, "matchName", m.get("nm"), "tournamentName", league.get("na"),
                "marketName", ((Map<String, Object>) mk[0]).get("nm"), "optionName", option.get("nm"),
                "odds", String.valueOf(od), "betOdds", String.valueOf(od), "isInplay", now() >= (Long) m.get("bt") ? 1 : 0,
                "period", 1001, "settleResult", 0, "settleStatus", 0);
        orders.add(0, map("orderNum", orderNum, "uid", uid, "matchId", m.get("id"), "marketId", ((Map<String, Object>) mk[1]).get("id"),
                "optionType", option.get("ty"), "createTime", String.valueOf(System.currentTimeMillis()), "stakeAmount", money(stake),
                "maxWinAmount", money(stake * od), "settleAmount", "0.00", "orderStatus", ORDER_CONFIRMED, "settleResult", 0,
                "isShow", 0, "betNum", 1, "itemCount", 1, "seriesType", 1, "seriesValue", 1, "details", new ArrayList<>(List.of(detail))));
        return orderNum;
    }

    private List<Map<String, Object>> ordersOf(long uid, long type) {
        settleOrders();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            boolean settled = (Integer) o.get("orderStatus") == ORDER_SETTLED;
            if ((Long) o.get("uid") == uid && (type == ORDER_SETTLED) == settled) {
                out.add(o);
            }
        }
        return out;
    }

    /** POST /fb-client/user/fbGame/betRecord {page, pageSize, type} : the caller's unsettled (0) or settled (5) orders, newest first; page from 0. */
    public synchronized Object betRecord(Request r) {
        List<Map<String, Object>> mine = ordersOf(requireUid(r), r.number("type", 0));
        int size = (int) Math.max(1, r.number("pageSize", 10));
        int from = (int) Math.min(mine.size(), Math.max(0, r.number("page", 0)) * size);
        return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)));
    }

    /** POST /fb-client/user/fbGame/statistics {type} : count and stake total of those orders. */
    public synchronized Object betStatistics(Request r) {
        double amount = 0;
        List<Map<String, Object>> mine = ordersOf(requireUid(r), r.number("type", 0));
        for (Map<String, Object> o : mine) {
            amount += Double.parseDouble((String) o.get("stakeAmount"));
        }
        return map("betNum", mine.size(), "betAmount", amount);
    }

    /** POST /fb-client/collect/save {matchId, type} : adds (1) or removes (0) a match from the caller's collection. */
    public synchronized Object saveCollection(Request r) {
        long uid = requireUid(r);
        int id = (Integer) matchById(r.number("matchId", 0)).get("id");
        Map<Integer, Integer> mine = collections.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        if (r.number("type", 1) == 1) {
            mine.putIfAbsent(id, seq++);
        } else {
            mine.remove(id);
        }
        return "";
    }

    /** POST /fb-client/collect/getList : the caller's collected matches. */
    public synchronized Object collectionList(Request r) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : collections.computeIfAbsent(requireUid(r), k -> new LinkedHashMap<>()).entrySet()) {
            out.add(map("id", e.getValue(), "matchId", e.getKey()));
        }
        return out;
    }
}
