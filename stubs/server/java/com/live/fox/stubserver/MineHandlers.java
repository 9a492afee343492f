// Stand-in for the app's backend server (not available): the mine area's endpoints.
package com.live.fox.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mine area: profiles (with counts, relation to the caller and noble badges) and their edits,
 * fans, blacklist rows, noble grades (buy, daily reward, hide switches), levels, the car shop and
 * the cars held, family anchors, live-session records, feedback with replies, and an upload store
 * for the app's OSS client. Purchases spend the caller's gold and are refused (4003) past it.
 */
public class MineHandlers {
    public static final int BALANCE_SHORT = 4003;
    static final long DAY = 24L * 3600 * 1000;
    /** Monthly prices of noble grades 1..5. */
    static final long[] VIP_PRICES = {1000, 3000, 8000, 20000, 50000};
    private static final int PAGE = 20;
    /** Bucket of uploads; objects are served at /fox/... */
    public static final String BUCKET = "fox";

    private final Store store;
    private final Handler baseUserInfo;
    private final Handler blackUser;
    /** uid -> {levelId, endTime, rankHide, chatHide, roomHide, lastReward}. */
    private final Map<Long, long[]> nobles = new LinkedHashMap<>();
    private final List<Map<String, Object>> cars = new ArrayList<>();
    /** uid -> gid -> end time. */
    private final Map<Long, Map<Integer, Long>> ownedCars = new LinkedHashMap<>();
    private final Map<Long, Integer> shownCar = new LinkedHashMap<>();
    /** family manager -> anchors. */
    private final Map<Long, Set<Long>> families = new LinkedHashMap<>();
    private final List<Map<String, Object>> sessions = new ArrayList<>();
    private final List<Map<String, Object>> feedbackTypes = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /**
     * baseUserInfo answers a profile as stored; blackUser answers the caller's blacklisted uids
     * for a request without a "type".
     */
    public MineHandlers(Store store, Handler baseUserInfo, Handler blackUser) {
        this.store = store;
        this.baseUserInfo = baseUserInfo;
        this.blackUser = blackUser;
        store.setUserField(Store.ANCHOR_UID, "familyManager", true);
        families.put(Store.ANCHOR_UID, new TreeSet<>(List.of(Store.ANCHOR_UID, 20002L)));
        car(101, "Red Racer", 100, 7, 30);
        car(102, "Gold Coach", 500, 7, 30);
        car(103, "Night Rider", 50, 0, 0);
        long now = System.currentTimeMillis();
        session(Store.ANCHOR_UID, now - 2 * DAY, 2 * 3600_000L, 1200, 300, 50);
        session(Store.ANCHOR_UID, now - DAY, 3600_000L, 800, 120, 0);
        session(20002L, now - DAY, 1800_000L, 880, 880, 20);
        feedbackType(1, "Recharge", 1);
        feedbackType(2, "Live room", 0);
        feedbackType(3, "Other", 0);
        Map<String, Object> f = feedback(Store.VIEWER_UID, feedbackTypes.get(1), "Video stutters", "", "", now - DAY);
        reply(((Number) f.get("id")).intValue(), "Support", "Fixed in the new version", now - DAY / 2);
    }

    private void car(int gid, String name, int perDay, int... days) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("gid", gid);
        c.put("gname", name);
        c.put("cover", "");
        c.put("goldCoin", perDay);
        c.put("type", 2);
        List<Map<String, Object>> configs = new ArrayList<>();
        for (int d : days) {
            if (d > 0) {
                configs.add(Map.of("day", d, "totalPrice", (double) perDay * d));
            }
        }
        c.put("carConfigResponseList", configs);
        cars.add(c);
    }

    private void session(long uid, long start, long length, double ffml, double ml, double cp) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("uid", uid);
        s.put("start_time", start);
        s.put("end_time", start + length);
        s.put("ffml", ffml);
        s.put("ml", ml);
        s.put("cp_statement", cp);
        sessions.add(s);
    }

    private void feedbackType(int id, String name, int associate) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("name", name);
        t.put("icon", "");
        t.put("associate", associate);
        feedbackTypes.add(t);
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    private static long threshold(long level) {
        return 100 * level * (level + 1) / 2;
    }

    private static String duration(long ms) {
        long s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    // ---- profiles ----

    /**
     * POST /center-client/sys/user/get/info {uid} : the profile with follow and fan counts, exp,
     * noble badges (ids 6..10), and for the caller whether they follow / blacklisted it.
     */
    @SuppressWarnings("unchecked")
    public synchronized Object userInfo(Request r) {
        Map<String, Object> u = new LinkedHashMap<>((Map<String, Object>) baseUserInfo.handle(r));
        long uid = ((Number) u.get("uid")).longValue();
        Long caller = store.uidOf(r.token());
        enrich(u, uid, caller);
        u.put("isBlack", caller != null && ((Collection<?>) blackUser.handle(r)).contains(uid));
        return u;
    }

    /** Adds counts, exp, noble badges and whether caller follows uid to profile u. */
    @SuppressWarnings("unchecked")
    private void enrich(Map<String, Object> u, long uid, Long caller) {
        int fans = 0;
        for (long id : store.userIds()) {
            fans += store.follows(id).contains(uid) ? 1 : 0;
        }
        u.put("follows", store.follows(uid).size());
        u.put("fans", fans);
        u.put("isFollow", caller != null && store.follows(caller).contains(uid));
        u.putIfAbsent("userExp", threshold(((Number) u.getOrDefault("userLevel", 1)).longValue() - 1) + 40);
        u.putIfAbsent("anchorExp", threshold(((Number) u.getOrDefault("anchorLevel", 1)).longValue() - 1));
        long[] noble = liveNoble(uid);
        List<Object> badges = new ArrayList<>((List<Object>) u.getOrDefault("badgeList", List.of()));
        if (noble != null) {
            badges.add(5 + (int) noble[0]);
            u.put("vip", true);
            u.put("vipLevelId", (int) noble[0]);
            u.put("endTime", new SimpleDateFormat("dd-MM-yyyy").format(new Date(noble[1])));
        }
        u.put("badgeList", badges);
    }

    /** The labels of uid's chat lines: the profile's badges (with the noble's) and whether the noble hides in chat. */
    public synchronized void chatLabels(long uid, Map<String, Object> line) {
        Map<String, Object> u = store.user(uid);
        enrich(u, uid, null);
        long[] noble = liveNoble(uid);
        line.put("badgeList", u.get("badgeList"));
        line.put("chatHide", noble == null ? 0 : noble[3]);
    }

    /**
     * POST /center-client/sys/user/modify {type, avatar | nickname | sex} : type 1 avatar, 2
     * nickname (1..10 characters), 3 sex (1 or 2); answers the caller's profile.
     */
    public Object modifyUser(Request r) {
        long uid = requireUid(r);
        long type = r.number("type", 0);
        if (type == 1) {
            String avatar = r.string("avatar", "").trim();
            if (avatar.isEmpty()) {
                throw new ApiException(ApiException.FAILED, "avatar required");
            }
            store.setUserField(uid, "avatar", avatar);
        } else if (type == 2) {
            String name = r.string("nickname", "").trim();
            if (name.isEmpty() || name.length() > 10) {
                throw new ApiException(ApiException.FAILED, "nickname must have 1 to 10 characters");
            }
            store.setUserField(uid, "nickname", name);
        } else if (type == 3) {
            long sex = r.number("sex", 0);
            if (sex != 1 && sex != 2) {
                throw new ApiException(ApiException.FAILED, "sex must be 1 or 2");
            }
            store.setUserField(uid, "sex", (int) sex);
        } else {
            throw new ApiException(ApiException.FAILED, "unknown type");
        }
        return store.user(uid);
    }

    private Map<String, Object> row(long id) {
        Map<String, Object> u = store.user(id);
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"uid", "nickname", "avatar", "sex", "userLevel", "signature"}) {
            if (u.get(k) != null) {
                row.put(k, u.get(k));
            }
        }
        return row;
    }

    private static <T> List<T> page(List<T> all, long page, int size) {
        int from = (int) Math.min(all.size(), Math.max(0, page) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** POST /center-client/sys/user/fans/list {uid, page} : who follows uid (0: the caller), with follow-back state. */
    public synchronized Object fansList(Request r) {
        long caller = requireUid(r);
        long uid = r.number("uid", 0) > 0 ? r.number("uid", 0) : caller;
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : store.userIds()) {
            if (store.follows(id).contains(uid)) {
                Map<String, Object> row = row(id);
                row.put("isFans", true);
                row.put("isFollow", store.follows(caller).contains(id));
                out.add(row);
            }
        }
        return page(out, r.number("page", 0), PAGE);
    }

    /** POST /center-client/risk/blackUser/list {page} : the caller's blacklisted users. */
    public Object blackList(Request r) {
        requireUid(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (Collection<?>) blackUser.handle(r)) {
            out.add(row(((Number) id).longValue()));
        }
        return page(out, r.number("page", 0), PAGE);
    }

    /** POST /center-client/live/getUserExperienceInfo {type} : exp where the next level starts and % of the current one done; type 1 anchor, else user. */
    public synchronized Object experience(Request r) {
        long uid = requireUid(r);
        Map<String, Object> u = store.user(uid);
        enrich(u, uid, uid);
        boolean anchor = r.number("type", 2) == 1;
        long level = ((Number) u.getOrDefault(anchor ? "anchorLevel" : "userLevel", 1)).longValue();
        long exp = ((Number) u.get(anchor ? "anchorExp" : "userExp")).longValue();
        long from = threshold(level - 1);
        long to = threshold(level);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("exp", to);
        out.put("downExp", Math.max(0, Math.min(100, (exp - from) * 100 / (to - from))));
        return out;
    }

    // ---- noble ----

    /** The caller's noble {levelId, endTime, ...} when it has not expired, else null. */
    private long[] liveNoble(long uid) {
        long[] n = nobles.get(uid);
        return n != null && n[1] > System.currentTimeMillis() ? n : null;
    }

    /** GET config/vip : the monthly price of each grade. */
    public Object vipList(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < VIP_PRICES.length; i++) {
            out.add(Map.of("levelId", i + 1, "price", VIP_PRICES[i]));
        }
        return out;
    }

    /** POST /center-client/noble/info : the caller's noble (null when none). */
    public synchronized Object nobleInfo(Request r) {
        return noble(requireUid(r));
    }

    /** The noble of uid as the app reads it, or null (also for tests). */
    public synchronized Map<String, Object> noble(long uid) {
        long[] n = liveNoble(uid);
        if (n == null) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("levelId", n[0]);
        out.put("endTime", n[1]);
        out.put("rankHide", n[2]);
        out.put("chatHide", n[3]);
        out.put("roomHide", n[4]);
        out.put("vipUid", n[0] >= 3 ? 1000 * n[0] + uid % 1000 : 0);
        out.put("group", n[0] >= 2 ? "fox-noble-" + n[0] : "");
        return out;
    }

    /**
     * POST /center-client/noble/buy {levelId} : 30 days of grade levelId for its price; the same
     * grade extends the current end, a higher one replaces it, a lower one is refused.
     */
    public synchronized Object nobleBuy(Request r) {
        long uid = requireUid(r);
        int level = (int) r.number("levelId", 0);
        if (level < 1 || level > VIP_PRICES.length) {
            throw new ApiException(ApiException.FAILED, "unknown grade");
        }
        long[] n = liveNoble(uid);
        if (n != null && n[0] > level) {
            throw new ApiException(ApiException.FAILED, "you already hold a higher grade");
        }
        if (!store.addGold(uid, -VIP_PRICES[level - 1])) {
            throw new ApiException(BALANCE_SHORT, "insufficient balance");
        }
        long now = System.currentTimeMillis();
        long start = n != null && n[0] == level ? n[1] : now;
        nobles.put(uid, new long[]{level, start + 30 * DAY, n == null ? 0 : n[2], n == null ? 0 : n[3],
                n == null ? 0 : n[4], n == null ? 0 : n[5]});
        return "ok";
    }

    /** POST /center-client/noble/reward {levelId} : 10 gold per grade, once a day, for the grade held. */
    public synchronized Object nobleReward(Request r) {
        long uid = requireUid(r);
        long[] n = liveNoble(uid);
        if (n == null || n[0] != r.number("levelId", 0)) {
            throw new ApiException(ApiException.FAILED, "no noble of this grade");
        }
        long today = System.currentTimeMillis() / DAY;
        if (n[5] == today) {
            throw new ApiException(ApiException.FAILED, "today's reward was already claimed");
        }
        n[5] = today;
        store.addGold(uid, 10 * n[0]);
        return "ok";
    }

    /** POST /center-client/noble/setting {rankHide, chatHide, roomHide} : room hide from grade 4, the others at grade 5. */
    public synchronized Object nobleSetting(Request r) {
        long uid = requireUid(r);
        long[] n = liveNoble(uid);
        long rank = r.number("rankHide", 0);
        long chat = r.number("chatHide", 0);
        long room = r.number("roomHide", 0);
        long level = n == null ? 0 : n[0];
        if ((rank == 1 || chat == 1) && level < 5 || room == 1 && level < 4 || n == null) {
            throw new ApiException(ApiException.FAILED, "your grade does not allow this");
        }
        n[2] = rank;
        n[3] = chat;
        n[4] = room;
        return "ok";
    }

    // ---- shop and props ----

    /** POST /center-client/shop/carList : cars for sale. */
    public synchronized Object carList(Request r) {
        return new ArrayList<>(cars);
    }

    /**
     * POST /center-client/shop/buyCar {gid, day} : a listed rental option's price, else the daily
     * price times the days (30/90/180 days at 10/20/30% off); adds the days to the car held.
     */
    @SuppressWarnings("unchecked")
    public synchronized Object buyCar(Request r) {
        long uid = requireUid(r);
        long gid = r.number("gid", 0);
        long days = r.number("day", 0);
        Map<String, Object> car = null;
        for (Map<String, Object> c : cars) {
            if (((Number) c.get("gid")).longValue() == gid) {
                car = c;
            }
        }
        if (car == null || days <= 0) {
            throw new ApiException(ApiException.FAILED, "unknown car or period");
        }
        double perDay = ((Number) car.get("goldCoin")).doubleValue();
        double price = (long) (perDay * days * (days >= 180 ? 0.7 : days >= 90 ? 0.8 : days >= 30 ? 0.9 : 1) + 0.1);
        for (Map<String, Object> o : (List<Map<String, Object>>) car.get("carConfigResponseList")) {
            if (((Number) o.get("day")).longValue() == days) {
                price = ((Number) o.get("totalPrice")).doubleValue();
            }
        }
        if (!store.addGold(uid, -price)) {
            throw new ApiException(BALANCE_SHORT, "insufficient balance");
        }
        Map<Integer, Long> held = ownedCars.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        long now = System.currentTimeMillis();
        held.put((int) gid, Math.max(now, held.getOrDefault((int) gid, now)) + days * DAY);
        return "ok";
    }

    /** POST /center-client/shop/myCar : the caller's unexpired cars and the one shown. */
    public synchronized Object myCar(Request r) {
        long uid = requireUid(r);
        List<Map<String, Object>> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<Integer, Long> e : ownedCars.getOrDefault(uid, Map.of()).entrySet()) {
            if (e.getValue() > now) {
                for (Map<String, Object> c : cars) {
                    if (c.get("gid").equals(e.getKey())) {
                        list.add(Map.of("gid", e.getKey(), "gname", c.get("gname"), "cover", c.get("cover"),
                                "endTime", e.getValue()));
                    }
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("showGid", shownCar.getOrDefault(uid, 0));
        out.put("carList", list);
        return out;
    }

    /** POST /center-client/shop/showCar {gid} : shows a held car on entering rooms (0: none). */
    public synchronized Object showCar(Request r) {
        long uid = requireUid(r);
        int gid = (int) r.number("gid", 0);
        Long end = ownedCars.getOrDefault(uid, Map.of()).get(gid);
        if (gid != 0 && (end == null || end <= System.currentTimeMillis())) {
            throw new ApiException(ApiException.FAILED, "you do not hold this car");
        }
        shownCar.put(uid, gid);
        return "ok";
    }

    // ---- family and live sessions ----

    /** Anchors whose sessions uid sees: a family manager's family, else uid alone. */
    private Set<Long> familyOf(long uid) {
        return families.getOrDefault(uid, Set.of(uid));
    }

    /** POST /center-client/family/anchor/list {uid, keyword, page} : the manager's anchors whose id or nickname contains keyword. */
    public synchronized Object familyAnchors(Request r) {
        long caller = requireUid(r);
        if (!families.containsKey(caller)) {
            throw new ApiException(ApiException.FAILED, "not a family manager");
        }
        String keyword = r.string("keyword", "").trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : families.get(caller)) {
            Map<String, Object> row = row(id);
            if (String.valueOf(id).contains(keyword) || String.valueOf(row.get("nickname")).toLowerCase().contains(keyword)) {
                out.add(row);
            }
        }
        return page(out, r.number("page", 0), PAGE);
    }

    private Map<String, Object> sessionRow(Map<String, Object> s) {
        Map<String, Object> row = new LinkedHashMap<>(s);
        long uid = ((Number) s.get("uid")).longValue();
        row.put("nickname", store.user(uid).get("nickname"));
        row.put("avatar", store.user(uid).get("avatar"));
        row.put("totalstartTime", duration(((Number) s.get("end_time")).longValue() - ((Number) s.get("start_time")).longValue()));
        for (String k : new String[]{"ffml", "ml", "cp_statement"}) {
            row.put(k, String.valueOf(((Number) s.get(k)).longValue()));
        }
        return row;
    }

    /**
     * POST /live-client/live/record/statistics {uid, startTime, endTime, page} : sessions started in
     * [startTime, endTime) of uid's family (or uid), 10 a page, with totals over all of them.
     */
    public synchronized Object liveStatistics(Request r) {
        long caller = requireUid(r);
        long uid = r.number("uid", caller);
        if (uid != caller && !familyOf(caller).contains(uid)) {
            throw new ApiException(ApiException.FAILED, "not your family");
        }
        long from = r.number("startTime", 0);
        long to = r.number("endTime", Long.MAX_VALUE);
        Set<Long> who = familyOf(uid);
        List<Map<String, Object>> rows = new ArrayList<>();
        long time = 0;
        double ffml = 0;
        double ml = 0;
        double cp = 0;
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Map<String, Object> s = sessions.get(i);
            long start = ((Number) s.get("start_time")).longValue();
            if (who.contains(((Number) s.get("uid")).longValue()) && start >= from && start < to) {
                rows.add(sessionRow(s));
                time += ((Number) s.get("end_time")).longValue() - start;
                ffml += ((Number) s.get("ffml")).doubleValue();
                ml += ((Number) s.get("ml")).doubleValue();
                cp += ((Number) s.get("cp_statement")).doubleValue();
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("heartTime", duration(time));
        out.put("toTalffml", String.valueOf((long) ffml));
        out.put("toTalMl", String.valueOf((long) ml));
        out.put("toTalcpStatement", String.valueOf((long) cp));
        out.put("jsons", page(rows, r.number("page", 0), 10));
        return out;
    }

    /** POST /live-client/live/record/list : the caller's own sessions, newest first. */
    public synchronized Object liveRecords(Request r) {
        long uid = requireUid(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (((Number) sessions.get(i).get("uid")).longValue() == uid) {
                rows.add(sessionRow(sessions.get(i)));
            }
        }
        return rows;
    }

    // ---- feedback ----

    /** GET /center-client/feedback/type : feedback types; associate 1 asks for an order number. */
    public synchronized Object feedbackTypes(Request r) {
        return new ArrayList<>(feedbackTypes);
    }

    private Map<String, Object> feedback(long uid, Map<String, Object> type, String content, String order,
                                         String photos, long time) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", feedbacks.size() + 1);
        f.put("uid", uid);
        f.put("icon", type.get("icon"));
        f.put("name", type.get("name"));
        f.put("content", content);
        f.put("businessOrderNum", order);
        f.put("photoAlbum", photos);
        f.put("createTime", String.valueOf(time));
        f.put("status", 0);
        feedbacks.add(f);
        return f;
    }

    /**
     * POST /center-client/feedback/submit {typeId, content, businessOrderNum?, photoAlbum?} : content
     * up to 200 characters, an order for types that need one, at most 3 photos ("url,url,").
     */
    public synchronized Object submitFeedback(Request r) {
        long uid = requireUid(r);
        Map<String, Object> type = null;
        for (Map<String, Object> t : feedbackTypes) {
            if (((Number) t.get("id")).longValue() == r.number("typeId", 0)) {
                type = t;
            }
        }
        String content = r.string("content", "").trim();
        String order = r.string("businessOrderNum", "").trim();
        String photos = r.string("photoAlbum", "");
        if (type == null) {
            throw new ApiException(ApiException.FAILED, "choose a feedback type");
        }
        if (content.isEmpty() || content.length() > 200) {
            throw new ApiException(ApiException.FAILED, "content must have 1 to 200 characters");
        }
        if (((Number) type.get("associate")).intValue() != 0 && order.isEmpty()) {
            throw new ApiException(ApiException.FAILED, "choose the order");
        }
        if (photos.split(",").length > 3) {
            throw new ApiException(ApiException.FAILED, "at most 3 photos");
        }
        return feedback(uid, type, content, order, photos, System.currentTimeMillis()).get("id");
    }

    /** POST /center-client/feedback/list : the caller's feedback, newest first; status 0 waiting, 1 replied, 2 reply read. */
    public synchronized Object feedbackList(Request r) {
        long uid = requireUid(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            if (((Number) feedbacks.get(i).get("uid")).longValue() == uid) {
                out.add(new LinkedHashMap<>(feedbacks.get(i)));
            }
        }
        return out;
    }

    /** POST /center-client/feedback/read {id} : marks the reply of the caller's feedback read. */
    public synchronized Object readFeedback(Request r) {
        long uid = requireUid(r);
        for (Map<String, Object> f : feedbacks) {
            if (((Number) f.get("id")).longValue() == r.number("id", 0) && ((Number) f.get("uid")).longValue() == uid) {
                if (((Number) f.get("status")).intValue() == 1) {
                    f.put("status", 2);
                }
                return "ok";
            }
        }
        throw new ApiException(ApiException.FAILED, "no such feedback");
    }

    /** Support answers feedback id (status becomes 1, replied and unread). */
    public synchronized void reply(int id, String user, String content, long time) {
        Map<String, Object> f = feedbacks.get(id - 1);
        f.put("replyUser", user);
        f.put("replyContent", content);
        f.put("replyTime", String.valueOf(time));
        f.put("status", 1);
    }

    /** A copy of feedback id, for tests. */
    public synchronized Map<String, Object> feedback(int id) {
        return new LinkedHashMap<>(feedbacks.get(id - 1));
    }

    /** Number of feedback records, for tests. */
    public synchronized int feedbackCount() {
        return feedbacks.size();
    }

    // ---- uploads ----

    /**
     * GET config/base/ossToken : credentials for the app's OSS client, aimed at this server: the
     * client puts objects at /{bucket}/{name} of an IP endpoint. Sign-up asks for them before the
     * account exists.
     */
    public Object ossToken(Request r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", "stub-key");
        out.put("secret", "stub-secret");
        out.put("token", "stub-token");
        out.put("endpoint", r.baseUrl());
        out.put("bucketName", BUCKET);
        return out;
    }

    /** PUT /fox/... : keeps the uploaded bytes under the path. */
    public Object putObject(Request r) {
        if (r.bytes().length == 0) {
            throw new ApiException(ApiException.FAILED, "empty upload");
        }
        uploads.put(r.path(), r.bytes());
        return "ok";
    }

    /** GET /fox/... : the bytes uploaded under the path. */
    public Object getObject(Request r) {
        byte[] b = uploads.get(r.path());
        if (b == null) {
            throw new ApiException(404, "no such object");
        }
        return new Page("image/png", b);
    }

    /** Bytes uploaded under path, or null (for tests). */
    public byte[] upload(String path) {
        return uploads.get(path);
    }
}
