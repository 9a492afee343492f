/*
 * Reads and writes the preferences file "Config" through a lazily created singleton; each call
 * picks the typed SharedPreferences method from the runtime class of the default or value object.
 * The preferences and one editor live in static fields set by the constructor, that editor is
 * reused by every putValue, and each putValue saves at once through EditorCompat.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 该工具类用于读取和存储数据到用户配置文件
 */
public class PrefsHelper {
    private static PrefsHelper instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    PrefsHelper(Context ctx) {
        preferences = ctx.getSharedPreferences("Config",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    //获取对应的实例,使用PrefsHelper.getInstance(this)来获取
    public static PrefsHelper getInstance(Context context) {
        // The first caller's context opens the file; contexts passed later are ignored.
        if (instance == null) {
            instance = new PrefsHelper(context);
        }

        return instance;
    }

    public Object getValue(String key, Object defaultObject) {
        // Only Integer, Boolean, String, Float and Long defaults are handled; any other type, such
        // as Double, returns null, and a null default throws NullPointerException.
        String type = defaultObject.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            // A key stored with another type makes the typed getter throw ClassCastException.
            return preferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("String".equals(type)) {
            return preferences.getString(key, (String) defaultObject);
        } else if ("Float".equals(type)) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public void putValue(String key, Object value) {
        // A value of another type writes nothing, but commitEditor still runs and saves whatever
        // is pending on the shared editor.
        String type = value.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        EditorCompat.commitEditor(editor);
    }
}
