// Stand-in for the app's backend server (not available): its in-memory data.
package com.live.fox.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    public Store() {
        addUser(VIEWER_UID, VIEWER_TOKEN, "Fox Viewer", 1, 3, 1280.5, 20, 0);
        addUser(ANCHOR_UID, ANCHOR_TOKEN, "Fox Anchor", 2, 12, 300, 0, 5600);
        addAdvert("1", 1, "splash.jpg", "", 1);
        addAdvert("2", 2, "banner-1.jpg", "", 2);
        addAdvert("3", 2, "banner-2.jpg", "", 1);
        addAdvert("4", 3, "room-float.png", "", 1);
        List<Map<String, Object>> hall = new ArrayList<>();
        hall.add(column("101", "Hot", 1, 1, game("ky", "KY Poker", 2), game("cp", "Lottery", 1)));
        hall.add(column("102", "Live games", 2, 2, game("yncp30s", "30s Lottery", 1)));
        hall.add(column("103", "Slots", 3, 3, game("pp", "PP Slots", 2)));
        hall.add(column("104", "Other", 4, 0, game("fb", "Football", 2)));
        gameColumns.put(11L, hall);
        chips.add(chip("1", "yncp30s", "30s Lottery", 1));
        chips.add(chip("2", "xyft", "Lucky Airship", 1));
        chips.add(chip("3", "minute", "Minute Game", 2));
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
    public synchronized Long uidOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A copy of the user's profile with its current balances, or null when unknown. */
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

    public synchronized List<Map<String, Object>> quickComments() {
        return new ArrayList<>(quickComments);
    }
}
