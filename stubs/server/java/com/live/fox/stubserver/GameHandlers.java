// Stand-in for the app's backend server (not available): games, game wallets and lotteries.
package com.live.fox.stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.LongSupplier;

/**
 * The game area's state and endpoints. Game hall: games per column with each user's favourites,
 * game labels, launching a third-party game (a small page served here, whose buttons call the
 * app's JS bridge) and the game wallets, which move to and from the user's gold coin.
 * Lotteries run on a clock: each has a period length, a period is open from its 5th second to
 * its end, and each closed period gets a draw kept in its history. Bets cost their stake from
 * the gold coin, are refused past the balance or outside the open period, and are settled
 * against their period's draw by each play's odds; winnings go back to the gold coin.
 */
public class GameHandlers {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final long DAY = 24L * 3600 * 1000;
    /** Seconds at the start of each period in which the last draw is shown and bets are refused. */
    private static final int CLOSING_SECONDS = 5;
    /** Wallet type of the in-room lotteries. */
    static final int LOTTERY_WALLET = 1;
    /** Bet records in the asset (transaction) lists. */
    private static final String BET_METHOD = "20000";

    private final Store store;
    private LongSupplier clock = System::currentTimeMillis;
    private final Map<String, Lottery> lotteries = new LinkedHashMap<>();
    private final Map<String, List<String>> draws = new HashMap<>();
    private final List<Map<String, Object>> bets = new ArrayList<>();
    private final Map<Long, Map<Integer, Double>> wallets = new HashMap<>();
    private final Map<Long, Set<String>> favourites = new HashMap<>();
    private final Map<Integer, String> walletNames = new LinkedHashMap<>();
    private final List<Map<String, Object>> labels = new ArrayList<>();
    private long nextBetId = 1;

    /** One lottery: its code, shown name, period length and kind of draw. */
    private static final class Lottery {
        final String name;
        final String nickName;
        final int seconds;
        final String kind;

        Lottery(String name, String nickName, int seconds, String kind) {
            this.name = name;
            this.nickName = nickName;
            this.seconds = seconds;
            this.kind = kind;
        }
    }

    public GameHandlers(Store store) {
        this.store = store;
        lottery("yncp30s", "30s Lottery", 30, "VN");
        lottery("xyft", "Lucky Airship", 60, "SHIP");
        lottery("yuxx", "Fish Prawn Crab", 60, "DICE");
        lottery("txssc", "Tencent SSC", 60, "SSC");
        lottery("tz", "Tai Xiu", 60, "TX");
        walletNames.put(LOTTERY_WALLET, "Lottery");
        walletNames.put(2, "KY");
        walletNames.put(3, "PP");
        label(2, "Cards");
        label(3, "Slots");
        wallet(Store.VIEWER_UID).put(2, 50.0);
    }

    private void lottery(String name, String nickName, int seconds, String kind) {
        lotteries.put(name, new Lottery(name, nickName, seconds, kind));
    }

    private void label(long id, String name) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", id);
        l.put("typeName", name);
        labels.add(l);
    }

    /** Tests set the time the lotteries run on. */
    public synchronized void setClock(LongSupplier clock) {
        this.clock = clock;
    }

    /** Tests fix the draw of one period (its expect) before it is made. */
    public synchronized void setDraw(String lottery, String expect, List<String> numbers) {
        draws.put(lottery + "#" + expect, new ArrayList<>(numbers));
    }

    /** Expect of the lottery's period running now. */
    public synchronized String currentExpect(String lottery) {
        return String.valueOf(periodIndex(lotteryOf(lottery), clock.getAsLong()));
    }

    /** Balance of uid's wallet of this game type. */
    public synchronized double walletBalance(long uid, int type) {
        return wallet(uid).getOrDefault(type, 0.0);
    }

    /** Copies of uid's bets, oldest first. */
    public synchronized List<Map<String, Object>> bets(long uid) {
        settle();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bets) {
            if ((Long) b.get("uid") == uid) {
                out.add(new LinkedHashMap<>(b));
            }
        }
        return out;
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    private Map<Integer, Double> wallet(long uid) {
        return wallets.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    // ---- game hall ----

    /** The hall column whose typeId is parentId, or null. */
    private Map<String, Object> column(long parentId) {
        for (Map<String, Object> c : store.gameColumns(11)) {
            if (((Number) c.get("typeId")).longValue() == parentId) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> gameById(String gameId) {
        for (Map<String, Object> c : store.gameColumns(11)) {
            for (Map<String, Object> g : (List<Map<String, Object>>) c.get("list")) {
                if (gameId.equals(g.get("gameId"))) {
                    return g;
                }
            }
        }
        return null;
    }

    /** Games of one column (type > 0: of that type only), marked with the caller's favourites. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> games(long parentId, long type, Long uid, boolean favouritesOnly) {
        Map<String, Object> column = column(parentId);
        if (column == null) {
            throw new ApiException(ApiException.FAILED, "no such game column");
        }
        Set<String> mine = uid == null ? Set.of() : favourites.getOrDefault(uid, Set.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : (List<Map<String, Object>>) column.get("list")) {
            boolean fav = mine.contains(g.get("gameId"));
            if ((type > 0 && ((Number) g.get("type")).longValue() != type) || (favouritesOnly && !fav)) {
                continue;
            }
            Map<String, Object> copy = new LinkedHashMap<>(g);
            copy.put("collectFlag", fav ? 1 : 0);
            out.add(copy);
        }
        return out;
    }

    /** GET .../config/game/list?parentId=&type= : the column's games. */
    public synchronized Object gameList(Request r) {
        return games(r.number("parentId", 0), r.number("type", 0), store.uidOf(r.token()), false);
    }

    /** POST .../config/game/list/collect {parentId, type} : the caller's favourites there. */
    public synchronized Object favouriteList(Request r) {
        return games(r.number("parentId", 0), r.number("type", 0), requireUid(r), true);
    }

    /** POST .../config/game/add/collect or del/collect {gameId} : marks or unmarks a favourite. */
    public synchronized Object setFavourite(Request r, boolean add) {
        long uid = requireUid(r);
        String gameId = r.string("gameId", "");
        if (gameById(gameId) == null) {
            throw new ApiException(ApiException.FAILED, "no such game");
        }
        Set<String> mine = favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (add) {
            mine.add(gameId);
        } else {
            mine.remove(gameId);
        }
        return String.valueOf(mine.size());
    }

    /** GET .../config/game/label/list : game labels; a label's id is its games' type. */
    public synchronized Object labels(Request r) {
        return new ArrayList<>(labels);
    }

    /**
     * POST /center-client/game/forwardGame {gameId, gameType} : the game's page address and the
     * game wallet's balance; with auto transfer on, the whole gold coin moves into the game first.
     */
    public synchronized Object forwardGame(Request r) {
        long uid = requireUid(r);
        String gameId = r.string("gameId", "");
        Map<String, Object> game = gameById(gameId);
        if (game == null) {
            throw new ApiException(ApiException.FAILED, "no such game");
        }
        int type = ((Number) game.get("type")).intValue();
        Map<String, Object> user = store.user(uid);
        if (user != null && ((Number) user.get("autoUpBalance")).intValue() == 1) {
            moveIn(uid, type, store.balance(uid)[0]);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", r.baseUrl() + "/game/play?gameId=" + gameId + "&token=" + r.token());
        out.put("balance", walletBalance(uid, type));
        return out;
    }

    /** POST /cmdgame-client/user/cmdGame/forwardGame {gameType, uid} : a sports game's page. */
    public synchronized Object forwardCmdGame(Request r) {
        requireUid(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", r.baseUrl() + "/game/play?gameId=cmd" + r.string("gameType", "") + "&token=" + r.token());
        return out;
    }

    /**
     * GET /game/play?gameId=&token= : the game page. Its buttons call the app's JS bridge
     * ("android": onJsCalled(666) closes the page, funcRecharge opens recharge).
     */
    public synchronized Object gamePage(Request r) {
        Long uid = store.uidOf(r.string("token", ""));
        Map<String, Object> game = gameById(r.string("gameId", ""));
        String name = game == null ? r.string("gameId", "") : String.valueOf(game.get("name"));
        double balance = uid == null || game == null ? 0 : walletBalance(uid, ((Number) game.get("type")).intValue());
        return new Page("text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + name
                + "</title></head><body><h1 id=\"game\">" + name + "</h1><p id=\"balance\">" + balance
                + "</p><button onclick=\"android.funcRecharge('')\">Recharge</button>"
                + "<button onclick=\"android.onJsCalled(666, 'close')\">Exit</button>"
                + "<script>window.android && android.onLoaded('" + name + "');</script></body></html>");
    }

    /**
     * GET /tz, /ft, /race1m ?token= : an H5 lottery shown in the room's game sheet; its buttons
     * call the app's JS bridge "fbsandroid" (onReady, openRule, funcShowRecord, onClose).
     */
    public synchronized Object h5Page(Request r) {
        String game = r.path().substring(1);
        Long uid = store.uidOf(r.string("token", ""));
        return new Page("text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + game
                + "</title></head><body><h1 id=\"game\">" + game + "</h1><p id=\"user\">" + uid
                + "</p><button onclick=\"fbsandroid.openRule('')\">Rules</button>"
                + "<button onclick=\"fbsandroid.funcShowRecord('')\">History</button>"
                + "<button onclick=\"fbsandroid.onClose('')\">Close</button>"
                + "<script>window.fbsandroid && fbsandroid.onReady('');</script></body></html>");
    }

    // ---- game wallets ----

    private double moveIn(long uid, int type, double amount) {
        if (amount <= 0) {
            throw new ApiException(ApiException.FAILED, "amount must be above 0");
        }
        if (!store.addGold(uid, -amount)) {
            throw new ApiException(ApiException.FAILED, "balance not enough");
        }
        return wallet(uid).merge(type, amount, Double::sum);
    }

    private double moveOut(long uid, int type, double amount) {
        double held = walletBalance(uid, type);
        if (amount <= 0) {
            throw new ApiException(ApiException.FAILED, "amount must be above 0");
        }
        if (amount > held) {
            throw new ApiException(ApiException.FAILED, "game balance not enough");
        }
        store.addGold(uid, amount);
        wallet(uid).put(type, held - amount);
        return held - amount;
    }

    /** POST /center-client/game/upOrDownBalance {amount, gameType, tradeType 1 in / 2 out}. */
    public synchronized Object upOrDown(Request r) {
        long uid = requireUid(r);
        int type = (int) r.number("gameType", 0);
        double amount = r.decimal("amount", 0);
        long trade = r.number("tradeType", 0);
        double balance;
        if (trade == 1) {
            balance = moveIn(uid, type, amount);
        } else if (trade == 2) {
            balance = moveOut(uid, type, amount);
        } else {
            throw new ApiException(ApiException.FAILED, "tradeType must be 1 or 2");
        }
        return Map.of("balance", balance);
    }

    /**
     * POST /center-client/game/autoUpBalance {amount ("" for all), gameType, tradeType} : moves
     * the amount (or all the gold coin, when there is any) into the game; data is the game
     * wallet's balance.
     */
    public synchronized Object autoUp(Request r) {
        long uid = requireUid(r);
        int type = (int) r.number("gameType", 0);
        String amount = r.string("amount", "");
        double move = amount.isEmpty() ? store.balance(uid)[0] : r.decimal("amount", 0);
        if (move > 0 || !amount.isEmpty()) {
            moveIn(uid, type, move);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("balance", walletBalance(uid, type));
        out.put("url", null);
        return out;
    }

    /** POST /center-client/game/autoUpBalanceSwitch {autoUpBalance 0/1} : the user's setting. */
    public synchronized Object autoUpSwitch(Request r) {
        long uid = requireUid(r);
        long on = r.number("autoUpBalance", -1);
        if (on != 0 && on != 1) {
            throw new ApiException(ApiException.FAILED, "autoUpBalance must be 0 or 1");
        }
        store.setUserField(uid, "autoUpBalance", (int) on);
        return String.valueOf(on);
    }

    /** POST /center-client/game/getBalance {gameType} : the game wallet's balance. */
    public synchronized Object gameBalance(Request r) {
        return Map.of("balance", walletBalance(requireUid(r), (int) r.number("gameType", 0)));
    }

    /** POST /center-client/sys/user/gameBalanceInLiveRoom {gameName} : a room lottery's wallet. */
    public synchronized Object roomGameBalance(Request r) {
        long uid = requireUid(r);
        String name = r.string("gameName", "");
        Lottery lottery = lotteries.get(name);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", LOTTERY_WALLET);
        out.put("gameName", lottery == null ? name : lottery.nickName);
        out.put("gameIcon", "");
        out.put("gameLogo", "");
        out.put("gameExchangeRatio", "1");
        out.put("balance", String.valueOf(walletBalance(uid, LOTTERY_WALLET)));
        return out;
    }

    /**
     * POST /center-client/sys/user/backAllGameCoin : every game wallet back to the gold coin;
     * allBalance is what came back.
     */
    public synchronized Object backAll(Request r) {
        long uid = requireUid(r);
        Map<String, Object> out = new LinkedHashMap<>();
        double total = 0;
        for (Map.Entry<Integer, Double> e : wallet(uid).entrySet()) {
            total += e.getValue();
            String name = walletNames.getOrDefault(e.getKey(), "");
            if (!name.isEmpty()) {
                out.put(name.toLowerCase() + "Balance", e.getValue());
            }
            e.setValue(0.0);
        }
        if (total > 0) {
            store.addGold(uid, total);
        }
        out.put("allBalance", total);
        return out;
    }

    // ---- lotteries ----

    private Lottery lotteryOf(String name) {
        Lottery l = lotteries.get(name);
        if (l == null) {
            throw new ApiException(ApiException.FAILED, "no such lottery: " + name);
        }
        return l;
    }

    private static long periodIndex(Lottery l, long now) {
        return now / (l.seconds * 1000L);
    }

    /** The draw of period index, made (and kept) the first time it is asked for. */
    private List<String> draw(Lottery l, long index) {
        return draws.computeIfAbsent(l.name + "#" + index, k -> makeDraw(l, new Random(l.name.hashCode() * 1_000_003L + index)));
    }

    private static List<String> makeDraw(Lottery l, Random rnd) {
        List<String> out = new ArrayList<>();
        switch (l.kind) {
            case "VN": // special prize, then 17 more: five, four, three and two digits
                int[] digits = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 3, 3, 2};
                for (int d : digits) {
                    out.add(String.format("%0" + d + "d", rnd.nextInt((int) Math.pow(10, d))));
                }
                break;
            case "SHIP": // finishing order of ten airships
                for (int i = 1; i <= 10; i++) {
                    out.add(String.valueOf(i));
                }
                Collections.shuffle(out, rnd);
                break;
            case "DICE":
            case "TX": // Tai Xiu: three dice too
                for (int i = 0; i < 3; i++) {
                    out.add(String.valueOf(1 + rnd.nextInt(6)));
                }
                break;
            default: // five balls 0-9
                for (int i = 0; i < 5; i++) {
                    out.add(String.valueOf(rnd.nextInt(10)));
                }
        }
        return out;
    }

    /** POST /lottery-client/lottery/getissue {name} : the period running now. */
    public synchronized Object period(Request r) {
        settle();
        Lottery l = lotteryOf(r.string("name", ""));
        long now = clock.getAsLong();
        long index = periodIndex(l, now);
        long end = (index + 1) * l.seconds * 1000L;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", l.name);
        out.put("nickname", l.nickName);
        out.put("expect", String.valueOf(index));
        out.put("timelong", l.seconds / 60.0);
        out.put("down_time", (int) ((end - now + 999) / 1000));
        out.put("startTime", String.valueOf(end - l.seconds * 1000L));
        out.put("endTime", String.valueOf(end));
        out.put("lastIssue", index - 1);
        return out;
    }

    private Map<String, Object> result(Lottery l, long index) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", index);
        out.put("expect", String.valueOf(index));
        out.put("lotteryName", l.name);
        out.put("nickName", l.nickName);
        out.put("lotteryResult", draw(l, index));
        return out;
    }

    /** POST /lottery-client/lottery/getHistoryResult {lotteryName, page (from 0), pageSize} : draws, newest first. */
    public synchronized Object history(Request r) {
        settle();
        Lottery l = lotteryOf(r.string("lotteryName", ""));
        long page = Math.max(0, r.number("page", 0));
        long size = Math.max(1, r.number("pageSize", 10));
        long last = periodIndex(l, clock.getAsLong()) - 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (long i = last - page * size; i > last - (page + 1) * size; i--) {
            out.add(result(l, i));
        }
        return out;
    }

    /** POST /lottery-client/lottery/getAllLotteryLatestResult : each lottery's latest draw. */
    public synchronized Object latestResults(Request r) {
        settle();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Lottery l : lotteries.values()) {
            out.add(result(l, periodIndex(l, clock.getAsLong()) - 1));
        }
        return out;
    }

    /** POST /lottery-client/lottery/getCpResult {name} : the last ten draws as codes, newest first. */
    public synchronized Object cpResults(Request r) {
        settle();
        Lottery l = lotteryOf(r.string("name", ""));
        long last = periodIndex(l, clock.getAsLong()) - 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (long i = last; i > last - 10; i--) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("expect", String.valueOf(i));
            m.put("code", String.join(",", draw(l, i)));
            m.put("create_time", String.valueOf((i + 1) * l.seconds * 1000L));
            out.add(m);
        }
        return out;
    }

    /** Play methods of the Vietnam lottery: id, name, stake multiple and the prizes that count. */
    private static final String[][] METHODS = {
            {"1", "Lô 2 số", "18", "all"},
            {"2", "Đề đặc biệt", "1", "0"},
            {"3", "Đề giải nhất", "1", "1"},
    };
    /** What one unit of stake returns on a Vietnam lottery hit. */
    private static final double VN_ODDS = 97;

    private static String[] method(String id) {
        for (String[] m : METHODS) {
            if (m[0].equals(id)) {
                return m;
            }
        }
        throw new ApiException(ApiException.FAILED, "no such play method");
    }

    /** POST /lottery-client/lottery/playMethods : the Vietnam lottery's play methods. */
    public synchronized Object playMethods(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] m : METHODS) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("methodId", m[0]);
            e.put("methodName", m[1]);
            e.put("methodMut", Integer.parseInt(m[2]));
            e.put("money", VN_ODDS);
            out.add(e);
        }
        return out;
    }

    /** Numbers 0-99 of a Vietnam bet: "1,2|3,4" pairs tens with units, else a comma list. */
    private static List<Integer> numbers(String num) {
        List<Integer> out = new ArrayList<>();
        try {
            if (num.contains("|")) {
                String[] parts = num.split("\\|");
                for (String tens : parts[0].split(",")) {
                    for (String units : parts[1].split(",")) {
                        out.add(Integer.parseInt(tens.trim()) * 10 + Integer.parseInt(units.trim()));
                    }
                }
            } else {
                for (String n : num.split(",")) {
                    out.add(Integer.parseInt(n.trim()));
                }
            }
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.FAILED, "invalid numbers: " + num);
        }
        for (int n : out) {
            if (n < 0 || n > 99) {
                throw new ApiException(ApiException.FAILED, "numbers must be 0-99");
            }
        }
        return out;
    }

    /** Odds of a lottery play, or 0 when the lottery has no such play. */
    private static double odds(String kind, String type, String titleType, String num) {
        String t = titleType == null ? "" : titleType;
        switch (kind) {
            case "SHIP":
                return ("HE".equals(type) && List.of("大", "小", "单", "双").contains(t))
                        || ("LH".equals(type) && List.of("龙", "虎").contains(t)) ? 1.95 : 0;
            case "DICE":
                return "DS".equals(type) ? 1.97 : "DZ".equals(type) ? 12 : "SS".equals(type) ? 6 : 0;
            case "TX": // tai (大) or xiu (小) on the dice's sum
                return "HE".equals(type) && List.of("大", "小").contains(t) ? 1.97 : 0;
            case "SSC":
                if ("ZH".equals(type)) {
                    return List.of("大", "小", "单", "双").contains(t) ? 1.97
                            : List.of("大单", "小单", "大双", "小双").contains(t) ? 3.75 : 0;
                }
                return "LH".equals(type) && List.of("龙", "虎").contains(t) ? 2.18 : "BZ".equals(type) ? 90 : 0;
            default:
                return 0;
        }
    }

    /** Whether a lottery play wins against the draw. */
    private static boolean wins(String kind, Map<String, Object> play, List<String> draw) {
        String type = String.valueOf(play.get("type"));
        String t = String.valueOf(play.get("titleType"));
        List<Integer> balls = new ArrayList<>();
        for (String s : draw) {
            balls.add(Integer.parseInt(s));
        }
        switch (kind) {
            case "SHIP": {
                int index = ((Number) play.get("index")).intValue();
                int n = balls.get(index);
                if ("LH".equals(type)) {
                    return "龙".equals(t) ? n > balls.get(9 - index) : n < balls.get(9 - index);
                }
                return attribute(t, n, 6);
            }
            case "DICE": {
                List<Integer> picks = new ArrayList<>();
                for (String s : String.valueOf(play.get("num")).split(",")) {
                    picks.add(Integer.parseInt(s.trim()));
                }
                if ("DZ".equals(type)) {
                    return Collections.frequency(balls, picks.get(0)) >= 2;
                }
                return balls.containsAll(picks);
            }
            case "TX":
                return attribute(t, balls.get(0) + balls.get(1) + balls.get(2), 11);
            default: {
                if ("LH".equals(type)) {
                    return "龙".equals(t) ? balls.get(0) > balls.get(4) : balls.get(0) < balls.get(4);
                }
                if ("BZ".equals(type)) {
                    return balls.get(0).equals(balls.get(1)) && balls.get(1).equals(balls.get(2));
                }
                int sum = 0;
                for (int b : balls) {
                    sum += b;
                }
                for (char c : t.toCharArray()) {
                    if (!attribute(String.valueOf(c), sum, 23)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /** 大/小/单/双 of n, big from bigFrom up. */
    private static boolean attribute(String t, int n, int bigFrom) {
        switch (t) {
            case "大":
                return n >= bigFrom;
            case "小":
                return n < bigFrom;
            case "单":
                return n % 2 == 1;
            default:
                return n % 2 == 0;
        }
    }

    /**
     * POST /lottery-client/lottery/bet {lotteryName, expect, times, playNum[...], methodId} :
     * places the bet on the open period; its whole stake is taken from the gold coin at once.
     */
    @SuppressWarnings("unchecked")
    public synchronized Object bet(Request r) {
        settle();
        long uid = requireUid(r);
        Lottery l = lotteryOf(r.string("lotteryName", ""));
        long now = clock.getAsLong();
        long index = periodIndex(l, now);
        // expect is the period's number, or a list of {expect, multiple} (the first one counts)
        Object field = r.field("expect");
        String expect = field instanceof List && !((List<?>) field).isEmpty() && ((List<?>) field).get(0) instanceof Map
                ? String.valueOf(((Map<?, ?>) ((List<?>) field).get(0)).get("expect")) : r.string("expect", "");
        if (!String.valueOf(index).equals(expect)) {
            throw new ApiException(ApiException.FAILED, "period " + expect + " is closed");
        }
        if (now - index * l.seconds * 1000L < CLOSING_SECONDS * 1000L) {
            throw new ApiException(ApiException.FAILED, "betting is closed while the draw is shown");
        }
        long times = Math.max(1, r.number("times", 1));
        field = r.field("playNum");
        if (!(field instanceof List) || ((List<?>) field).isEmpty()) {
            throw new ApiException(ApiException.FAILED, "playNum required");
        }
        String[] method = "VN".equals(l.kind) ? method(r.string("methodId", "")) : null;
        List<Map<String, Object>> plays = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        double cost = 0;
        for (Object o : (List<Object>) field) {
            Map<String, Object> play = new LinkedHashMap<>((Map<String, Object>) o);
            double stake = play.get("betAmount") instanceof Number ? ((Number) play.get("betAmount")).doubleValue() : 0;
            if (stake < 1) {
                throw new ApiException(ApiException.FAILED, "each stake must be at least 1");
            }
            String num = String.valueOf(play.get("num"));
            if (method != null) {
                cost += stake * numbers(num).size() * Integer.parseInt(method[2]);
            } else {
                long multiple = play.get("multiple") instanceof Number ? ((Number) play.get("multiple")).longValue() : 1;
                if (odds(l.kind, String.valueOf(play.get("type")), (String) play.get("titleType"), num) <= 0) {
                    throw new ApiException(ApiException.FAILED, "unsupported play: " + play.get("type") + " " + num);
                }
                play.put("multiple", Math.max(1, multiple));
                cost += stake * Math.max(1, multiple);
            }
            plays.add(play);
            shown.add(num);
        }
        cost *= times;
        if (!store.addGold(uid, -cost)) {
            throw new ApiException(ApiException.FAILED, "balance not enough");
        }
        store.recordBet(uid, cost, now);
        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("id", nextBetId++);
        bet.put("uid", uid);
        bet.put("lotteryId", l.name);
        bet.put("lotteryName", l.name);
        bet.put("nickName", l.nickName);
        bet.put("icon", "");
        bet.put("expect", String.valueOf(index));
        bet.put("methodId", method == null ? "" : method[0]);
        bet.put("betAmount", cost);
        bet.put("times", times);
        bet.put("createTime", now);
        bet.put("updateTime", null);
        bet.put("awardStatus", 0);
        bet.put("payMethd", 0);
        bet.put("realProfitAmount", 0.0);
        bet.put("playNumReq", Map.of("num", String.join(" ", shown)));
        bet.put("resultList", new ArrayList<>());
        bet.put("plays", plays);
        bets.add(bet);
        return String.valueOf(bet.get("id"));
    }

    /** Settles every bet whose period has ended: winnings to the gold coin, status 1 lost / 2 won. */
    @SuppressWarnings("unchecked")
    private void settle() {
        long now = clock.getAsLong();
        for (Map<String, Object> bet : bets) {
            Lottery l = lotteries.get((String) bet.get("lotteryName"));
            long index = Long.parseLong((String) bet.get("expect"));
            long end = (index + 1) * l.seconds * 1000L;
            if ((Integer) bet.get("awardStatus") != 0 || now < end) {
                continue;
            }
            List<String> draw = draw(l, index);
            long times = (Long) bet.get("times");
            double prize = 0;
            for (Map<String, Object> play : (List<Map<String, Object>>) bet.get("plays")) {
                double stake = ((Number) play.get("betAmount")).doubleValue();
                if ("VN".equals(l.kind)) {
                    String prizes = method((String) bet.get("methodId"))[3];
                    for (int n : numbers(String.valueOf(play.get("num")))) {
                        for (int p = 0; p < draw.size(); p++) {
                            if (("all".equals(prizes) || Integer.parseInt(prizes) == p)
                                    && Integer.parseInt(draw.get(p)) % 100 == n) {
                                prize += stake * VN_ODDS;
                            }
                        }
                    }
                } else if (wins(l.kind, play, draw)) {
                    prize += stake * ((Number) play.get("multiple")).longValue()
                            * odds(l.kind, String.valueOf(play.get("type")), (String) play.get("titleType"), "");
                }
            }
            prize = Math.round(prize * times * 100) / 100.0;
            if (prize > 0) {
                store.addGold((Long) bet.get("uid"), prize);
            }
            bet.put("awardStatus", prize > 0 ? 2 : 1);
            bet.put("realProfitAmount", prize);
            bet.put("updateTime", end);
            bet.put("resultList", draw);
        }
    }

    /** First and last (exclusive) ms of dateType: 0 today, 1 yesterday, 3/2/4 the last 3/7/30 days. */
    private long[] window(long dateType) {
        long now = clock.getAsLong();
        long today = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(now), ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
        if (dateType == 1) {
            return new long[]{today - DAY, today};
        }
        int days = dateType == 3 ? 3 : dateType == 2 ? 7 : dateType == 4 ? 30 : 1;
        return new long[]{today - (days - 1) * DAY, Long.MAX_VALUE};
    }

    /** The caller's bets, newest first, filtered by lottery, dateType and awardStatus when given. */
    private List<Map<String, Object>> myBets(Request r) {
        settle();
        long uid = requireUid(r);
        String lottery = r.string("lotteryName", "");
        long status = r.number("awardStatus", -1);
        long[] window = r.string("dateType", "").isEmpty() ? null : window(r.number("dateType", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = bets.size() - 1; i >= 0; i--) {
            Map<String, Object> b = bets.get(i);
            long time = (Long) b.get("createTime");
            if ((Long) b.get("uid") == uid && (lottery.isEmpty() || lottery.equals(b.get("lotteryName")))
                    && (status < 0 || status == (Integer) b.get("awardStatus"))
                    && (window == null || (time >= window[0] && time < window[1]))) {
                Map<String, Object> copy = new LinkedHashMap<>(b);
                copy.remove("plays");
                out.add(copy);
            }
        }
        return out;
    }

    /** POST /lottery-client/gameRecord/betRecord {lotteryName, dateType, awardStatus, page (from 0), pageSize}. */
    public synchronized Object betRecords(Request r) {
        List<Map<String, Object>> all = myBets(r);
        int size = (int) Math.max(1, r.number("pageSize", 10));
        int from = (int) Math.max(0, r.number("page", 0)) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** POST /lottery-client/gameRecord/lotteryTypeHistory {dateType} : my bets per lottery with totals. */
    public synchronized Object lotteryTypeHistory(Request r) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        double totalBet = 0;
        double totalProfit = 0;
        for (Map<String, Object> b : myBets(r)) {
            double amount = ((Number) b.get("betAmount")).doubleValue();
            double profit = (Integer) b.get("awardStatus") == 0 ? 0 : ((Number) b.get("realProfitAmount")).doubleValue() - amount;
            Map<String, Object> row = rows.computeIfAbsent((String) b.get("lotteryName"), k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("lotteryName", k);
                m.put("nickName", b.get("nickName"));
                m.put("lotteryIcon", "");
                m.put("lotteryCount", 0);
                m.put("betAmountAll", 0.0);
                m.put("profitAmountAll", 0L);
                return m;
            });
            row.put("lotteryCount", (Integer) row.get("lotteryCount") + 1);
            row.put("betAmountAll", (Double) row.get("betAmountAll") + amount);
            row.put("profitAmountAll", (Long) row.get("profitAmountAll") + Math.round(profit));
            totalBet += amount;
            totalProfit += profit;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("resultList", new ArrayList<>(rows.values()));
        out.put("totalBet", String.valueOf(totalBet));
        out.put("totalProfit", totalProfit);
        return out;
    }

    // ---- bet records in the asset lists ----

    /** POST /center-client/sys/user/asset/type {methodType} : bet filters (by lottery, by time). */
    public synchronized Object assetTypes(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        if ("40000".equals(r.string("methodType", ""))) {
            String[][] times = {{"0", "Today"}, {"1", "Yesterday"}, {"2", "Last 7 days"}, {"4", "Last 30 days"}};
            for (String[] t : times) {
                out.add(Map.of("assertCode", t[0], "assertName", t[1]));
            }
            return out;
        }
        if (!BET_METHOD.equals(r.string("methodType", ""))) {
            throw new ApiException(ApiException.FAILED, "unknown methodType");
        }
        out.add(Map.of("assertCode", "", "assertName", "All"));
        for (Lottery l : lotteries.values()) {
            out.add(Map.of("assertCode", l.name, "assertName", l.nickName));
        }
        return out;
    }

    /**
     * Answers asset queries about bets (methodType 20000, or 40000 for the time filters) with
     * bets, and hands any other to other (the wallet's records), if there is one.
     */
    static Handler betsOr(Handler other, Handler bets) {
        return r -> {
            String method = r.string("methodType", "");
            if (BET_METHOD.equals(method) || "40000".equals(method) || other == null) {
                return bets.handle(r);
            }
            return other.handle(r);
        };
    }

    /** The caller's bets of one asset query: lottery (assertCode), time code, start/end time. */
    private List<Map<String, Object>> assetBets(Request r) {
        if (!BET_METHOD.equals(r.string("methodType", ""))) {
            throw new ApiException(ApiException.FAILED, "unknown methodType");
        }
        String lottery = r.string("assertCode", "");
        String timeCode = r.string("timeAssertCode", "");
        // a negative code (the custom range) leaves the period to startTime and endTime
        long[] window = timeCode.isEmpty() || timeCode.startsWith("-") ? null : window(Long.parseLong(timeCode));
        long start = r.number("startTime", 0);
        long end = r.number("endTime", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : myBets(r)) {
            long time = (Long) b.get("createTime");
            if ((lottery.isEmpty() || lottery.equals(b.get("lotteryName")))
                    && (window == null || (time >= window[0] && time < window[1]))
                    && (start == 0 || time >= start) && (end == 0 || time <= end)) {
                out.add(b);
            }
        }
        return out;
    }

    private static Map<String, Object> count(List<Map<String, Object>> bets) {
        double money = 0;
        double winLose = 0;
        for (Map<String, Object> b : bets) {
            double amount = ((Number) b.get("betAmount")).doubleValue();
            money += amount;
            if ((Integer) b.get("awardStatus") != 0) {
                winLose += ((Number) b.get("realProfitAmount")).doubleValue() - amount;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalNum", String.valueOf(bets.size()));
        out.put("betMoney", String.valueOf(money));
        out.put("winLose", String.valueOf(winLose));
        return out;
    }

    /** POST /center-client/sys/user/asset/count {methodType 20000, filters} : bets, stake, win/lose. */
    public synchronized Object assetCount(Request r) {
        return count(assetBets(r));
    }

    /**
     * POST /center-client/sys/user/asset/record {methodType 20000, filters, pageNum (from 0),
     * pageSize} : one page of bets with a count per day.
     */
    public synchronized Object assetRecords(Request r) {
        List<Map<String, Object>> all = assetBets(r);
        int size = (int) Math.max(1, r.number("pageSize", 10));
        int from = (int) Math.max(0, r.number("pageNum", 0)) * size;
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            LocalDate day = LocalDate.ofInstant(java.time.Instant.ofEpochMilli((Long) b.get("createTime")), ZONE);
            days.computeIfAbsent(day.toString(), k -> new ArrayList<>()).add(b);
            double amount = ((Number) b.get("betAmount")).doubleValue();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("betAmount", String.valueOf(amount));
            row.put("gameName", b.get("nickName"));
            row.put("name", b.get("nickName"));
            row.put("typeName", b.get("nickName") + " " + b.get("expect"));
            row.put("gmtCreate", java.time.LocalTime.ofInstant(java.time.Instant.ofEpochMilli((Long) b.get("createTime")), ZONE).withNano(0).toString());
            row.put("gmtAllCreate", day + " " + row.get("gmtCreate"));
            row.put("goldCoin", -amount);
            row.put("icon", "");
            row.put("monthDay", day.getMonthValue() + "-" + day.getDayOfMonth());
            row.put("yearMonthDay", day.toString());
            row.put("profitAmount", String.valueOf(((Number) b.get("realProfitAmount")).doubleValue()));
            row.put("status", (Integer) b.get("awardStatus") == 0 ? "0" : "1");
            row.put("trn", "BET" + b.get("id"));
            row.put("uid", b.get("uid"));
            rows.add(row);
        }
        List<Map<String, Object>> dayRows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dateLabel", e.getKey());
            d.put("centerUserAssetsPlusCountVO", count(e.getValue()));
            dayRows.add(d);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("centerUserAssetsPlusDateVOs", dayRows);
        out.put("centerUserAssetsPlusVOS", rows);
        out.put("groupMonthDay", new ArrayList<>(days.keySet()));
        return out;
    }
}
