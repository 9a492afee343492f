// Stand-in for the app's backend server (not available): its in-memory data.
package com.live.fox.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in server knows, held in memory and seeded at start: users with their
 * tokens and balances, device bindings, and the configuration lists (adverts, game columns,
 * chips, activities, quick comments). Thread-safe; lists are handed out as copies.
 */
public class Store {
    /** Seeded viewer account and its token. */
    public static final long VIEWER_UID = 10001L;
    public static final String VIEWER_TOKEN = "token-10001";
    /** Seeded anchor account and its token. */
    public static final long ANCHOR_UID = 20001L;
    public static final String ANCHOR_TOKEN = "token-20001";

    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Map<Long, double[]> balances = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    private final List<Map<String, Object>> adverts = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> gameColumns = new LinkedHashMap<>();
    private final List<Map<String, Object>> chips = new ArrayList<>();
    private final List<Map<String, Object>> activities = new ArrayList<>();
    private final List<Map<String, Object>> quickComments = new ArrayList<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Set<Long> anchors = new LinkedHashSet<>();
    private final Map<Long, Set<Long>> follows = new LinkedHashMap<>();
    private final List<Map<String, Object>> gifts = new ArrayList<>();
    private final List<Map<String, Object>> bets = new ArrayList<>();
    /** Server settings sent with the base info; a run may change them (setSetting). */
    private final Map<String, String> settings = new LinkedHashMap<>(Map.of("rechargeGiftSwitch", "0"));

    public Store() {
        addUser(VIEWER_UID, VIEWER_TOKEN, "Fox Viewer", 1, 3, 1280.5, 20, 0);
        addUser(ANCHOR_UID, ANCHOR_TOKEN, "Fox Anchor", 2, 12, 300, 0, 5600);
        addUser(10002L, "token-10002", "Night Owl", 1, 8, 500, 0, 0);
        addUser(20002L, "token-20002", "Lucky Star", 2, 15, 100, 0, 8800);
        anchors.add(ANCHOR_UID);
        anchors.add(20002L);
        long now = System.currentTimeMillis();
        long day = 24L * 3600 * 1000;
        recordGift(10002L, 20002L, 880, false, now - 3 * day);
        recordGift(VIEWER_UID, ANCHOR_UID, 120, false, now - day);
        recordGift(10002L, ANCHOR_UID, 300, true, now - 2 * day);
        recordBet(10002L, 2000, now - 2 * day);
        recordBet(VIEWER_UID, 500, now - day);
        addAdvert("1", 1, "splash.jpg", "", 1);
        addAdvert("2", 2, "banner-1.jpg", "", 2);
        addAdvert("3", 2, "banner-2.jpg", "", 1);
        addAdvert("4", 3, "room-float.png", "", 1);
        addAdvert("5", 16, "game-banner.jpg", "", 1);
        List<Map<String, Object>> hall = new ArrayList<>();
        hall.add(column("101", "Hot", 1, 1, game("ky", "KY Poker", 2), game("cp", "Lottery", 1)));
        hall.add(column("102", "Live games", 2, 2, game("yncp30s", "30s Lottery", 1)));
        hall.add(column("103", "Slots", 3, 3, game("pp", "PP Slots", 2)));
        hall.add(column("104", "Other", 4, 0, game("fb", "Football", 2)));
        gameColumns.put(11L, hall);
        chips.add(chip("1", "yncp30s", "30s Lottery", 1));
        chips.add(chip("2", "xyft", "Lucky Airship", 1));
        chips.add(chip("3", "yuxx", "Fish Prawn Crab", 1));
        chips.add(chip("4", "txssc", "Tencent SSC", 1));
        chips.add(chip("5", "tz", "Tai Xiu", 1));
        chips.add(chip("6", "allgame", "All games", 1));
        for (Map<String, Object> c : chips) { // rules and road map of the game sheets
            c.put("playMethod", "<p>" + c.get("chinese") + ": pick, stake, wait for the draw.</p>");
            c.put("ludanUrl", "https://ludan.example/road?game=" + c.get("name"));
        }
        activities.add(activity("1", "Daily sign-in", 1));
        activities.add(activity("2", "First recharge bonus", 2));
        quickComment("1", "Hello!", "1");
        quickComment("2", "Nice stream", "1");
        quickComment("3", "Old greeting", "0");
    }

    private void addUser(long uid, String token, String nickname, int sex, int level,
                         double gold, double bonus, double anchorCoin) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", uid);
        u.put("nickname", nickname);
        u.put("avatar", "");
        u.put("sex", sex);
        u.put("userLevel", level);
        u.put("anchorCoin", anchorCoin);
        u.put("imToken", "im-" + uid);
        u.put("autoUpBalance", 0);
        u.put("badgeList", new ArrayList<>());
        users.put(uid, u);
        tokens.put(token, uid);
        balances.put(uid, new double[]{gold, bonus});
    }

    private void addAdvert(String id, int type, String content, String jumpUrl, int openWay) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("type", type);
        a.put("content", content);
        a.put("jumpUrl", jumpUrl);
        a.put("openWay", openWay);
        adverts.add(a);
    }

    private static Map<String, Object> game(String gameId, String name, int type) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", gameId);
        g.put("gameId", gameId);
        g.put("name", name);
        g.put("icon", "");
        g.put("type", type);
        g.put("hotFlag", 0);
        g.put("official", 1);
        g.put("collectFlag", 0);
        return g;
    }

    @SafeVarargs
    private static Map<String, Object> column(String id, String title, int typeId, int uiType, Map<String, Object>... games) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("title", title);
        c.put("icon", "");
        c.put("iconActive", "");
        c.put("isMore", 0);
        c.put("uiType", uiType);
        c.put("typeId", typeId);
        c.put("list", List.of(games));
        return c;
    }

    private static Map<String, Object> chip(String id, String name, String title, int gameType) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("name", name);
        c.put("chinese", title);
        c.put("icon", "");
        c.put("ludanUrl", "");
        c.put("playMethod", "");
        c.put("gameType", gameType);
        return c;
    }

    private static Map<String, Object> activity(String id, String msg, int distributeType) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("msg", msg);
        a.put("distributeType", distributeType);
        a.put("activityHomePage", "");
        a.put("activityDetail", "");
        return a;
    }

    private void quickComment(String id, String content, String status) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("id", id);
        q.put("content", content);
        q.put("status", status);
        quickComments.add(q);
    }

    /** The uid a token belongs to, or null. */
    private final java.util.Set<String> expiredTokens = new java.util.HashSet<>();
    private final java.util.Set<Long> stoppedUsers = new java.util.HashSet<>();

    /** The session of token ends: later requests carrying it are refused with 992. */
    public synchronized void expire(String token) {
        expiredTokens.add(token);
    }

    /** The account of uid is stopped: requests with its tokens are refused with 993. */
    public synchronized void stop(long uid) {
        stoppedUsers.add(uid);
    }

    private boolean updateRequired;

    /** While set, every request is answered 9999: the app must update first. */
    public synchronized void requireUpdate(boolean required) {
        updateRequired = required;
    }

    /** Why a request carrying this token is refused, or null when it may go on. */
    public synchronized ApiException refusal(String token) {
        if (updateRequired) {
            return new ApiException(9999, "a new version is required");
        }
        if (expiredTokens.contains(token)) {
            return new ApiException(992, "login expired");
        }
        Long uid = tokens.get(token);
        return uid != null && stoppedUsers.contains(uid) ? new ApiException(993, "account stopped") : null;
    }

    public synchronized Long uidOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A copy of the user's profile with its current balances, or null when unknown. */
    /** Sets one profile field of uid (e.g. autoUpBalance). */
    public synchronized void setUserField(long uid, String key, Object value) {
        Map<String, Object> u = users.get(uid);
        if (u != null) {
            u.put(key, value);
        }
    }

    public synchronized Map<String, Object> user(long uid) {
        Map<String, Object> u = users.get(uid);
        if (u == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>(u);
        copy.put("goldCoin", balances.get(uid)[0]);
        return copy;
    }

    /** Gold coin and gift bonus of the user: {gold, bonus}. */
    public synchronized double[] balance(long uid) {
        return balances.get(uid).clone();
    }

    /** Adds delta (negative to spend) to the user's gold coin; false, unchanged, when it would go below 0. */
    public synchronized boolean addGold(long uid, double delta) {
        double[] b = balances.get(uid);
        if (b == null || b[0] + delta < 0) {
            return false;
        }
        b[0] += delta;
        return true;
    }

    /**
     * Records that device udid was seen with this agent (kept from the first binding when later
     * calls give none) and signed-in uid (0 when none); returns the binding.
     */
    public synchronized Map<String, Object> bindDevice(String udid, String agent, long uid, long now) {
        Map<String, Object> d = devices.get(udid);
        if (d == null) {
            d = new LinkedHashMap<>();
            d.put("udid", udid);
            d.put("agent", agent);
            d.put("firstBindTime", now);
            d.put("bindCount", 0L);
            devices.put(udid, d);
        } else if (!agent.isEmpty()) {
            d.put("agent", agent);
        }
        d.put("uid", uid);
        d.put("lastBindTime", now);
        d.put("bindCount", (Long) d.get("bindCount") + 1);
        return new LinkedHashMap<>(d);
    }

    /** The binding of udid, or null. */
    public synchronized Map<String, Object> device(String udid) {
        Map<String, Object> d = devices.get(udid);
        return d == null ? null : new LinkedHashMap<>(d);
    }

    /** Adverts of one position type, or all when type is negative. */
    public synchronized List<Map<String, Object>> adverts(long type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : adverts) {
            if (type < 0 || ((Integer) a.get("type")) == type) {
                out.add(a);
            }
        }
        return out;
    }

    /** Game columns under parentId (empty when none). */
    public synchronized List<Map<String, Object>> gameColumns(long parentId) {
        return new ArrayList<>(gameColumns.getOrDefault(parentId, List.of()));
    }

    public synchronized List<Map<String, Object>> chips() {
        return new ArrayList<>(chips);
    }

    public synchronized List<Map<String, Object>> activities() {
        return new ArrayList<>(activities);
    }

    public synchronized String setting(String key) {
        return settings.get(key);
    }

    /** Changes a server setting, e.g. rechargeGiftSwitch "1" offers the recharge gift packs. */
    public synchronized void setSetting(String key, String value) {
        settings.put(key, value);
    }

    public synchronized List<Map<String, Object>> quickComments() {
        return new ArrayList<>(quickComments);
    }

    /** Whether uid is an anchor account. */
    public synchronized boolean isAnchor(long uid) {
        return anchors.contains(uid);
    }

    /** Uids of every known user, in seed order. */
    public synchronized List<Long> userIds() {
        return new ArrayList<>(users.keySet());
    }

    /** Starts or stops uid following target; false when target is unknown or is uid itself. */
    public synchronized boolean setFollow(long uid, long target, boolean follow) {
        if (!users.containsKey(target) || uid == target) {
            return false;
        }
        Set<Long> set = follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (follow) {
            set.add(target);
        } else {
            set.remove(target);
        }
        return true;
    }

    /** Uids that uid follows. */
    public synchronized List<Long> follows(long uid) {
        return new ArrayList<>(follows.getOrDefault(uid, Set.of()));
    }

    /** Records a gift worth amount gold from fromUid to anchorUid at time (ms); pk: sent during a PK. */
    public synchronized void recordGift(long fromUid, long anchorUid, double amount, boolean pk, long time) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("fromUid", fromUid);
        g.put("anchorUid", anchorUid);
        g.put("amount", amount);
        g.put("pk", pk);
        g.put("time", time);
        gifts.add(g);
    }

    /** Records a bet of amount gold by uid at time (ms). */
    public synchronized void recordBet(long uid, double amount, long time) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("uid", uid);
        b.put("amount", amount);
        b.put("time", time);
        bets.add(b);
    }

    public synchronized List<Map<String, Object>> gifts() {
        return new ArrayList<>(gifts);
    }

    public synchronized List<Map<String, Object>> bets() {
        return new ArrayList<>(bets);
    }

    // ---- accounts and SMS codes (login) ----

    /** Creates a user with the next free uid and the token "token-" + uid; returns the uid. */
    public synchronized long createUser(String nickname, int sex, String avatar) {
        long uid = 10001L;
        for (long id : users.keySet()) {
            uid = Math.max(uid, id + 1);
        }
        addUser(uid, "token-" + uid, nickname, sex, 1, 0, 0, 0);
        users.get(uid).put("avatar", avatar == null ? "" : avatar);
        return uid;
    }

    /** A fresh token for uid (earlier tokens stay valid). */
    public synchronized String issueToken(long uid) {
        String token = "token-" + uid + "-" + (tokens.size() + 1);
        tokens.put(token, uid);
        return token;
    }

    /** Remembers the last SMS code sent to phone. */
    public synchronized void saveSmsCode(String phone, String code) {
        smsCodes.put(phone, code);
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }
}
