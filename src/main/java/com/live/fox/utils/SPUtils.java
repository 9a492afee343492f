package com.live.fox.utils;

/**
 * Second name for the named preferences files; everything is read through SpUtils.
 */
public final class SPUtils {

    private final SpUtils delegate;

    private SPUtils(SpUtils delegate) {
        this.delegate = delegate;
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(SpUtils.getInstance(name));
    }

    public String getString(String key, String def) {
        return delegate.getString(key, def);
    }
}
