// Stand-in for the app's backend server (not available): the live room's endpoints.
package com.live.fox.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * The live room: paid and password rooms (the anchor sets the charge, a viewer pays once or gives
 * the password), the gift catalogue and each user's gift bag, sending gifts (paid from the
 * balance or the bag), public chat, moderation (mute, chat blacklist, room managers, ending a
 * live), user reports and inviting fans. Rooms themselves are HomeHandlers'.
 */
public class LiveHandlers {
    /** Codes the app tells apart. */
    public static final int BALANCE_SHORT = 4003;
    public static final int NO_ACCESS = 4005;
    public static final int MUTED = 2017;
    public static final int NOT_ALLOWED = 4001;
    /** Room types: free, per minute, per show, password. */
    static final int FREE = 0;
    static final int PASSWORD = 3;
    /** Hall protocol of a chat line pushed to the room's other viewers. */
    static final int CHAT = 2013;

    private final Store store;
    private final HomeHandlers home;
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> giftsById = new HashMap<>();
    /** uid -> gid -> count. */
    private final Map<Long, Map<Integer, Integer>> bags = new HashMap<>();
    /** liveId -> {type, price, pwd}. */
    private final Map<Long, Object[]> charges = new HashMap<>();
    private final Map<Long, Set<Long>> granted = new HashMap<>();
    private final Map<Long, Set<Long>> muted = new HashMap<>();
    private final Map<Long, Set<Long>> chatBlack = new HashMap<>();
    /** anchor uid -> room manager uids. */
    private final Map<Long, Set<Long>> managers = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> chats = new HashMap<>();
    private final Map<Long, Set<Long>> reported = new HashMap<>();
    private final Map<Long, Set<Long>> invited = new HashMap<>();
    /** Puts a sender's labels (noble badges, whether the noble hides in chat) on their chat line. */
    private BiConsumer<Long, Map<String, Object>> chatLabels;

    public LiveHandlers(Store store, HomeHandlers home) {
        this.store = store;
        this.home = home;
        category(1, "Hot", gift(1, "Rose", 10, 0), gift(2, "Heart", 50, 0), gift(3, "Rocket", 1000, 1));
        category(2, "Luxury", gift(4, "Yacht", 2000, 1), gift(5, "Castle", 5000, 1));
        bags.computeIfAbsent(Store.VIEWER_UID, k -> new LinkedHashMap<>()).put(1, 3);
    }

    private Map<String, Object> gift(int gid, String name, int price, int playType) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("gid", gid);
        g.put("gname", name);
        g.put("cover", "");
        g.put("goldCoin", price);
        g.put("type", 1);
        g.put("playType", playType);
        g.put("status", 0);
        g.put("num", 0);
        g.put("tags", "");
        giftsById.put(gid, g);
        return g;
    }

    @SafeVarargs
    private void category(int code, String name, Map<String, Object>... gifts) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("code", code);
        c.put("chLan", name);
        c.put("ynLan", name);
        c.put("propBaseResponses", List.of(gifts));
        categories.add(c);
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    /** The anchor of a live room; fails when the room is not live. */
    @SuppressWarnings("unchecked")
    private long anchorOf(long liveId) {
        Object info = home.roomInfo(liveId);
        if (info == null) {
            throw new ApiException(ApiException.FAILED, "the live has ended");
        }
        return ((Number) ((Map<String, Object>) info).get("zb")).longValue();
    }

    private boolean canModerate(long uid, long anchorId) {
        return uid == anchorId || managers.getOrDefault(anchorId, Set.of()).contains(uid);
    }

    private static Map<String, Object> goldLeft(double gold) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goldCoin", gold);
        return out;
    }

    // ---- paid and password rooms ----

    /** Wraps the live list: each room shows its charge (type, price, password). */
    @SuppressWarnings("unchecked")
    public synchronized Object withCharges(Object liveList) {
        for (Object row : (List<Object>) ((Map<String, Object>) liveList).get("listDataVos")) {
            Map<String, Object> base = (Map<String, Object>) ((Map<String, Object>) row).get("liveListRoomBaseVO");
            Object[] c = charges.get(((Number) base.get("liveId")).longValue());
            if (c != null) {
                base.put("type", c[0]);
                base.put("roomPrice", c[1]);
                base.put("roomPwd", c[2]);
            }
        }
        return liveList;
    }

    /** POST live-client/live/charge/room/change {liveId, type, price, pwd} : the anchor sets the room's charge. */
    public synchronized Object changeRoomType(Request r) {
        long uid = requireUid(r);
        long liveId = r.number("liveId", 0);
        if (anchorOf(liveId) != uid) {
            throw new ApiException(NOT_ALLOWED, "only the anchor can change the room");
        }
        int type = (int) r.number("type", FREE);
        long price = r.number("price", 0);
        String pwd = r.string("pwd", "");
        if (type < FREE || type > PASSWORD || (type == PASSWORD ? pwd.isEmpty() : type != FREE && price <= 0)) {
            throw new ApiException(ApiException.FAILED, "invalid room charge");
        }
        charges.put(liveId, new Object[]{type, type == PASSWORD ? 0 : price, type == PASSWORD ? pwd : ""});
        granted.remove(liveId);
        return "";
    }

    /** POST live-client/live/charge/room/chLoginP {liveId, pwd} : may the caller watch? A right password grants entry. */
    public synchronized Object checkPermissions(Request r) {
        long uid = requireUid(r);
        long liveId = r.number("liveId", 0);
        long anchorId = anchorOf(liveId);
        Object[] c = charges.get(liveId);
        Set<Long> in = granted.computeIfAbsent(liveId, k -> new LinkedHashSet<>());
        if (c == null || (int) c[0] == FREE || uid == anchorId || in.contains(uid)) {
            return "";
        }
        if ((int) c[0] == PASSWORD && c[2].equals(r.string("pwd", ""))) {
            in.add(uid);
            return "";
        }
        throw new ApiException(NO_ACCESS, (int) c[0] == PASSWORD ? "wrong room password" : "please pay to watch");
    }

    /** POST /live-client/live/charge/room {liveId, anchorId} : pays the room price; answers the gold left. */
    public synchronized Object chargeRoom(Request r) {
        long uid = requireUid(r);
        long liveId = r.number("liveId", 0);
        long anchorId = anchorOf(liveId);
        Object[] c = charges.get(liveId);
        if (c == null || (int) c[0] == FREE || (int) c[0] == PASSWORD) {
            throw new ApiException(ApiException.FAILED, "this room is not paid");
        }
        Set<Long> in = granted.computeIfAbsent(liveId, k -> new LinkedHashSet<>());
        if (!in.contains(uid)) {
            long price = ((Number) c[1]).longValue();
            if (!store.addGold(uid, -price)) {
                throw new ApiException(BALANCE_SHORT, "not enough gold");
            }
            store.addGold(anchorId, price);
            in.add(uid);
        }
        return goldLeft(store.balance(uid)[0]);
    }

    // ---- gifts ----

    /** GET config-client/config-client/config/propListCategory : the gift categories. */
    public synchronized Object giftCategories(Request r) {
        return new ArrayList<>(categories);
    }

    /** GET promotion-client/promotion/recharge/gift/giftBag/list?uid= : the gifts in the caller's bag. */
    public synchronized Object giftBag(Request r) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : bags.getOrDefault(requireUid(r), Map.of()).entrySet()) {
            if (e.getValue() > 0) {
                Map<String, Object> g = new LinkedHashMap<>(giftsById.get(e.getKey()));
                g.put("num", e.getValue());
                out.add(g);
            }
        }
        return out;
    }

    /**
     * POST /live-client/live/send/gift {gid, liveId, count, bagProp} : count gifts to the room's
     * anchor, from the bag (bagProp 1) or paid from the balance; answers the gold left.
     */
    public synchronized Object sendGift(Request r) {
        long uid = requireUid(r);
        long liveId = r.number("liveId", 0);
        long anchorId = anchorOf(liveId);
        Map<String, Object> gift = giftsById.get((int) r.number("gid", 0));
        int count = (int) r.number("count", 0);
        if (gift == null || count <= 0) {
            throw new ApiException(ApiException.FAILED, "invalid gift");
        }
        double value = ((Number) gift.get("goldCoin")).doubleValue() * count;
        if (r.number("bagProp", 0) == 1) {
            Map<Integer, Integer> bag = bags.getOrDefault(uid, new HashMap<>());
            int have = bag.getOrDefault((Integer) gift.get("gid"), 0);
            if (have < count) {
                throw new ApiException(ApiException.FAILED, "not enough gifts in the bag");
            }
            bag.put((Integer) gift.get("gid"), have - count);
        } else if (!store.addGold(uid, -value)) {
            throw new ApiException(BALANCE_SHORT, "not enough gold");
        }
        store.recordGift(uid, anchorId, value, false, System.currentTimeMillis());
        return goldLeft(store.balance(uid)[0]);
    }

    /** Puts count of gift gid into uid's bag (a prize won). */
    public synchronized void addToBag(long uid, int gid, int count) {
        bags.computeIfAbsent(uid, k -> new LinkedHashMap<>()).merge(gid, count, Integer::sum);
    }

    /** How many of gift gid uid has in the bag (for tests). */
    public synchronized int bagCount(long uid, int gid) {
        return bags.getOrDefault(uid, Map.of()).getOrDefault(gid, 0);
    }

    // ---- chat and moderation ----

    /**
     * POST /live-client/live/chat {liveId, msg} : posts to the room's public chat; the line goes to
     * the room's other viewers over the hall socket (2013) and is answered as JSON text.
     */
    public Object chat(Request r) {
        long uid = requireUid(r);
        // the labels' handlers lock themselves: asked before this handler's lock is taken
        Map<String, Object> labels = new LinkedHashMap<>();
        chatLabels.accept(uid, labels);
        return chat(r, uid, labels);
    }

    private synchronized Object chat(Request r, long uid, Map<String, Object> labels) {
        long liveId = r.number("liveId", 0);
        anchorOf(liveId);
        String msg = r.string("msg", "").trim();
        if (msg.isEmpty()) {
            throw new ApiException(ApiException.FAILED, "empty message");
        }
        if (muted.getOrDefault(liveId, Set.of()).contains(uid) || chatBlack.getOrDefault(liveId, Set.of()).contains(uid)) {
            throw new ApiException(MUTED, "you are muted in this room");
        }
        Map<String, Object> user = store.user(uid);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("liveId", liveId);
        line.put("uid", uid);
        line.put("nickname", user.get("nickname"));
        line.put("userLevel", user.get("userLevel"));
        line.put("msg", msg);
        line.putAll(labels);
        chats.computeIfAbsent(liveId, k -> new ArrayList<>()).add(line);
        home.pushToRoom(liveId, uid, CHAT, Json.write(line));
        return Json.write(line);
    }

    /** Sets where a sender's chat labels come from (their profile and noble). */
    public void setChatLabels(BiConsumer<Long, Map<String, Object>> chatLabels) {
        this.chatLabels = chatLabels;
    }

    /** The room's chat lines so far (for tests). */
    public synchronized List<Map<String, Object>> chats(long liveId) {
        return new ArrayList<>(chats.getOrDefault(liveId, List.of()));
    }

    /** POST /live-client/live/ban/user {liveId, uid} : the anchor or a room manager mutes uid in the room. */
    public synchronized Object banUser(Request r) {
        long liveId = r.number("liveId", 0);
        moderate(r, anchorOf(liveId));
        muted.computeIfAbsent(liveId, k -> new LinkedHashSet<>()).add(r.number("uid", 0));
        return "";
    }

    /** POST /live-client/live/black/chat {liveId, uid, isBlack} : puts uid on (or off) the room's chat blacklist. */
    public synchronized Object chatBlacklist(Request r) {
        long liveId = r.number("liveId", 0);
        moderate(r, anchorOf(liveId));
        Set<Long> set = chatBlack.computeIfAbsent(liveId, k -> new LinkedHashSet<>());
        if (Boolean.parseBoolean(r.string("isBlack", "false"))) {
            set.add(r.number("uid", 0));
        } else {
            set.remove(r.number("uid", 0));
        }
        return "";
    }

    /** POST /live-client/live/kick/live {liveId} : the anchor or a room manager ends the live. */
    public synchronized Object kickLive(Request r) {
        long liveId = r.number("liveId", 0);
        moderate(r, anchorOf(liveId));
        home.stopLive(liveId);
        return "";
    }

    /** POST /live-client/live/roommanager {uid, anchorId, type} : the anchor makes uid a room manager (1) or not (2). */
    public synchronized Object roomManager(Request r) {
        long caller = requireUid(r);
        long anchorId = r.number("anchorId", 0);
        long uid = r.number("uid", 0);
        if (caller != anchorId) {
            throw new ApiException(NOT_ALLOWED, "only the anchor can set room managers");
        }
        if (store.user(uid) == null || uid == anchorId) {
            throw new ApiException(ApiException.FAILED, "unknown user");
        }
        Set<Long> set = managers.computeIfAbsent(anchorId, k -> new LinkedHashSet<>());
        if (r.number("type", 1) == 1) {
            set.add(uid);
        } else {
            set.remove(uid);
        }
        return "";
    }

    private void moderate(Request r, long anchorId) {
        if (!canModerate(requireUid(r), anchorId)) {
            throw new ApiException(NOT_ALLOWED, "only the anchor or a room manager can do this");
        }
        long target = r.number("uid", -1);
        if (target == anchorId) {
            throw new ApiException(NOT_ALLOWED, "the anchor cannot be moderated");
        }
    }

    /** Whether uid is muted in the room (for tests). */
    public synchronized boolean isMuted(long liveId, long uid) {
        return muted.getOrDefault(liveId, Set.of()).contains(uid);
    }

    /** POST /center-client/risk/blackUser {uid, type} : 1 reports (blacks) uid, 2 withdraws; answers the caller's list. */
    public synchronized Object blackUser(Request r) {
        long caller = requireUid(r);
        long uid = r.number("uid", 0);
        Set<Long> set = reported.computeIfAbsent(caller, k -> new LinkedHashSet<>());
        long type = r.number("type", 0);
        if (type == 1 || type == 2) {
            if (store.user(uid) == null || uid == caller) {
                throw new ApiException(ApiException.FAILED, "unknown user");
            }
            if (type == 1) {
                set.add(uid);
            } else {
                set.remove(uid);
            }
        }
        return new ArrayList<>(set);
    }

    /**
     * POST /live-client/live/inviteFans {anchorId, uids} : invites to the anchor's room those of
     * uids the caller follows (the list the app offers); answers how many.
     */
    public synchronized Object inviteFans(Request r) {
        long caller = requireUid(r);
        int count = 0;
        for (String s : r.string("uids", "").split(",")) {
            if (s.trim().isEmpty()) {
                continue;
            }
            long uid = Long.parseLong(s.trim());
            if (store.follows(caller).contains(uid)) {
                invited.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(r.number("anchorId", caller));
                count++;
            }
        }
        if (count == 0) {
            throw new ApiException(ApiException.FAILED, "nobody to invite");
        }
        return count;
    }

    /** Anchors uid was invited to (for tests). */
    public synchronized Set<Long> invitations(long uid) {
        return new LinkedHashSet<>(invited.getOrDefault(uid, Set.of()));
    }
}
