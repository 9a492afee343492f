/*
 * Finishes and looks up activities through the stack kept by AppManager, walking it by index from
 * the top down. Finishing can skip the exit transition or keep one class, and clearing always
 * keeps any MainActivity. The current activity is the stack's last entry. When that entry is null,
 * a reflective read of the framework's ActivityThread finds the first unpaused activity and passes
 * it to AppManager.trackActivity.
 */
package com.live.fox.utils;

import android.app.Activity;

import com.live.fox.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public final class ActivityUtils {

    /** Gives a plain page the app's transparent status bar. */
    public static void setup(Activity activity) {
        StatusBarUtils.setup(activity);
    }

    public static List<Activity> getActivities() {
        return AppManager.getActivityStack();
    }

    /**
     * With force false the finish is followed by overridePendingTransition(0, 0), so the page
     * closes with no animation; with force true the default transition plays.
     */
    public static void finishActivity(Activity activity, boolean force) {
        activity.finish();
        if (!force) {
            activity.overridePendingTransition(0, 0);
        }
    }


    /** Finishes every tracked activity of class cls. */
    public static void finishActivity(Class<?> cls) {
        List<Activity> activities = AppManager.getActivityStack();
        // Indexing from the end keeps the indices still to visit valid if finishing removes
        // entries; matching is by exact class, so subclasses of cls are left open.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                finishActivity(activities.get(i), false);
            }
        }
    }


    public static void finishActivitiesExceptClass(Class<?> cls) {
        finishActivitiesExcept(cls, false);
    }


    public static void finishActivitiesExcept(Class<?> cls, boolean force) {
        List<Activity> activities = AppManager.getActivityStack();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // MainActivity and its subclasses survive through instanceof, while cls must match
            // exactly; e.g. with cls = A, an A stays but a subclass of A is finished.
            if (!activity.getClass().equals(cls) && !(activity instanceof MainActivity)) {
                finishActivity(activity, force);
            }
        }
    }


    public static Activity getCurrentActivity() {
        // An empty stack returns null at once, without trying the reflective lookup.
        if (!AppManager.getActivityStack().isEmpty()) {
            Activity activity = AppManager.getActivityStack().getLast();
            if (activity != null) {
                return activity;
            }
            // Reached only when the stack's last entry is null: reads ActivityThread's private
            // mActivities map and returns the first record whose paused flag is false, after
            // registering it with AppManager.trackActivity; the listed reflection failures are
            // printed and end in null.
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
                activitiesField.setAccessible(true);
                Map activities = (Map) activitiesField.get(activityThread);
                if (activities == null) return null;
                for (Object activityRecord : activities.values()) {
                    Class activityRecordClass = activityRecord.getClass();
                    Field pausedField = activityRecordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityRecord)) {
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        activity = (Activity) activityField.get(activityRecord);
                        AppManager.trackActivity(activity);
                        return activity;
                    }
                }
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** The activity on top of the tracked stack, or null. */
    public static Activity getTopActivity() {
        return getCurrentActivity();
    }
}
