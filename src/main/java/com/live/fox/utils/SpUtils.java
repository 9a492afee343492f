/*
 * Keeps one SpUtils per file name in a synchronized cache. Each instance stores only the name and
 * looks up the SharedPreferences through the application on every call. Writes go through apply,
 * so they are queued for disk rather than written before the method returns.
 */
package com.live.fox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.fox.common.CommonApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Named SharedPreferences files: getInstance(name) opens the file "name" (the no-name instance
 * uses "spUtils"). Reads return the default and writes do nothing while no application exists.
 */
public final class SpUtils {

    private static final String DEFAULT_NAME = "spUtils";
    /**
     * One entry per file name, filled on first request and never emptied.
     */
    private static final Map<String, SpUtils> CACHE = new HashMap<>();

    private final String name;

    private SpUtils(String name) {
        this.name = name;
    }

    public static SpUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized SpUtils getInstance(String name) {
        SpUtils sp = CACHE.get(name);
        if (sp == null) {
            sp = new SpUtils(name);
            CACHE.put(name, sp);
        }
        return sp;
    }

    /** Same as getInstance(name); used for cached server lists. */
    public static SpUtils getCache(String name) {
        return getInstance(name);
    }

    /**
     * Looked up again on each call, so an instance obtained before the application exists starts
     * working once it does.
     */
    private SharedPreferences prefs() {
        Context app = CommonApp.getInstance();
        return app == null ? null : app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public void put(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Falls back to def both when the key is absent and when there is no application.
     */
    public String getString(String key, String def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getString(key, def);
    }

    /** The stored text, or "" when absent. */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Same result as getString(key): the empty string when the key is missing.
     */
    public String get(String key) {
        return getString(key, "");
    }

    public boolean getBoolean(String key, boolean def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getBoolean(key, def);
    }

    public void remove(String key) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    /** Empties the whole file. */
    public void clear() {
        // Removes every key in this file only; other named files are untouched.
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }
}
