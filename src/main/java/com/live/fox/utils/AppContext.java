package com.live.fox.utils;

import android.app.Application;

import com.live.fox.common.CommonApp;

/**
 * The application object under another name; delegates to CommonApp.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Application getApp() {
        return CommonApp.getInstance();
    }
}
