package com.live.fox.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
import com.live.fox.ui.login.LoginModeSelActivity;

/**
 * Holds the signed-in user. The user is kept in memory and, as JSON, under "user" in the
 * "userinfo" preferences (next to the token), so it survives restarts. Also fetches and shows the
 * wallet balance.
 */
public final class UserManager {

    private static final String PREFS = "userinfo";
    private static final String KEY_USER = "user";
    private static final String MASK = "******";
    private static final UserManager INSTANCE = new UserManager();

    private static User user;
    /** True while a full-screen game page is open. */
    private static boolean gameMode;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's id, 0 when signed out. */
    public long getUid() {
        User u = getUser();
        return u == null ? 0L : u.getUid();
    }

    /** The signed-in user, read from the preferences on first use; null when signed out. */
    public static synchronized User getUser() {
        if (user == null) {
            String json = SpUtils.getInstance(PREFS).getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = new Gson().fromJson(json, User.class);
                } catch (JsonSyntaxException e) {
                    LogUtils.log("UserManager", "bad stored user: " + e.getMessage());
                }
            }
        }
        return user;
    }

    /** With reload true the stored user is read again instead of the in-memory copy. */
    public static User getUser(boolean reload) {
        if (reload) {
            refreshUser();
        }
        return getUser();
    }

    public static User getUserInfo() {
        return getUser();
    }

    public static User getCurrentUser() {
        return getUser();
    }

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** Same as checkLogin. */
    public static boolean isLogin(Context context) {
        return checkLogin(context);
    }

    /** Same as checkLogin. */
    public static boolean checkUser(Context context) {
        return checkLogin(context);
    }

    /** True when signed in; otherwise opens the login screen and returns false. */
    public static boolean checkLogin(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        if (context != null) {
            LoginModeSelActivity.start(context);
        }
        return false;
    }

    /** Stores the user JSON sent by the server (or built from a changed user). */
    public static synchronized void saveUser(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            User parsed = new Gson().fromJson(json, User.class);
            if (parsed == null) {
                return;
            }
            user = parsed;
            SpUtils.getInstance(PREFS).put(KEY_USER, json);
        } catch (JsonSyntaxException e) {
            LogUtils.log("UserManager", "bad user json: " + e.getMessage());
        }
    }

    public static void saveUserInfo(String json) {
        saveUser(json);
    }

    public static void saveUserJson(String json) {
        saveUser(json);
    }

    private static synchronized void saveUser(User u) {
        user = u;
        SpUtils.getInstance(PREFS).put(KEY_USER, new Gson().toJson(u));
    }

    /** Drops the in-memory copy so the next getUser reads the stored user again. */
    public static synchronized void refreshUser() {
        user = null;
    }

    public static void reloadUser() {
        refreshUser();
    }

    /** Fetches the signed-in user again from the server and stores it. */
    public static void refresh() {
        if (TextUtils.isEmpty(AppConfig.getToken())) {
            return;
        }
        HttpClient.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    saveUser(data);
                }
            }
        });
    }

    /** Forgets the stored user (the tokens stay). */
    public static synchronized void clear() {
        user = null;
        SpUtils.getInstance(PREFS).remove(KEY_USER);
    }

    public static void clearUserInfo() {
        clear();
    }

    /** Signs out: forgets the user and the login tokens. */
    public static void logout() {
        clear();
        AppConfig.clearLoginInfo();
    }

    public static void setGameMode(boolean inGame) {
        gameMode = inGame;
    }

    // ---- balance ----

    /**
     * Shows the stored gold coins in moneyView at once, then asks the server for the balance,
     * stores it on the user and shows it. reload asks the server to count game wallets in first.
     * With isSee false the amount is masked. bonusLayout/bonusView (may be null) show the gift
     * bonus ("caijin") when there is one.
     */
    public static void refreshBalance(Context context, boolean isSee, TextView moneyView,
                                      View bonusLayout, TextView bonusView, boolean reload) {
        User u = getUser();
        if (u == null) {
            return;
        }
        showMoney(moneyView, isSee, u.getGoldCoin());
        HttpClient.getInstance().getUserBalance(u.getUid(), reload, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance data) {
                if (code != 0 || data == null) {
                    if (reload && !TextUtils.isEmpty(msg)) {
                        ToastUtils.showCenteredText(msg);
                    }
                    return;
                }
                double gold = parseAmount(data.getGoldCoin());
                User current = getUser();
                if (current != null) {
                    current.setGoldCoin(gold);
                    saveUser(current);
                }
                showMoney(moneyView, isSee, gold);
                if (bonusLayout != null) {
                    String bonus = data.getGiftCaijinCoin();
                    boolean hasBonus = !TextUtils.isEmpty(bonus) && parseAmount(bonus) > 0;
                    bonusLayout.setVisibility(hasBonus ? View.VISIBLE : View.GONE);
                    if (hasBonus && bonusView != null) {
                        bonusView.setText(isSee ? bonus : MASK);
                    }
                }
            }
        });
    }

    public static void refreshBalance(Context context, TextView moneyView, boolean reload) {
        refreshBalance(context, true, moneyView, null, null, reload);
    }

    public static void updateBalance(Context context, TextView moneyView, boolean reload) {
        refreshBalance(context, true, moneyView, null, null, reload);
    }

    public static void showBalance(Context context, TextView moneyView, boolean reload) {
        refreshBalance(context, true, moneyView, null, null, reload);
    }

    public static void loadBalance(Context context, TextView moneyView, boolean reload) {
        refreshBalance(context, true, moneyView, null, null, reload);
    }

    public static void updateGoldCoin(Context context, TextView moneyView, boolean reload) {
        refreshBalance(context, true, moneyView, null, null, reload);
    }

    public static void loadGoldCoin(Context context, TextView moneyView, boolean reload) {
        refreshBalance(context, true, moneyView, null, null, reload);
    }

    public static void updateMoney(Context context, TextView moneyView, boolean reload) {
        refreshBalance(context, true, moneyView, null, null, reload);
    }

    private static void showMoney(TextView moneyView, boolean isSee, double gold) {
        if (moneyView != null) {
            moneyView.setText(isSee ? NumberFormatUtils.trimTrailingZeros(gold) : MASK);
        }
    }

    private static double parseAmount(String amount) {
        try {
            return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
