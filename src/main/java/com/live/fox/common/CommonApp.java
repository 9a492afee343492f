package com.live.fox.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.telephony.PhoneStateListener;

import com.live.fox.AppState;
import com.live.fox.cache.AppInitializer;
import com.live.fox.cache.InitTask;
import com.live.fox.utils.AppManager;

import java.lang.ref.WeakReference;

/**
 * The Application: runs the start-up initializers, owns the floating live window, and tracks
 * whether the app is in front, which screen is current, and whether a screen was opened from
 * outside (e.g. a push) while the app sat in the background.
 */
public class CommonApp extends Application {

    private static CommonApp instance;

    /** Call-state listener bound to the playing player (kept so it is not collected). */
    public static PhoneStateListener phoneListener;
    /** Name of the lottery period shown last. */
    public static String lastLogTag = "";
    /** End of the running lottery countdown, in elapsedRealtime milliseconds. */
    public static long startTime;
    /** Seconds left of the lottery countdown when it was last announced. */
    public static int phoneState;
    /**
     * True when a screen was opened from outside while the app was in the background; screens
     * opened that way return to {@link #activityRef} on back. Cleared when that screen is back.
     */
    public static boolean isBackgroundChecked;
    /** Screen that was in front when the app went to the background. */
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
    /** Set when the live room is reopened from the float window. */
    public static boolean isFirstLaunch;

    private FloatView floatView;
    private int startedCount;
    private boolean changingConfiguration;

    public static CommonApp getInstance() {
        return instance;
    }

    public FloatView getFloatView() {
        if (floatView == null) {
            floatView = new FloatView(this);
        }
        return floatView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppManager.init(this);
        registerActivityLifecycleCallbacks(new Tracker());
        new InitTask(new AppInitializer(), this).run();
    }

    /** Keeps AppState's foreground flags, the background entry flag and the float window. */
    private final class Tracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (startedCount == 0 && activityRef.get() != null) {
                isBackgroundChecked = true;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (changingConfiguration) {
                changingConfiguration = false;
            } else {
                startedCount++;
            }
            AppState.isForeground = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppState.currentActivity = activity;
            if (activity == activityRef.get()) {
                isBackgroundChecked = false;
            }
            getFloatView().onForegroundChanged(true, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                changingConfiguration = true;
                return;
            }
            startedCount = Math.max(0, startedCount - 1);
            if (startedCount == 0) {
                AppState.isForeground = false;
                activityRef = new WeakReference<>(activity);
                isBackgroundChecked = false;
                getFloatView().onForegroundChanged(false, activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (AppState.currentActivity == activity) {
                AppState.currentActivity = null;
            }
        }
    }
}
