// Stand-in for the app's backend server (not available): the wallet's endpoints.
package com.live.fox.stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet: recharge channels, agents and gift packs; recharge orders (they stay unpaid until a
 * test marks one paid through markPaid, then the gold is credited); bank cards, USDT addresses
 * and the cash password (binding needs the SMS code last sent to the user's phone); the
 * turnover statement (gold from paid recharges must be bet once before a gold withdrawal);
 * withdrawals (they take the amount from the balance at once); anchor income to gold; game
 * wallet lists; and the transaction / consumption records. Amounts are in gold: the exchange
 * ratio and rate the app reads are 1, a USDT is USDT_RATE gold.
 */
public class WalletHandlers {
    static final double USDT_RATE = 25000;
    static final int MAX_CARDS = 3;
    static final int PAGE_SIZE = 10;
    static final String TRANSACTIONS = "10000";
    static final String CONSUMPTION = "30000";
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String[][] GAME_WALLETS = {{"1", "Lottery"}, {"2", "KY"}, {"3", "PP"}};

    private final Store store;
    private final GameHandlers games;
    private final List<Map<String, Object>> channels = new ArrayList<>();
    private final List<Map<String, Object>> agents = new ArrayList<>();
    private final List<Map<String, Object>> giftPacks = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> cards = new HashMap<>();
    private final Map<Long, Long> currentCard = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> usdt = new HashMap<>();
    private final Map<Long, String> cashPasswords = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final List<Map<String, Object>> exchanges = new ArrayList<>();
    /** Money movements of the transaction records: recharges, withdrawals, exchanges. */
    private final List<Map<String, Object>> moves = new ArrayList<>();
    private final Map<Long, Long> lastWithdraw = new HashMap<>();
    private long nextId = 1;

    public WalletHandlers(Store store, GameHandlers games) {
        this.store = store;
        this.games = games;
        channels.add(channel(1, 1, "Bank transfer", List.of("Vietcombank", "Techcombank"), 100, 500, 1000));
        channels.add(channel(2, 2, "E-wallet", List.of(), 50, 200, 1000));
        channels.add(channel(3, 3, "USDT (TRC20)", List.of(), 10, 50, 100));
        agents.add(agent("Agent Lan", "lan_pay", "10086", "52000"));
        agents.add(agent("Agent Minh", "minh_pay", "", "18000"));
        giftPacks.add(giftPack(1, "Starter pack", 100, "热门"));
        giftPacks.add(giftPack(2, "Big pack", 1000, "推荐"));
        // The anchor has a card and cash password 123456, to withdraw its income.
        cashPasswords.put(Store.ANCHOR_UID, "123456");
        addCard(Store.ANCHOR_UID, "6222020000001234", "Fox Bank", "Fox Anchor", "Ha Noi", "Ha Noi", "Old Quarter");
    }

    private Map<String, Object> channel(long id, int type, String name, List<String> banks, long... amounts) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("type", type);
        c.put("name", name);
        c.put("logs", String.valueOf(type));
        c.put("channelImage", "");
        List<Map<String, Object>> bankList = new ArrayList<>();
        for (String b : banks) {
            bankList.add(Map.of("bank", b));
        }
        c.put("banks", bankList);
        List<Map<String, Object>> prices = new ArrayList<>();
        for (long a : amounts) {
            prices.add(Map.of("userRmb", a * 100, "goldCoin", (long) gold(type, a)));
        }
        c.put("prices", prices);
        return c;
    }

    private static Map<String, Object> agent(String name, String wechat, String qq, String balance) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("agentName", name);
        a.put("wechat", wechat);
        a.put("qq", qq);
        a.put("balance", balance);
        return a;
    }

    private static Map<String, Object> giftPack(long id, String name, double amount, String tag) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("gname", name);
        p.put("content", "Recharge " + (long) amount + " to get this pack");
        p.put("rechargeAmount", amount);
        p.put("totalValue", String.valueOf((long) amount * 2));
        p.put("tag", tag);
        p.put("status", 1);
        p.put("gifts", List.of(Map.of("gid", "g" + id, "giftCover", "", "giftName", "Rose", "giftNum", (int) id * 5, "type", 1)));
        return p;
    }

    /** Gold bought by amount on a channel of this type. */
    private static double gold(int type, double amount) {
        return type == 3 ? amount * USDT_RATE : amount;
    }

    private long requireUid(Request r) {
        Long uid = store.uidOf(r.token());
        if (uid == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "please sign in");
        }
        return uid;
    }

    private static ApiException fail(String msg) {
        return new ApiException(ApiException.FAILED, msg);
    }

    private String phoneOf(long uid) {
        Object phone = store.user(uid).get("phone");
        return phone == null ? "" : phone.toString();
    }

    private double anchorCoin(long uid) {
        Object coin = store.user(uid).get("anchorCoin");
        return coin == null ? 0 : ((Number) coin).doubleValue();
    }

    private void move(long uid, String kind, String name, double goldCoin, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("kind", kind);
        m.put("name", name);
        m.put("goldCoin", goldCoin);
        m.put("time", time);
        m.put("trn", kind.toUpperCase().charAt(0) + String.valueOf(time) + (nextId++));
        moves.add(m);
    }

    private static <T> List<T> page(List<T> all, long page) {
        int from = (int) Math.min(all.size(), Math.max(0, page) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // ---- recharge ----

    /** POST /pay-client/pay/channel/list : channels with their banks and preset amounts. */
    public synchronized Object channels(Request r) {
        requireUid(r);
        return new ArrayList<>(channels);
    }

    /** POST /center-client/agent/list : recharge agents and how to reach them. */
    public synchronized Object agents(Request r) {
        requireUid(r);
        return new ArrayList<>(agents);
    }

    /** GET /promotion-client/promotion/recharge/gift/list : gift packs bought by a recharge. */
    public synchronized Object giftPacks(Request r) {
        return new ArrayList<>(giftPacks);
    }

    /**
     * POST /pay-client/pay/bank/recharge {bankId, amount, bank, name, bizType, bizNumber} : a new
     * unpaid order; a USDT order carries the deposit address and seconds it stays valid.
     */
    public synchronized Object recharge(Request r) {
        long uid = requireUid(r);
        Map<String, Object> channel = null;
        for (Map<String, Object> c : channels) {
            if (((Number) c.get("id")).longValue() == r.number("bankId", -1)) {
                channel = c;
            }
        }
        if (channel == null) {
            throw fail("no such channel");
        }
        long amount = r.number("amount", 0);
        if (amount <= 0 || amount > 1_000_000_000L) {
            throw fail("invalid amount");
        }
        int type = (Integer) channel.get("type");
        String bank = r.string("bank", "");
        if (type == 1) {
            boolean known = false;
            for (Object b : (List<?>) channel.get("banks")) {
                known |= bank.equals(((Map<?, ?>) b).get("bank"));
            }
            if (!known || r.string("name", "").trim().isEmpty()) {
                throw fail("bank and depositor name required");
            }
        }
        long now = System.currentTimeMillis();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", "R" + now + (nextId++));
        o.put("uid", String.valueOf(uid));
        o.put("amount", amount);
        o.put("goldCoin", (long) gold(type, amount));
        o.put("usdtAddress", type == 3 ? "T" + Long.toHexString(uid * 7919 + now).toUpperCase() : "");
        o.put("time", type == 3 ? 900 : 1800);
        o.put("bankId", channel.get("id"));
        o.put("bank", bank);
        o.put("bizType", r.string("bizType", ""));
        o.put("bizNumber", r.string("bizNumber", ""));
        o.put("status", 0);
        o.put("createTime", now);
        orders.put((String) o.get("orderNo"), o);
        return o;
    }

    /**
     * What the payment service reports once the order is paid (for tests): credits its gold,
     * which must then be bet once before a gold withdrawal. False when unknown or already paid.
     */
    public synchronized boolean markPaid(String orderNo) {
        Map<String, Object> o = orders.get(orderNo);
        if (o == null || (Integer) o.get("status") != 0) {
            return false;
        }
        long uid = Long.parseLong((String) o.get("uid"));
        long now = System.currentTimeMillis();
        o.put("status", 1);
        o.put("payTime", now);
        store.addGold(uid, ((Number) o.get("goldCoin")).doubleValue());
        move(uid, "recharge", "Recharge", ((Number) o.get("goldCoin")).doubleValue(), now);
        return true;
    }

    /** Copies of uid's orders, oldest first (for tests). */
    public synchronized List<Map<String, Object>> orders(long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (o.get("uid").equals(String.valueOf(uid))) {
                out.add(new LinkedHashMap<>(o));
            }
        }
        return out;
    }

    // ---- turnover ----

    private double[] turnover(long uid) {
        long since = lastWithdraw.getOrDefault(uid, 0L);
        double required = 0;
        for (Map<String, Object> o : orders.values()) {
            if (o.get("uid").equals(String.valueOf(uid)) && (Integer) o.get("status") == 1
                    && (Long) o.get("payTime") > since) {
                required += ((Number) o.get("goldCoin")).doubleValue();
            }
        }
        double current = 0;
        double all = 0;
        for (Map<String, Object> b : store.bets()) {
            if ((Long) b.get("uid") == uid) {
                double amount = ((Number) b.get("amount")).doubleValue();
                all += amount;
                if ((Long) b.get("time") > since) {
                    current += amount;
                }
            }
        }
        return new double[]{current, all, Math.max(0, required - current)};
    }

    /**
     * POST /center-client/sys/user/gameStatement : whether gold may be withdrawn, the turnover
     * since the last withdrawal, in all, and still owed.
     */
    public synchronized Object statement(Request r) {
        long uid = requireUid(r);
        double[] t = turnover(uid);
        double[] balance = store.balance(uid);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("withdraw", t[2] == 0);
        out.put("goinCoin", balance[0]);
        out.put("allNowStatement", t[0]);
        out.put("allStatement", t[1]);
        out.put("needStatement", t[2]);
        out.put("activityGoinCoin", (long) balance[1]);
        out.put("activityGoinCoinRecord", 0);
        out.put("withDrawContent", "<p>Gold from a recharge must be bet once before it can be withdrawn.</p>");
        out.put("content", t[2] == 0 ? "" : "Bet " + (long) Math.ceil(t[2]) + " more gold before withdrawing.");
        return out;
    }

    /** GET /config-client/config-client/config/rule?type= : 1 the withdrawal rule, else the exchange rule. */
    public Object rule(Request r) {
        return Map.of("content", r.number("type", 0) == 1
                ? "Withdraw income to your bound card with your cash password; it is paid within 24 hours."
                : "1 income coin exchanges for 1 gold coin.");
    }

    // ---- cards, USDT, cash password ----

    private Map<String, Object> addCard(long uid, String cardNo, String bankName, String trueName,
                                        String province, String city, String sub) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("cardId", nextId++);
        c.put("cardNo", cardNo);
        c.put("bankName", bankName);
        c.put("trueName", trueName);
        c.put("bankProvince", province);
        c.put("bankCity", city);
        c.put("bankSub", sub);
        c.put("logs", "");
        cards.computeIfAbsent(uid, k -> new ArrayList<>()).add(c);
        currentCard.put(uid, (Long) c.get("cardId"));
        return c;
    }

    private Map<String, Object> cardInfo(long uid, Map<String, Object> card) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (card != null) {
            out.putAll(card);
        } else {
            out.put("cardNo", "");
        }
        out.put("mobile", phoneOf(uid));
        out.put("bankCount", MAX_CARDS);
        out.put("ishaveCashPwd", cashPasswords.containsKey(uid) ? 1 : 0);
        return out;
    }

    private Map<String, Object> card(long uid, long cardId) {
        for (Map<String, Object> c : cards.getOrDefault(uid, List.of())) {
            if ((Long) c.get("cardId") == cardId) {
                return c;
            }
        }
        return null;
    }

    /** POST /center-client/sys/user/bank/info : the card withdrawals go to, the phone, the cash password flag. */
    public synchronized Object bankInfo(Request r) {
        long uid = requireUid(r);
        return cardInfo(uid, card(uid, currentCard.getOrDefault(uid, -1L)));
    }

    /** POST /center-client/sys/user/bank/list : every bound card. */
    public synchronized Object bankList(Request r) {
        long uid = requireUid(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : cards.getOrDefault(uid, List.of())) {
            out.add(cardInfo(uid, c));
        }
        return out;
    }

    /** POST /center-client/sys/user/bank/switch {cardNo} : withdrawals go to that card; answers msg "Ok". */
    public synchronized Object switchCard(Request r) {
        long uid = requireUid(r);
        for (Map<String, Object> c : cards.getOrDefault(uid, List.of())) {
            if (c.get("cardNo").equals(r.string("cardNo", ""))) {
                currentCard.put(uid, (Long) c.get("cardId"));
                throw new ApiException(0, "Ok"); // success whose message the app checks
            }
        }
        throw fail("no such card");
    }

    /** Spends the SMS code last sent to uid's phone. */
    private void checkCode(long uid, Request r) {
        String phone = phoneOf(uid);
        String sent = store.smsCode(phone);
        if (phone.isEmpty() || !r.string("mobile", "").equals(phone)) {
            throw fail("the code must go to your bound phone");
        }
        if (sent == null || !sent.equals(r.string("vcode", ""))) {
            throw fail("wrong verification code");
        }
        store.saveSmsCode(phone, null);
    }

    /** The first binding sets the 6-digit cash password, later ones must give it. */
    private void checkOrSetPassword(long uid, String password) {
        String set = cashPasswords.get(uid);
        if (set == null) {
            if (!password.matches("\\d{6}")) {
                throw fail("the cash password has 6 digits");
            }
            cashPasswords.put(uid, password);
        } else if (!set.equals(password)) {
            throw fail("wrong cash password");
        }
    }

    /**
     * POST /center-client/sys/user/bank/bind {trueName, bankName, cardNo, bankProvince, bankCity,
     * bankSub, mobile, vcode, cashPassword} : a new card (or new details of a bound number),
     * which becomes the withdrawal card.
     */
    public synchronized Object bindCard(Request r) {
        long uid = requireUid(r);
        String cardNo = r.string("cardNo", "");
        if (!cardNo.matches("\\d{10,19}") || r.string("trueName", "").isEmpty() || r.string("bankName", "").isEmpty()) {
            throw fail("card holder, bank and a 10 to 19 digit card number required");
        }
        List<Map<String, Object>> list = cards.getOrDefault(uid, List.of());
        Map<String, Object> same = null;
        for (Map<String, Object> c : list) {
            if (c.get("cardNo").equals(cardNo)) {
                same = c;
            }
        }
        if (same == null && list.size() >= MAX_CARDS) {
            throw fail("at most " + MAX_CARDS + " cards");
        }
        checkCode(uid, r);
        checkOrSetPassword(uid, r.string("cashPassword", ""));
        if (same != null) {
            list.remove(same);
        }
        addCard(uid, cardNo, r.string("bankName", ""), r.string("trueName", ""), r.string("bankProvince", ""),
                r.string("bankCity", ""), r.string("bankSub", ""));
        return null;
    }

    /** POST /center-client/sys/user/usdt/list : bound USDT addresses (cardNo is the address). */
    public synchronized Object usdtList(Request r) {
        return new ArrayList<>(usdt.getOrDefault(requireUid(r), List.of()));
    }

    /** POST /center-client/sys/user/usdt/bind {protocol, cardNo, mobile, vcode, cashPassword}. */
    public synchronized Object bindUsdt(Request r) {
        long uid = requireUid(r);
        String address = r.string("cardNo", "");
        if (!address.matches("T[1-9A-HJ-NP-Za-km-z]{20,40}")) {
            throw fail("not a TRC20 address");
        }
        checkCode(uid, r);
        checkOrSetPassword(uid, r.string("cashPassword", ""));
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("cardId", nextId++);
        a.put("cardNo", address);
        a.put("bankName", r.string("protocol", "trc20").toUpperCase());
        usdt.computeIfAbsent(uid, k -> new ArrayList<>()).add(a);
        return null;
    }

    /** POST /center-client/sys/user/cashPassword/reset {mobile, vcode, cashPassword}. */
    public synchronized Object resetPassword(Request r) {
        long uid = requireUid(r);
        String password = r.string("cashPassword", "");
        if (!password.matches("\\d{6}")) {
            throw fail("the cash password has 6 digits");
        }
        checkCode(uid, r);
        cashPasswords.put(uid, password);
        return null;
    }

    // ---- withdrawals and exchanges ----

    /**
     * POST /center-client/sys/user/withdraw {cardId, channel 1 card / 2 USDT, amount, usdtCount,
     * cashPassword, type 1 gold / 2 income} : takes the amount at once; gold needs its turnover.
     */
    public synchronized Object withdraw(Request r) {
        long uid = requireUid(r);
        String set = cashPasswords.get(uid);
        if (set == null || !set.equals(r.string("cashPassword", ""))) {
            throw fail(set == null ? "set a cash password first" : "wrong cash password");
        }
        long channel = r.number("channel", 0);
        long cardId = r.number("cardId", -1);
        Map<String, Object> to = channel == 1 ? card(uid, cardId) : null;
        if (channel == 2) {
            for (Map<String, Object> a : usdt.getOrDefault(uid, List.of())) {
                if ((Long) a.get("cardId") == cardId) {
                    to = a;
                }
            }
        }
        if (to == null) {
            throw fail("no such card");
        }
        double amount = r.number("amount", 0);
        if (amount <= 0) {
            throw fail("invalid amount");
        }
        long type = r.number("type", 1);
        if (type == 1) {
            double[] t = turnover(uid);
            if (t[2] > 0) {
                throw fail("Bet " + (long) Math.ceil(t[2]) + " more gold before withdrawing.");
            }
            if (!store.addGold(uid, -amount)) {
                throw fail("balance not enough");
            }
        } else if (type == 2) {
            double coin = anchorCoin(uid);
            if (amount > coin) {
                throw fail("income not enough");
            }
            store.setUserField(uid, "anchorCoin", coin - amount);
        } else {
            throw fail("type must be 1 or 2");
        }
        long now = System.currentTimeMillis();
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("uid", uid);
        w.put("type", type);
        w.put("cardNo", to.get("cardNo"));
        w.put("cash", amount);
        w.put("anchorCoin", type == 2 ? amount : 0);
        w.put("anchorName", store.user(uid).get("nickname"));
        w.put("gmtCreate", now);
        w.put("status", 0);
        withdrawals.add(w);
        lastWithdraw.put(uid, now);
        move(uid, "withdraw", type == 2 ? "Income withdrawal" : "Withdrawal", -amount, now);
        return null;
    }

    /** POST /center-client/sys/user/withdraw/log {type, page} : the caller's withdrawals of one balance, newest first. */
    public synchronized Object withdrawLog(Request r) {
        long uid = requireUid(r);
        long type = r.number("type", 1);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> w : withdrawals) {
            if ((Long) w.get("uid") == uid && (Long) w.get("type") == type) {
                mine.add(0, w);
            }
        }
        return page(mine, r.number("page", 0));
    }

    /** POST /center-client/sys/user/exchange/anchorCoin {anchorCoin} : income coins into gold, 1 to 1. */
    public synchronized Object exchange(Request r) {
        long uid = requireUid(r);
        double coins = r.number("anchorCoin", 0);
        double held = anchorCoin(uid);
        if (coins <= 0 || coins > held) {
            throw fail(coins <= 0 ? "invalid amount" : "income not enough");
        }
        store.setUserField(uid, "anchorCoin", held - coins);
        store.addGold(uid, coins);
        long now = System.currentTimeMillis();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("uid", uid);
        e.put("anchorCoin", (long) coins);
        e.put("resultCoin", (long) coins);
        e.put("createTime", now);
        exchanges.add(e);
        move(uid, "exchange", "Income to gold", coins, now);
        return null;
    }

    /** POST /center-client/sys/user/exchange/log {page} : the caller's exchanges, newest first. */
    public synchronized Object exchangeLog(Request r) {
        long uid = requireUid(r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : exchanges) {
            if ((Long) e.get("uid") == uid) {
                mine.add(0, e);
            }
        }
        return page(mine, r.number("page", 0));
    }

    // ---- game wallets ----

    /** POST /center-client/sys/user/gameBalanceList (and gameBalanceRedisList) : each game wallet's balance. */
    public Object gameWallets(Request r) {
        long uid = requireUid(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] g : GAME_WALLETS) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("type", Integer.parseInt(g[0]));
            w.put("gameName", g[1]);
            w.put("gameIcon", "");
            w.put("gameLogo", "");
            w.put("gameExchangeRatio", "1");
            w.put("balance", String.valueOf(games.walletBalance(uid, Integer.parseInt(g[0]))));
            out.add(w);
        }
        return out;
    }

    // ---- records ----

    /** Whether an asset query is the wallet's (transactions or consumption) rather than the games'. */
    static boolean isWalletQuery(Request r) {
        String m = r.string("methodType", "");
        return TRANSACTIONS.equals(m) || CONSUMPTION.equals(m);
    }

    /** POST /center-client/sys/user/asset/type {methodType 10000 / 30000} : the record types to filter by. */
    public Object assetTypes(Request r) {
        String[][] types = TRANSACTIONS.equals(r.string("methodType", ""))
                ? new String[][]{{"", "All"}, {"recharge", "Recharge"}, {"withdraw", "Withdrawal"}, {"exchange", "Exchange"}}
                : new String[][]{{"", "All"}, {"gift", "Gifts"}, {"bet", "Bets"}};
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : types) {
            out.add(Map.of("assertCode", t[0], "assertName", t[1]));
        }
        return out;
    }

    /** POST /center-client/sys/user/asset/filter : the older transaction screen's tabs (queryType 1) and time filters. */
    public Object transactionFilters(Request r) {
        String[][] f = {{"All", "0", "1"}, {"Recharge", "1", "1"}, {"Withdrawal", "2", "1"}, {"Exchange", "3", "1"},
                {"Today", "0", "2"}, {"Last 7 days", "2", "2"}, {"Last 30 days", "4", "2"}};
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] e : f) {
            out.add(Map.of("name", e[0], "type", Integer.parseInt(e[1]), "queryType", Integer.parseInt(e[2])));
        }
        return out;
    }

    /**
     * POST /center-client/sys/user/asset/list {type 0 all / 1 recharge / 2 withdrawal / 3
     * exchange, timeType, page} : one page of movements and the income and spending in all.
     */
    public synchronized Object transactionList(Request r) {
        long uid = requireUid(r);
        String kind = new String[]{"", "recharge", "withdraw", "exchange"}[(int) Math.min(3, Math.max(0, r.number("type", 0)))];
        long[] window = window(String.valueOf(r.number("timeType", 0)), 0, 0);
        List<Map<String, Object>> hits = new ArrayList<>();
        double income = 0;
        double spent = 0;
        for (int i = moves.size() - 1; i >= 0; i--) {
            Map<String, Object> m = moves.get(i);
            long time = (Long) m.get("time");
            if ((Long) m.get("uid") == uid && (kind.isEmpty() || kind.equals(m.get("kind")))
                    && time >= window[0] && time < window[1]) {
                double g = (Double) m.get("goldCoin");
                income += Math.max(0, g);
                spent += Math.max(0, -g);
                hits.add(Map.of("name", m.get("name"), "goldCoin", Math.abs(g), "isIncrease", g > 0 ? 1 : 0, "gmtCreate", time));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("centerUserAssetsPlusVOS", page(hits, r.number("page", 0)));
        out.put("totalIncome", income);
        out.put("totalExpenditure", spent);
        return out;
    }

    /** [from, to) of a time code: 0 today, 1 yesterday, 2 last 7 days, 4 last 30 days. */
    private static long[] window(String code, long start, long end) {
        long dayStart = LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
        long day = 24L * 3600 * 1000;
        switch (code) {
            case "0":
                return new long[]{dayStart, Long.MAX_VALUE};
            case "1":
                return new long[]{dayStart - day, dayStart};
            case "2":
                return new long[]{dayStart - 6 * day, Long.MAX_VALUE};
            case "4":
                return new long[]{dayStart - 29 * day, Long.MAX_VALUE};
            default:
                return new long[]{start, end == 0 ? Long.MAX_VALUE : end + 1};
        }
    }

    /**
     * POST /center-client/sys/user/asset/record {methodType 10000 transactions / 30000
     * consumption, assertCode type, timeAssertCode, startTime, endTime, pageNum, pageSize} : one
     * page of the caller's records, newest first, with a count per day.
     */
    public synchronized Object assetRecords(Request r) {
        long uid = requireUid(r);
        boolean transactions = TRANSACTIONS.equals(r.string("methodType", ""));
        List<Map<String, Object>> all = new ArrayList<>();
        if (transactions) {
            for (Map<String, Object> m : moves) {
                if ((Long) m.get("uid") == uid) {
                    all.add(m);
                }
            }
        } else {
            for (Map<String, Object> g : store.gifts()) {
                if ((Long) g.get("fromUid") == uid) {
                    all.add(Map.of("kind", "gift", "name", "Gift", "goldCoin", -((Number) g.get("amount")).doubleValue(),
                            "time", g.get("time"), "trn", "G" + g.get("time")));
                }
            }
            for (Map<String, Object> b : store.bets()) {
                if ((Long) b.get("uid") == uid) {
                    all.add(Map.of("kind", "bet", "name", "Bet", "goldCoin", -((Number) b.get("amount")).doubleValue(),
                            "time", b.get("time"), "trn", "B" + b.get("time")));
                }
            }
        }
        all.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        String kind = r.string("assertCode", "");
        long[] window = window(r.string("timeAssertCode", ""), r.number("startTime", 0), r.number("endTime", 0));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> m : all) {
            long time = (Long) m.get("time");
            if ((kind.isEmpty() || kind.equals(m.get("kind"))) && time >= window[0] && time < window[1]) {
                hits.add(m);
            }
        }
        int size = (int) Math.max(1, r.number("pageSize", PAGE_SIZE));
        int from = (int) Math.min(hits.size(), Math.max(0, r.number("pageNum", 0)) * size);
        Map<String, Integer> perDay = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : hits.subList(from, Math.min(hits.size(), from + size))) {
            LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli((Long) m.get("time")), ZONE).withNano(0);
            String monthDay = at.getMonthValue() + "-" + at.getDayOfMonth();
            perDay.merge(monthDay, 1, Integer::sum);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("typeName", m.get("name"));
            row.put("name", m.get("name"));
            row.put("gameName", "");
            row.put("goldCoin", m.get("goldCoin"));
            row.put("status", "1");
            row.put("trn", m.get("trn"));
            row.put("uid", uid);
            row.put("icon", "");
            row.put("betAmount", "0");
            row.put("profitAmount", "0");
            row.put("gmtCreate", at.toLocalTime().toString());
            row.put("gmtAllCreate", at.toLocalDate() + " " + at.toLocalTime());
            row.put("monthDay", monthDay);
            row.put("yearMonthDay", at.toLocalDate().toString());
            rows.add(row);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            days.add(Map.of("dateLabel", e.getKey(), "centerUserAssetsPlusCountVO",
                    Map.of("totalNum", String.valueOf(e.getValue()), "betMoney", "0", "winLose", "0")));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("centerUserAssetsPlusDateVOs", days);
        out.put("centerUserAssetsPlusVOS", rows);
        out.put("groupMonthDay", new ArrayList<>(perDay.keySet()));
        return out;
    }
}
