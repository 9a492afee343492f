package com.live.fox.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.BaseDnsEntity;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.HomeColumn;
import com.live.fox.entity.User;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings and login state, kept in the "appconfig" preferences (the token in "userinfo",
 * where web links read it), plus read access to the server configuration: the JSON that
 * DataCache.saveBaseInfo stores, read by field name.
 */
public class AppConfig {

    /** System property that overrides the backend base URL (e.g. for tests or a local server). */
    public static final String BASE_URL_PROPERTY = "livefox.baseUrl";
    /** System property that overrides the translation service's address (e.g. for tests or a local server). */
    public static final String TRANSLATE_URL_PROPERTY = "livefox.translateUrl";
    /** Base URL used when neither the property nor the preferences name one. */
    private static final String DEFAULT_BASE_URL = "https://gateway.example";

    private static final String PREFS = "appconfig";
    private static final String USER_PREFS = "userinfo";

    private static SharedPreferences prefs() {
        CommonApp app = CommonApp.getInstance();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getString(key, def);
    }

    private static void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    private static boolean getBoolean(String key, boolean def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    // ---- server configuration ----

    private static JsonObject serverConfig() {
        String json = SpUtils.getInstance("baseinfo").getString("baseinfo", "");
        try {
            JsonElement element = TextUtils.isEmpty(json) ? null : JsonParser.parseString(json);
            if (element != null && element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // a broken cache reads as empty
        }
        return new JsonObject();
    }

    /** A value of the cached server configuration as text, or def when absent. */
    public static String getServerValue(String key, String def) {
        JsonElement value = serverConfig().get(key);
        if (value == null || value.isJsonNull()) {
            return def;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * Backend base URL without a trailing "/": the system property livefox.baseUrl, else the
     * "baseUrl" preference, else the default.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = getString("baseUrl", "");
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** Domain serving the picture manifests; the base URL when the server names none. */
    public static String getApiDomain() {
        return getServerValue("apiDomain", getBaseUrl());
    }

    public static String getGameBaseUrl() {
        return getServerValue("gameBaseUrl", "");
    }

    public static String getImageDomain() {
        return getServerValue("imageDomain", "");
    }

    public static String getShareUrl() {
        return getServerValue("shareUrl", "");
    }

    public static String getServiceUrl() {
        return getServerValue("serviceUrl", "");
    }

    public static String getUpdateUrl() {
        return getServerValue("updateUrl", "");
    }

    /** Address of the translation service (Cloud Translation v2 unless the property names another). */
    public static String getTranslateUrl() {
        return System.getProperty(TRANSLATE_URL_PROPERTY, "https://translation.googleapis.com/language/translate/v2");
    }

    public static String getTranslateApiKey() {
        return getServerValue("translateApiKey", "");
    }

    /** USDT rate in local currency as text ("" when unknown). */
    public static String getUsdtRate() {
        return getServerValue("usdtRate", "");
    }

    public static String getRechargeGiftSwitch() {
        return getServerValue("rechargeGiftSwitch", "0");
    }

    /** 0 hides sharing. */
    public static int getShareSwitch() {
        try {
            return Integer.parseInt(getServerValue("shareSwitch", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Key the third-party account binding (type 3) opens with. */
    public static String getBindConfig() {
        return getServerValue("bindConfig", "");
    }

    /** HTTP-DNS settings, read from the same-named fields of the server configuration. */
    public static BaseDnsEntity getBaseDns() {
        BaseDnsEntity dns = new Gson().fromJson(serverConfig(), BaseDnsEntity.class);
        return dns == null ? new BaseDnsEntity() : dns;
    }

    // ---- resolved stream hosts ----

    public static void saveV4PushIps(List<String> ips) {
        putString("v4PushIps", new Gson().toJson(ips));
    }

    public static void saveV4PlayIps(List<String> ips) {
        putString("v4PlayIps", new Gson().toJson(ips));
    }

    /** Resolved play hosts, else the resolved push hosts; never null. */
    public static List<String> getDnsHosts() {
        List<String> hosts = GsonUtils.parseList(getString("v4PlayIps", "[]"), String[].class);
        if (hosts == null || hosts.isEmpty()) {
            hosts = GsonUtils.parseList(getString("v4PushIps", "[]"), String[].class);
        }
        return hosts == null ? new ArrayList<>() : hosts;
    }

    // ---- login state ----

    public static String getToken() {
        return SpUtils.getInstance(USER_PREFS).getString("token", "");
    }

    public static void setToken(String token) {
        SpUtils.getInstance(USER_PREFS).put("token", token == null ? "" : token);
    }

    public static void saveToken(String token) {
        setToken(token);
    }

    public static void clearToken() {
        setToken("");
    }

    public static void setImToken(String imToken) {
        SpUtils.getInstance(USER_PREFS).put("imToken", imToken == null ? "" : imToken);
    }

    public static void saveImToken(String imToken) {
        setImToken(imToken);
    }

    /** Drops the login and chat tokens. */
    public static void clearLoginInfo() {
        clearToken();
        setImToken("");
    }

    public static void clearLoginState() {
        clearLoginInfo();
    }

    public static void setUserType(String userType) {
        putString("userType", userType);
    }

    public static void saveUser(User user) {
        UserManager.saveUser(new Gson().toJson(user));
    }

    // ---- device and install ----

    public static String getUdid() {
        return getString("udid", "");
    }

    public static void setUdid(String udid) {
        putString("udid", udid);
    }

    /** Inviter uid from the install link. */
    public static String getPuid() {
        return getString("puid", "");
    }

    public static void setPuid(String puid) {
        putString("puid", puid);
    }

    public static void setAgentId(String agentId) {
        putString("agentId", agentId);
    }

    /** Agent code from the install link, prefilled at sign-up. */
    public static String getAgentCode() {
        return getString("agentId", "");
    }

    /** Distribution channel of this build; "2" is Google Play. */
    public static String getChannel() {
        return getString("channel", "1");
    }

    public static String getLanguage() {
        return getString("language", "");
    }

    public static void setLanguage(String language) {
        putString("language", language);
    }

    public static void setKeyboardHeight(int height) {
        putString("keyboardHeight", String.valueOf(height));
    }

    // ---- screen settings ----

    /** Chosen stream quality title ("" = not chosen yet). */
    public static String getHd() {
        return getString("hd", "");
    }

    public static void saveHd(String hd) {
        putString("hd", hd);
    }

    /** Search words, comma separated, newest first. */
    public static String getSearchHistory() {
        return getString("searchHistory", "");
    }

    public static void setSearchHistory(String history) {
        putString("searchHistory", history);
    }

    /** "Do not show the notice again" box of the notice dialog. */
    public static boolean isNoticeChecked() {
        return getBoolean("noticeChecked", false);
    }

    public static void setNoticeChecked(boolean checked) {
        putBoolean("noticeChecked", checked);
    }

    /** When the box was ticked, in seconds. */
    public static long getNoticeCheckTime() {
        try {
            return Long.parseLong(getString("noticeCheckTime", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setNoticeCheckTime(long seconds) {
        putString("noticeCheckTime", String.valueOf(seconds));
    }

    /** Swipe hint of the live room, shown once. */
    public static boolean shouldShowHand() {
        return getBoolean("showHand", true);
    }

    public static void setShowHand(boolean show) {
        putBoolean("showHand", show);
    }

    public static boolean isShowVideoGuide() {
        return getBoolean("showVideoGuide", true);
    }

    public static void setShowVideoGuide(boolean show) {
        putBoolean("showVideoGuide", show);
    }

    /** Cached home tabs; empty until loaded. */
    public static List<HomeColumn> getHomeColumns() {
        List<HomeColumn> columns = GsonUtils.parseList(getString("homeColumns", "[]"), HomeColumn[].class);
        return columns == null ? new ArrayList<>() : columns;
    }

    public static void setHomeColumns(List<HomeColumn> columns) {
        putString("homeColumns", new Gson().toJson(columns));
    }

    /** Every game of the cached game columns. */
    public static List<GameItem> getGameList() {
        List<GameItem> games = new ArrayList<>();
        for (GameColumn column : DataCache.getGames()) {
            if (column.getList() != null) {
                games.addAll(column.getList());
            }
        }
        return games;
    }

    // ---- betting chips, per lottery ----

    public static int getChipIndex(String lottery) {
        try {
            return Integer.parseInt(getString("chipIndex_" + lottery, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void saveChipIndex(String lottery, int index) {
        putString("chipIndex_" + lottery, String.valueOf(index));
    }

    /** Amount of the custom (last) chip. */
    public static String getCustomChipValue(String lottery) {
        return getString("chipValue_" + lottery, "");
    }

    public static void saveChipValue(String lottery, String value) {
        putString("chipValue_" + lottery, value);
    }

    public static int getSavedChipIndex(String lottery) {
        return getChipIndex(lottery);
    }

    public static String getSavedChipValue(String lottery) {
        return getCustomChipValue(lottery);
    }
}
