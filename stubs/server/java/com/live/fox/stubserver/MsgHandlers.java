// Stand-in for the app's backend server (not available): messages, rankings, search and follows.
package com.live.fox.stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Private letters (kept until the receiver fetches them), system and official notices with a
 * read mark per user, leaderboards and anchor contribution lists summed from the gifts and bets
 * the Store has recorded, anchor search and follows.
 */
public class MsgHandlers {
    /** Notice kinds: 1 system notices, 2 official notices (content may hold one text per language). */
    private static final int SYSTEM = 1;
    private static final int OFFICIAL = 2;

    private final Store store;
    private final HomeHandlers home;
    private final List<Map<String, Object>> letters = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> notices = new HashMap<>();
    /** uid -> notice kind -> id of the last notice read. */
    private final Map<Long, Map<Integer, Long>> readMarks = new HashMap<>();
    private int nextLetterId = 1;

    public MsgHandlers(Store store, HomeHandlers home) {
        this.store = store;
        this.home = home;
        long now = System.currentTimeMillis();
        notices.put(SYSTEM, new ArrayList<>());
        notices.put(OFFICIAL, new ArrayList<>());
        notice(SYSTEM, 1, "Your account is ready. Have fun!", now - 2 * 86_400_000L);
        notice(SYSTEM, 2, "Maintenance tonight 02:00-03:00", now - 3_600_000L);
        notice(OFFICIAL, 3, "{\"EN\":\"Welcome to LiveFox!\",\"CN\":\"欢迎来到LiveFox!\",\"YN\":\"Chào mừng đến LiveFox!\"}",
                now - 7_200_000L);
    }

    private void notice(int kind, long id, String content, long time) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", id);
        n.put("content", content);
        n.put("createTime", time);
        n.put("timestamp", time);
        notices.get(kind).add(n);
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    private Map<String, Object> requireUser(long uid) {
        Map<String, Object> u = store.user(uid);
        if (u == null) {
            throw new ApiException(ApiException.FAILED, "user not found");
        }
        return u;
    }

    // ---- private letters ----

    /** POST /center-client/letter/send {otherUid, content} : the new letter's id. */
    public synchronized Object sendLetter(Request r) {
        long uid = requireUid(r);
        long other = r.number("otherUid", 0);
        String content = r.string("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiException(ApiException.FAILED, "content required");
        }
        if (content.length() > 500) {
            throw new ApiException(ApiException.FAILED, "content too long");
        }
        if (other == uid) {
            throw new ApiException(ApiException.FAILED, "cannot write to yourself");
        }
        requireUser(other);
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("letterId", nextLetterId++);
        l.put("sendUid", uid);
        l.put("otherUid", other);
        l.put("content", content);
        l.put("timestamp", System.currentTimeMillis());
        letters.add(l);
        return l.get("letterId");
    }

    /**
     * POST /center-client/letter/list : letters waiting for the caller, oldest first, each with
     * its sender's profile; they count as delivered afterwards.
     */
    public synchronized Object letterList(Request r) {
        long uid = requireUid(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Iterator<Map<String, Object>> it = letters.iterator(); it.hasNext(); ) {
            Map<String, Object> l = it.next();
            if ((Long) l.get("otherUid") != uid) {
                continue;
            }
            Map<String, Object> sender = store.user((Long) l.get("sendUid"));
            Map<String, Object> row = new LinkedHashMap<>(l);
            row.put("type", 0);
            row.put("messageType", 0);
            row.put("nickname", sender.get("nickname"));
            row.put("avatar", sender.get("avatar"));
            row.put("sex", sender.get("sex"));
            row.put("userLevel", sender.get("userLevel"));
            out.add(row);
            it.remove();
        }
        return out;
    }

    /** POST /center-client/letter/delete {otherUid} : drops letters from otherUid still waiting for the caller; their count. */
    public synchronized Object deleteLetters(Request r) {
        long uid = requireUid(r);
        long other = r.number("otherUid", 0);
        int n = 0;
        for (Iterator<Map<String, Object>> it = letters.iterator(); it.hasNext(); ) {
            Map<String, Object> l = it.next();
            if ((Long) l.get("otherUid") == uid && (Long) l.get("sendUid") == other) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    // ---- notices ----

    private int kind(Request r) {
        long type = r.number("type", 0);
        if (type != SYSTEM && type != OFFICIAL) {
            throw new ApiException(ApiException.FAILED, "type must be 1 or 2");
        }
        return (int) type;
    }

    /** POST /center-client/notice/list {type} : the notices of that kind, each with the caller's read flag. */
    public synchronized Object noticeList(Request r) {
        long uid = requireUid(r);
        int kind = kind(r);
        long mark = readMarks.getOrDefault(uid, Map.of()).getOrDefault(kind, 0L);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : notices.get(kind)) {
            Map<String, Object> row = new LinkedHashMap<>(n);
            row.put("read", (Long) n.get("id") <= mark);
            out.add(row);
        }
        return out;
    }

    /** POST /center-client/notice/read {type} : marks that kind read for the caller; how many were unread. */
    public synchronized Object readNotices(Request r) {
        long uid = requireUid(r);
        int kind = kind(r);
        Map<Integer, Long> marks = readMarks.computeIfAbsent(uid, k -> new HashMap<>());
        long mark = marks.getOrDefault(kind, 0L);
        int unread = 0;
        long last = mark;
        for (Map<String, Object> n : notices.get(kind)) {
            long id = (Long) n.get("id");
            if (id > mark) {
                unread++;
            }
            last = Math.max(last, id);
        }
        marks.put(kind, last);
        return unread;
    }

    // ---- rankings ----

    /**
     * POST /live-client/rank/rank/detail {type, rankType} : one board for one period, highest
     * first. type 1 anchors by gifts received, 2 users by gifts sent, 3 anchors by PK gifts, 4
     * users by bets; rankType 1 today, 4 yesterday, 2 this week, 3 this month (board 2: all time).
     */
    public Object rankDetail(Request r) {
        int type = (int) r.number("type", 0);
        int rankType = (int) r.number("rankType", 0);
        if (type < 1 || type > 4 || rankType < 1 || rankType > 4) {
            throw new ApiException(ApiException.FAILED, "unknown board or period");
        }
        long[] span = span(rankType, type == 2);
        Map<Long, Double> sums = new HashMap<>();
        if (type == 4) {
            for (Map<String, Object> b : store.bets()) {
                add(sums, b, "uid", span);
            }
        } else {
            for (Map<String, Object> g : store.gifts()) {
                if (type != 3 || (Boolean) g.get("pk")) {
                    add(sums, g, type == 2 ? "fromUid" : "anchorUid", span);
                }
            }
        }
        return ranked(sums, store.uidOf(r.token()));
    }

    /** POST /live-client/rank/anchor/list {anchorId} : who gave the anchor most, today and all time. */
    public Object anchorRank(Request r) {
        long anchorId = r.number("anchorId", 0);
        if (!store.isAnchor(anchorId)) {
            throw new ApiException(ApiException.FAILED, "anchor not found");
        }
        Map<Long, Double> day = new HashMap<>();
        Map<Long, Double> all = new HashMap<>();
        long[] today = span(1, false);
        long[] ever = {Long.MIN_VALUE, Long.MAX_VALUE};
        for (Map<String, Object> g : store.gifts()) {
            if ((Long) g.get("anchorUid") == anchorId) {
                add(day, g, "fromUid", today);
                add(all, g, "fromUid", ever);
            }
        }
        Long caller = store.uidOf(r.token());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("dayList", ranked(day, caller));
        out.put("allList", ranked(all, caller));
        out.put("guardList", new ArrayList<>());
        return out;
    }

    private static void add(Map<Long, Double> sums, Map<String, Object> rec, String key, long[] span) {
        long time = (Long) rec.get("time");
        if (time >= span[0] && time < span[1]) {
            sums.merge((Long) rec.get(key), (Double) rec.get("amount"), Double::sum);
        }
    }

    /** [start, end) in ms of a period: 1 today, 4 yesterday, 2 this week, 3 this month or all time. */
    private static long[] span(int rankType, boolean threeIsAllTime) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        LocalDate from;
        LocalDate to = today.plusDays(1);
        switch (rankType) {
            case 4:
                from = today.minusDays(1);
                to = today;
                break;
            case 2:
                from = today.with(DayOfWeek.MONDAY);
                break;
            case 3:
                if (threeIsAllTime) {
                    return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
                }
                from = today.withDayOfMonth(1);
                break;
            default:
                from = today;
        }
        return new long[]{from.atStartOfDay(zone).toInstant().toEpochMilli(),
                to.atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    private List<Map<String, Object>> ranked(Map<Long, Double> sums, Long caller) {
        List<Map.Entry<Long, Double>> entries = new ArrayList<>(sums.entrySet());
        entries.sort(Map.Entry.<Long, Double>comparingByValue(Comparator.reverseOrder())
                .thenComparing(Map.Entry.comparingByKey()));
        List<Long> followed = caller == null ? List.of() : store.follows(caller);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, Double> e : entries) {
            Map<String, Object> u = store.user(e.getKey());
            if (u == null) {
                continue;
            }
            boolean anchor = store.isAnchor(e.getKey());
            Map<String, Object> row = profile(u);
            row.put("anchorId", anchor ? e.getKey() : 0L);
            row.put("liveId", anchor ? home.liveIdOf(e.getKey()) : 0L);
            row.put("anchorLevel", anchor ? u.get("userLevel") : 0);
            row.put("vipLevel", 0);
            row.put("rankValue", Math.round(e.getValue()));
            row.put("rankHidden", 0);
            row.put("anchor", anchor);
            row.put("follow", followed.contains(e.getKey()));
            out.add(row);
        }
        return out;
    }

    private static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", u.get("uid"));
        row.put("nickname", u.get("nickname"));
        row.put("avatar", u.get("avatar"));
        row.put("sex", u.get("sex"));
        row.put("userLevel", u.get("userLevel"));
        row.put("signature", "");
        return row;
    }

    // ---- search and follows ----

    /**
     * POST /live-client/live/search {keyword} : anchors whose nickname (any case) or id holds the
     * keyword. Rooms are matched by the app in its own live list, so liveResponses stays empty.
     */
    public Object search(Request r) {
        String keyword = r.string("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new ApiException(ApiException.FAILED, "keyword required");
        }
        Long caller = store.uidOf(r.token());
        List<Long> followed = caller == null ? List.of() : store.follows(caller);
        List<Map<String, Object>> anchors = new ArrayList<>();
        for (long uid : store.userIds()) {
            Map<String, Object> u = store.user(uid);
            String name = String.valueOf(u.get("nickname")).toLowerCase(Locale.ROOT);
            if (store.isAnchor(uid) && (name.contains(keyword) || String.valueOf(uid).contains(keyword))) {
                Map<String, Object> row = profile(u);
                row.remove("uid");
                row.put("anchorId", uid);
                row.put("isFollow", followed.contains(uid));
                anchors.add(row);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("anchorResponses", anchors);
        out.put("liveResponses", new ArrayList<>());
        return out;
    }

    /** POST /center-client/live/follow {anchorId or targetId, isFollow} : the caller's follow list after the change. */
    public Object follow(Request r) {
        long uid = requireUid(r);
        long target = r.number("targetId", r.number("anchorId", 0));
        boolean follow = Boolean.parseBoolean(r.string("isFollow", "true"));
        if (!store.setFollow(uid, target, follow)) {
            throw new ApiException(ApiException.FAILED, "cannot follow this user");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : store.follows(uid)) {
            Map<String, Object> row = profile(store.user(id));
            row.put("isFollow", true);
            row.put("liveId", home.liveIdOf(id));
            out.add(row);
        }
        return out;
    }
}
