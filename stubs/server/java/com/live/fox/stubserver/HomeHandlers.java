// Stand-in for the app's backend server (not available): home page, live list, previews,
// check-in, promotions and invite income, short videos and customer service.
package com.live.fox.stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home area's state and endpoints: live rooms (with tags, audience and who is in them), hot
 * games, live previews and their bookings, the daily check-in, bonus (handsel) activity records,
 * invite statistics, share income and its withdrawals, short videos with likes, and the customer
 * service contacts. Room changes are pushed to the app through the hall websocket.
 */
public class HomeHandlers {
    /** Hall protocols pushed from here. */
    static final int LIVE_STOP = 10010;
    static final int LIVE_START = 10011;
    static final int RESERVATION = 20002;
    private static final long DAY = 24L * 3600 * 1000;

    private final Store store;
    private final HallSocket hall;
    private final List<Map<String, Object>> rooms = new ArrayList<>();
    private final Map<Long, Set<Long>> audience = new HashMap<>();
    /** anchor uid -> contact card flag (1 shown); set by AnchorHandlers as the anchor saves or switches the card. */
    private final Map<Long, Integer> cardFlags = new HashMap<>();
    private final List<Map<String, Object>> tags = new ArrayList<>();
    private final List<Map<String, Object>> hotGames = new ArrayList<>();
    private final List<Map<String, Object>> previews = new ArrayList<>();
    private final Map<Long, Set<Long>> bookings = new HashMap<>();
    private final Map<Long, LocalDate> signIns = new HashMap<>();
    private final List<Map<String, Object>> handselConfig = new ArrayList<>();
    private final List<Map<String, Object>> handselRecords = new ArrayList<>();
    private final List<Map<String, Object>> inviteEvents = new ArrayList<>();
    private final List<Map<String, Object>> incomes = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> withdrawals = new HashMap<>();
    private final List<Map<String, Object>> videos = new ArrayList<>();
    private final Map<Long, Set<String>> likes = new HashMap<>();
    private final List<Map<String, Object>> kefu = new ArrayList<>();
    private long nextLiveId = 1;

    public HomeHandlers(Store store, HallSocket hall) {
        this.store = store;
        this.hall = hall;
        hall.setHome(this);
        long now = System.currentTimeMillis();
        long startOfToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        tag(1, "Hot");
        tag(2, "Follow");
        tag(3, "Games");
        room(Store.ANCHOR_UID, "Evening chat", 0, 0, "", 1L, 3L);
        room(0, "Sponsored", 0, 1, "https://ads.example/promo", 1L);
        hotGames.add(game("cp", "Lottery", 1, ""));
        hotGames.add(game("ky", "KY Poker", 100, "https://games.example/ky"));
        preview(1, 20002L, now + DAY);
        preview(2, Store.ANCHOR_UID, now + 2 * DAY);
        handselConfig.add(handselType("1", "Recharge bonus", 1));
        handselConfig.add(handselType("2", "Task bonus", 2));
        handsel(Store.VIEWER_UID, 1, "50", 1, now - DAY);
        handsel(Store.VIEWER_UID, 2, "20", 1, now - 10 * DAY);
        handsel(Store.VIEWER_UID, 1, "80", 2, now - 2 * DAY);
        invite(Store.VIEWER_UID, "download", startOfToday);
        invite(Store.VIEWER_UID, "install", startOfToday);
        invite(Store.VIEWER_UID, "register", startOfToday);
        invite(Store.VIEWER_UID, "download", now - 20 * DAY);
        income(Store.VIEWER_UID, 10002L, "Night Owl", 12.5, 3.5, 2000, startOfToday);
        income(Store.VIEWER_UID, 10002L, "Night Owl", 7.5, 1.5, 1000, now - 20 * DAY);
        video("v1", "https://video.example/v1.mp4", "Dance", 12, Store.ANCHOR_UID);
        video("v2", "https://video.example/v2.mp4", "Cooking", 3, 20002L);
        kefu.add(contact("Service Anna", "0900000001"));
        kefu.add(contact("Service Binh", "0900000002"));
    }

    // ---- seed helpers ----

    private void tag(int id, String name) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("tagId", id);
        t.put("tagName", name);
        tags.add(t);
    }

    private Map<String, Object> room(long anchorId, String title, int type, int isAd, String adJumpUrl, Long... tagIds) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("liveId", nextLiveId++);
        r.put("anchorId", anchorId);
        r.put("liveTitle", title);
        r.put("type", type);
        r.put("roomPrice", 0);
        r.put("roomPwd", "");
        r.put("isAd", isAd);
        r.put("adJumpUrl", adJumpUrl);
        r.put("pullStreamUrl", "rtmp://live.example/room" + r.get("liveId"));
        r.put("tags", new ArrayList<>(List.of(tagIds)));
        rooms.add(r);
        return r;
    }

    private static Map<String, Object> game(String gameId, String name, int type, String url) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", gameId);
        g.put("gameId", gameId);
        g.put("name", name);
        g.put("icon", "");
        g.put("type", type);
        g.put("gameUrl", url);
        return g;
    }

    private void preview(long id, long anchorId, long startTime) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("uid", anchorId);
        p.put("avatarAddress", "");
        p.put("url", "https://img.example/preview" + id + ".jpg");
        p.put("startTime", startTime);
        previews.add(p);
    }

    private static Map<String, Object> handselType(String code, String name, int type) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("assertCode", code);
        t.put("assertName", name);
        t.put("activityLanguage", name);
        t.put("status", 1);
        t.put("type", type);
        return t;
    }

    private void handsel(long uid, int type, String amount, int status, long time) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", handselRecords.size() + 1);
        h.put("uid", uid);
        h.put("type", type);
        h.put("activityLanguage", type == 1 ? "Recharge bonus" : "Task bonus");
        h.put("handsel", amount);
        h.put("recordStatus", status);
        h.put("createTime", time);
        h.put("createTimeStr", LocalDate.ofInstant(java.time.Instant.ofEpochMilli(time), ZoneId.systemDefault()).toString());
        handselRecords.add(h);
    }

    private void invite(long promoter, String kind, long time) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("promoter", promoter);
        e.put("kind", kind);
        e.put("time", time);
        inviteEvents.add(e);
    }

    private void income(long promoter, long child, String nickname, double lottery, double gift, double flow, long time) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", incomes.size() + 1);
        i.put("uid", promoter);
        i.put("childUid", child);
        i.put("nickname", nickname);
        i.put("avatar", "");
        i.put("lottery", lottery);
        i.put("gift", gift);
        i.put("flow", flow);
        i.put("time", time);
        incomes.add(i);
    }

    private void video(String id, String url, String title, int likeNum, long author) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("videoId", id);
        v.put("videoUrl", url);
        v.put("coverPicUrl", "");
        v.put("title", title);
        v.put("likeNum", likeNum);
        v.put("shareNum", "0");
        v.put("createTime", System.currentTimeMillis());
        v.put("author", author);
        videos.add(v);
    }

    private static Map<String, Object> contact(String name, String phone) {
        Map<String, Object> k = new LinkedHashMap<>();
        k.put("nickname", name);
        k.put("phone", phone);
        k.put("icon", "");
        return k;
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    private String nickname(long uid) {
        Map<String, Object> u = store.user(uid);
        return u == null ? "" : String.valueOf(u.get("nickname"));
    }

    private Map<String, Object> roomById(long liveId) {
        for (Map<String, Object> r : rooms) {
            if (((Number) r.get("liveId")).longValue() == liveId) {
                return r;
            }
        }
        return null;
    }

    /** Adds the hall websocket's address to the base info (a map) the app caches. */
    @SuppressWarnings("unchecked")
    Object withWsUrl(Object baseInfo, String wsUrl) {
        ((Map<String, Object>) baseInfo).put("wsUrl", wsUrl);
        return baseInfo;
    }

    // ---- live list ----

    /** GET .../config/column : the home columns (0 = live, 1 = promotions). */
    public Object columns(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String name : new String[]{"Live", "Promotions"}) {
            out.add(new LinkedHashMap<>(Map.of("name", name)));
        }
        return out;
    }

    /** GET .../config/game/liveList/hotGame : games shown on the hot page. */
    public synchronized Object hotGames(Request r) {
        return new ArrayList<>(hotGames);
    }

    /** POST /live-client/live/v2/list : the rooms now live and the tags with their room ids. */
    public synchronized Object liveList(Request r) {
        Long caller = store.uidOf(r.token());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> room : rooms) {
            list.add(listRow(room, caller));
        }
        List<Object> tagList = new ArrayList<>();
        for (Map<String, Object> t : tags) {
            Map<String, Object> row = new LinkedHashMap<>(t);
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> room : rooms) {
                if (((List<?>) room.get("tags")).contains(((Number) t.get("tagId")).longValue())) {
                    ids.add(room.get("liveId"));
                }
            }
            row.put("liveIds", ids);
            tagList.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("listDataVos", list);
        out.put("tagListVOS", tagList);
        return out;
    }

    private Map<String, Object> listRow(Map<String, Object> room, Long caller) {
        long anchorId = ((Number) room.get("anchorId")).longValue();
        long liveId = ((Number) room.get("liveId")).longValue();
        Map<String, Object> base = new LinkedHashMap<>(room);
        base.put("liveRoomLabel", label((List<?>) base.remove("tags")));
        base.put("liveStatus", 1);
        base.put("rq", audience.getOrDefault(liveId, Set.of()).size());
        Map<String, Object> anchor = new LinkedHashMap<>();
        anchor.put("anchorId", anchorId);
        anchor.put("nickname", nickname(anchorId));
        anchor.put("avatar", "");
        anchor.put("follow", caller != null && store.follows(caller).contains(anchorId));
        anchor.put("contactFlag", cardFlags.getOrDefault(anchorId, 0));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("liveId", liveId);
        row.put("liveListRoomBaseVO", base);
        row.put("liveListAnchorInfoVO", anchor);
        row.put("liveListActivityInfoVO", new LinkedHashMap<>(Map.of("isActivityRoulette", 0, "isLuckBag", 0)));
        row.put("liveListRoomLotterys", new ArrayList<>());
        row.put("liveListRoomUsers", new ArrayList<>());
        return row;
    }

    /** The room's label: the name of its first tag, "" without tags. */
    private String label(List<?> tagIds) {
        for (Map<String, Object> t : tags) {
            if (tagIds.contains(((Number) t.get("tagId")).longValue())) {
                return (String) t.get("tagName");
            }
        }
        return "";
    }

    /**
     * An anchor goes live (for the anchor area and tests): adds the room, tells every app to
     * reload the list (10011) and the users who booked this anchor's preview (20002).
     */
    public synchronized long startLive(long anchorId, String title, Long... tagIds) {
        Map<String, Object> room = room(anchorId, title, 0, 0, "", tagIds);
        long liveId = ((Number) room.get("liveId")).longValue();
        hall.broadcast(LIVE_START, "");
        for (Map<String, Object> p : previews) {
            if (((Number) p.get("uid")).longValue() != anchorId) {
                continue;
            }
            long previewId = ((Number) p.get("id")).longValue();
            for (Map.Entry<Long, Set<Long>> e : bookings.entrySet()) {
                if (e.getValue().contains(previewId)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("businessType", "liveReservation");
                    data.put("anchorId", anchorId);
                    data.put("liveId", liveId);
                    data.put("nickname", nickname(anchorId));
                    data.put("previewStatus", 1);
                    hall.push(e.getKey(), RESERVATION, Json.write(data));
                }
            }
        }
        return liveId;
    }

    /** A live ends: the room leaves the list and every app is told its id (10010). */
    public synchronized boolean stopLive(long liveId) {
        Map<String, Object> room = roomById(liveId);
        if (room == null) {
            return false;
        }
        rooms.remove(room);
        audience.remove(liveId);
        hall.broadcast(LIVE_STOP, String.valueOf(liveId));
        return true;
    }

    /** Hall 2010: uid enters the room; the enter info, or null when the room is not live. */
    public synchronized Object enterRoom(long liveId, long uid) {
        Map<String, Object> room = roomById(liveId);
        if (room == null) {
            return null;
        }
        audience.computeIfAbsent(liveId, k -> new LinkedHashSet<>()).add(uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("liveId", liveId);
        info.put("rq", audience.get(liveId).size());
        info.put("isActivityRoulette", 0);
        info.put("contactFlag", cardFlags.getOrDefault(((Number) room.get("anchorId")).longValue(), 0));
        info.put("onUserEnterRoomReqs", new ArrayList<>());
        return info;
    }

    /** Sends one hall message to the room's viewers other than uid. */
    public synchronized void pushToRoom(long liveId, long uid, int protocol, String data) {
        for (long viewer : audience.getOrDefault(liveId, Set.of())) {
            if (viewer != uid) {
                hall.push(viewer, protocol, data);
            }
        }
    }

    /** The anchor's contact card is shown (1) or not, in the live list and the rooms' enter info. */
    public synchronized void setCardFlag(long anchorId, int flag) {
        cardFlags.put(anchorId, flag);
    }

    /** Hall 2011: uid leaves the room. */
    public synchronized void exitRoom(long liveId, long uid) {
        Set<Long> in = audience.get(liveId);
        if (in != null) {
            in.remove(uid);
        }
    }

    /** Hall 2012: the room's current info, or null when it is not live. */
    public synchronized Object roomInfo(long liveId) {
        Map<String, Object> room = roomById(liveId);
        if (room == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("liveId", liveId);
        info.put("type", room.get("type"));
        info.put("roomPrice", room.get("roomPrice"));
        info.put("rq", audience.getOrDefault(liveId, Set.of()).size());
        info.put("zb", room.get("anchorId"));
        info.put("toy", 0);
        return info;
    }

    /** POST center-client/sys/user/follow/list : who the caller follows. */
    public Object followList(Request r) {
        long uid = requireUid(r);
        List<Object> out = new ArrayList<>();
        for (long id : store.follows(uid)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", id);
            row.put("nickname", nickname(id));
            row.put("avatar", "");
            row.put("isFollow", true);
            out.add(row);
        }
        return out;
    }

    // ---- previews ----

    /** POST live-client/live/booking/listLiveBooking : upcoming previews; status 1 = booked by the caller. */
    public synchronized Object previews(Request r) {
        Long caller = store.uidOf(r.token());
        Set<Long> mine = caller == null ? Set.of() : bookings.getOrDefault(caller, Set.of());
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : previews) {
            if (((Number) p.get("startTime")).longValue() < now) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(p);
            row.put("status", mine.contains(((Number) p.get("id")).longValue()) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** GET live-client/user/live/booking/saveUserLiveBooking/{previewId}/{uid} : books for the caller. */
    public synchronized Object book(Request r) {
        long uid = requireUid(r);
        String[] parts = r.path().split("/");
        long previewId;
        long pathUid;
        try {
            previewId = Long.parseLong(parts[parts.length - 2]);
            pathUid = Long.parseLong(parts[parts.length - 1]);
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.FAILED, "bad booking path");
        }
        if (pathUid != uid) {
            throw new ApiException(ApiException.FAILED, "can only book for yourself");
        }
        boolean known = false;
        for (Map<String, Object> p : previews) {
            known |= ((Number) p.get("id")).longValue() == previewId;
        }
        if (!known) {
            throw new ApiException(ApiException.FAILED, "preview not found");
        }
        if (!bookings.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(previewId)) {
            throw new ApiException(ApiException.FAILED, "already booked");
        }
        return "ok";
    }

    /** Bookings of uid (for tests and the anchor area). */
    public synchronized Set<Long> bookings(long uid) {
        return new LinkedHashSet<>(bookings.getOrDefault(uid, Set.of()));
    }

    // ---- check-in ----

    /**
     * POST center-client/signIn/activity/home {uid} : the check-in activity; signState 1 when the
     * user (uid, else the caller) has checked in today, so the app shows no popup.
     */
    public synchronized Object activityHome(Request r) {
        long uid = r.number("uid", 0);
        if (uid <= 0) {
            Long caller = store.uidOf(r.token());
            uid = caller == null ? 0 : caller;
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("activityId", 7);
        a.put("title", "Daily check-in");
        a.put("activityLink", "https://h5.example/signin");
        a.put("signState", uid > 0 && LocalDate.now().equals(signIns.get(uid)) ? 1 : 0);
        return a;
    }

    /** Records today's check-in of uid (done on the activity's web page). */
    public synchronized void signIn(long uid) {
        signIns.put(uid, LocalDate.now());
    }

    // ---- bonus activity records ----

    /** GET center-client/user/handsel/activity/activityConfig : the bonus types to filter by. */
    public synchronized Object handselConfig(Request r) {
        requireUid(r);
        return new ArrayList<>(handselConfig);
    }

    /**
     * POST center-client/user/handsel/activity/queryCenterUserHandselActivityRecord
     * {pageNum (from 0), pageSize, day (0 = any time, else the last N days), types (empty = all),
     * recordStatus} : the caller's bonus records, newest first, one page.
     */
    public synchronized Object handselRecords(Request r) {
        long uid = requireUid(r);
        int page = (int) r.number("pageNum", 0);
        int size = (int) Math.max(1, r.number("pageSize", 10));
        long day = r.number("day", 0);
        long status = r.number("recordStatus", 0);
        List<Long> types = numbers(r.string("types", ""));
        long from = day > 0 ? System.currentTimeMillis() - day * DAY : Long.MIN_VALUE;
        List<Map<String, Object>> match = new ArrayList<>();
        for (Map<String, Object> h : handselRecords) {
            if (((Number) h.get("uid")).longValue() == uid
                    && ((Number) h.get("createTime")).longValue() >= from
                    && (status == 0 || ((Number) h.get("recordStatus")).longValue() == status)
                    && (types.isEmpty() || types.contains(((Number) h.get("type")).longValue()))) {
                match.add(h);
            }
        }
        match.sort((a, b) -> Long.compare(((Number) b.get("createTime")).longValue(), ((Number) a.get("createTime")).longValue()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", new ArrayList<>(match.subList(Math.min(match.size(), page * size), Math.min(match.size(), (page + 1) * size))));
        out.put("pageNum", page);
        out.put("pageSize", size);
        out.put("total", match.size());
        out.put("totalPage", (match.size() + size - 1) / size);
        return out;
    }

    /** The numbers in a list written as text, e.g. "[1, 2]" or "1,2". */
    private static List<Long> numbers(String text) {
        List<Long> out = new ArrayList<>();
        for (String part : text.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!part.isEmpty()) {
                out.add((long) Double.parseDouble(part));
            }
        }
        return out;
    }

    // ---- invite / share income ----

    private synchronized double[] shareIncome(long uid) {
        double lottery = 0;
        double gift = 0;
        for (Map<String, Object> i : incomes) {
            if (((Number) i.get("uid")).longValue() == uid) {
                lottery += ((Number) i.get("lottery")).doubleValue();
                gift += ((Number) i.get("gift")).doubleValue();
            }
        }
        double withdrawn = 0;
        for (Map<String, Object> w : withdrawals.getOrDefault(uid, List.of())) {
            withdrawn += ((Number) w.get("amount")).doubleValue();
        }
        return new double[]{lottery, gift, withdrawn};
    }

    /** POST /promotion-client/user/v1/index : the caller's invite totals and fee rates. */
    public synchronized Object promotionIndex(Request r) {
        long uid = requireUid(r);
        double[] in = shareIncome(uid);
        Set<Long> children = new LinkedHashSet<>();
        for (Map<String, Object> i : incomes) {
            if (((Number) i.get("uid")).longValue() == uid) {
                children.add(((Number) i.get("childUid")).longValue());
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("allProfit", in[0] + in[1] - in[2]);
        out.put("lotteryProfit", in[0]);
        out.put("giftProfit", in[1]);
        out.put("promotionLotteryFee", 0.2);
        out.put("promotionGiftFee", 0.5);
        out.put("shareCount", children.size());
        return out;
    }

    /**
     * POST /promotion-client/user/inviteInfo/{type} : the caller's invite counts and income in a
     * period: 1 today, 2 yesterday, 3 the last 7 days, 4 the last 30 days, 5 the last 90 days.
     */
    public synchronized Object inviteInfo(Request r) {
        long uid = requireUid(r);
        String path = r.path();
        int type;
        try {
            type = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            throw new ApiException(ApiException.FAILED, "bad period");
        }
        long startOfToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long from;
        long to = Long.MAX_VALUE;
        switch (type) {
            case 1: from = startOfToday; break;
            case 2: from = startOfToday - DAY; to = startOfToday; break;
            case 3: from = startOfToday - 6 * DAY; break;
            case 4: from = startOfToday - 29 * DAY; break;
            case 5: from = startOfToday - 89 * DAY; break;
            default: throw new ApiException(ApiException.FAILED, "bad period");
        }
        Map<String, Integer> counts = new HashMap<>();
        for (Map<String, Object> e : inviteEvents) {
            long t = ((Number) e.get("time")).longValue();
            if (((Number) e.get("promoter")).longValue() == uid && t >= from && t < to) {
                counts.merge((String) e.get("kind"), 1, Integer::sum);
            }
        }
        double lottery = 0;
        double gift = 0;
        double flow = 0;
        for (Map<String, Object> i : incomes) {
            long t = ((Number) i.get("time")).longValue();
            if (((Number) i.get("uid")).longValue() == uid && t >= from && t < to) {
                lottery += ((Number) i.get("lottery")).doubleValue();
                gift += ((Number) i.get("gift")).doubleValue();
                flow += ((Number) i.get("flow")).doubleValue();
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("downNum", String.valueOf(counts.getOrDefault("download", 0)));
        out.put("installNum", String.valueOf(counts.getOrDefault("install", 0)));
        out.put("registerNum", String.valueOf(counts.getOrDefault("register", 0)));
        out.put("flow", String.valueOf(flow));
        out.put("lotteryProfit", String.valueOf(lottery));
        out.put("giftProfit", String.valueOf(gift));
        out.put("promotionLotteryFee", "0.2");
        out.put("promotionGiftFee", "0.5");
        return out;
    }

    /** POST /promotion-client/user/share/incomeDetail {page (from 0)} : income per invited user, 20 a page. */
    public synchronized Object incomeDetail(Request r) {
        long uid = requireUid(r);
        int page = (int) Math.max(0, r.number("page", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : incomes) {
            if (((Number) i.get("uid")).longValue() == uid) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", i.get("id"));
                row.put("uid", uid);
                row.put("childUid", i.get("childUid"));
                row.put("nickname", i.get("nickname"));
                row.put("avatar", i.get("avatar"));
                row.put("lotteryIncome", String.valueOf(i.get("lottery")));
                row.put("giftIncome", String.valueOf(i.get("gift")));
                out.add(row);
            }
        }
        return new ArrayList<>(out.subList(Math.min(out.size(), page * 20), Math.min(out.size(), page * 20 + 20)));
    }

    /**
     * POST /promotion-client/user/withdraw {amount, cashPassword, cardType} : takes amount out of
     * the caller's share income (which must cover it); the withdrawal is logged.
     */
    public synchronized Object withdraw(Request r) {
        long uid = requireUid(r);
        long amount = r.number("amount", 0);
        if (amount <= 0) {
            throw new ApiException(ApiException.FAILED, "amount must be positive");
        }
        if (r.string("cashPassword", "").isEmpty()) {
            throw new ApiException(ApiException.FAILED, "cash password required");
        }
        double[] in = shareIncome(uid);
        if (amount > in[0] + in[1] - in[2]) {
            throw new ApiException(ApiException.FAILED, "share income too low");
        }
        long now = System.currentTimeMillis();
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("amount", amount);
        w.put("cardType", r.number("cardType", 0));
        w.put("goldCoin", amount);
        w.put("anchorCoin", 0);
        w.put("resultCoin", amount);
        w.put("createTime", now);
        w.put("updateTime", now);
        withdrawals.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, w);
        return w;
    }

    /** POST /promotion-client/user/withdraw/log {page (from 0)} : the caller's withdrawals, newest first. */
    public synchronized Object withdrawLog(Request r) {
        long uid = requireUid(r);
        int page = (int) Math.max(0, r.number("page", 0));
        List<Map<String, Object>> all = withdrawals.getOrDefault(uid, List.of());
        return new ArrayList<>(all.subList(Math.min(all.size(), page * 20), Math.min(all.size(), page * 20 + 20)));
    }

    // ---- short videos ----

    /** GET service-business-video/video/v1/getVideoList : the feed; isLike for the caller. */
    public synchronized Object videoList(Request r) {
        Long caller = store.uidOf(r.token());
        Set<String> liked = caller == null ? Set.of() : likes.getOrDefault(caller, Set.of());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : videos) {
            Map<String, Object> info = new LinkedHashMap<>(v);
            long author = ((Number) info.remove("author")).longValue();
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", author);
            user.put("authorName", nickname(author));
            user.put("avatar", "");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("videoInfoDataVO", info);
            row.put("videoUserDataVO", user);
            row.put("isLike", liked.contains(String.valueOf(v.get("videoId"))) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** POST .../videoLike?videoId= and .../videoDislike?videoId= : the caller likes or unlikes. */
    public synchronized Object videoLike(Request r, boolean like) {
        long uid = requireUid(r);
        String id = r.string("videoId", "");
        Map<String, Object> video = null;
        for (Map<String, Object> v : videos) {
            if (v.get("videoId").equals(id)) {
                video = v;
            }
        }
        if (video == null) {
            throw new ApiException(ApiException.FAILED, "video not found");
        }
        Set<String> liked = likes.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (like ? !liked.add(id) : !liked.remove(id)) {
            throw new ApiException(ApiException.FAILED, like ? "already liked" : "not liked");
        }
        video.put("likeNum", ((Number) video.get("likeNum")).intValue() + (like ? 1 : -1));
        return String.valueOf(video.get("likeNum"));
    }

    /** Likes of a video (for tests). */
    public synchronized int likeNum(String videoId) {
        for (Map<String, Object> v : videos) {
            if (v.get("videoId").equals(videoId)) {
                return ((Number) v.get("likeNum")).intValue();
            }
        }
        return -1;
    }

    /** POST /live-client/live/liveShare {anchorId} : the apps to share to and the caller's invite link. */
    public Object liveShare(Request r) {
        long uid = requireUid(r);
        String link = inviteUrl(r) + "?puid=" + uid;
        List<Object> apps = new ArrayList<>();
        for (String[] a : new String[][]{{"Facebook", "facebook", "https://www.facebook.com/sharer/sharer.php?u="},
                {"Zalo", "zalo", "https://zalo.me/share?url="}}) {
            Map<String, Object> app = new LinkedHashMap<>();
            app.put("appName", a[0]);
            app.put("type", a[1]);
            app.put("iconUrl", "");
            app.put("jumpUrl", a[2] + URLEncoder.encode(link, StandardCharsets.UTF_8));
            app.put("openAndroidUrl", "");
            apps.add(app);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("avatar", "");
        user.put("copyWriting", nickname(uid) + " invites you to watch");
        user.put("shareUrl", link);
        user.put("downloadAndroidUrl", link);
        user.put("fansUrl", link);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("appInfoVOS", apps);
        out.put("shareUserInfoVO", user);
        return out;
    }

    /** The invite address of this server; a user's link adds ?puid=uid. */
    static String inviteUrl(Request r) {
        return r.baseUrl() + "/invite";
    }

    /** The live id of the anchor's room now live, 0 when the anchor is not live. */
    public synchronized long liveIdOf(long anchorId) {
        for (Map<String, Object> room : rooms) {
            if (((Number) room.get("anchorId")).longValue() == anchorId) {
                return ((Number) room.get("liveId")).longValue();
            }
        }
        return 0;
    }

    /** GET .../config/kefu : the customer service contacts. */
    public synchronized Object kefu(Request r) {
        return new ArrayList<>(kefu);
    }
}
