/*
 * Keeps the application object and an ordered list of live activities, which the lifecycle
 * callbacks registered by init keep up to date. An activity moves to the end of the list when it
 * is created, started or resumed, and leaves the list when it is destroyed, so the last element is
 * the one most recently brought forward. getApplication throws until init has run, and nothing is
 * tracked before then.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.live.fox.common.CommonApp;

import java.util.LinkedList;

/**
 * App全局工具类
 */
public class AppManager {
    @SuppressLint("StaticFieldLeak")
    private static Application appContext;
    /**
     * Ordered from oldest to newest by last create, start or resume; getActivityStack returns this
     * same list, so callers see and can change its live contents.
     */
    private static final LinkedList<Activity> activityStack = new LinkedList<>();

    /**
     * Only create, start, resume and destroy change the list; pause, stop and save-state do
     * nothing.
     */
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            trackActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            trackActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            trackActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }
    };

    /**
     * Reads resources through CommonApp's instance rather than appContext, so it does not use what
     * init stores.
     */
    public static String getString2(int id) {
        return CommonApp.getInstance().getResources().getString(id);
    }

    /**
     * Activities of the permission activity class are never tracked. An activity already at the
     * end stays put, one elsewhere is moved to the end, and a new one is appended: with [A, B],
     * resuming A gives [B, A] and resuming B leaves it unchanged.
     */
    static void trackActivity(Activity activity) {
        if (activity.getClass() == PermissionUtils.PermissionActivity.class) {
            return;
        }
        if (activityStack.contains(activity)) {
            if (!activityStack.getLast().equals(activity)) {
                activityStack.remove(activity);
                activityStack.addLast(activity);
            }
        } else {
            activityStack.addLast(activity);
        }
    }

    /**
     * Must run before any activity events can be tracked, since registration happens only here.
     */
    public static void init(Context context) {
        appContext = (Application) context.getApplicationContext();
        appContext.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static LinkedList<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Throws a NullPointerException with a message if init has not stored the application yet.
     */
    public static Application getApplication() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }
}
