/*
 * Keeps a process-wide stack of weak references to BaseActivity instances, so the top activity or
 * one of a given class can be found without holding activities in memory. Callers push and remove
 * references themselves. The stack is created lazily on the first push, so before that
 * finishActivity hits a null stack and only logs the exception.
 */
package com.live.fox.app.stack;

import android.app.Activity;
import android.util.Log;

import com.live.fox.rxcommon.base.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityStackManager {
    /**
     * Null until pushActivity first runs; index 0 is the oldest push.
     */
    private Stack<WeakReference<BaseActivity>> activityStack;
    private static ActivityStackManager instance = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }

        return instance;
    }

    /**
     * Null before the first pushActivity, for an empty stack, or when the top entry was collected.
     */
    public BaseActivity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        boolean ret = activityStack.lastElement().get() == null;
        return !ret ? activityStack.lastElement().get() : null;
    }

    public void finishActivity(Class<?> cls) {
        try {
            ListIterator<WeakReference<BaseActivity>> iterator = activityStack.listIterator();

            while (iterator.hasNext()) {
                WeakReference<BaseActivity> ref = iterator.next();
                Activity currentActivity = ref.get();
                if (currentActivity == null) {
                    // Cleared references are pruned while scanning, but only those met before a
                    // match.
                    iterator.remove();
                } else if (currentActivity.getClass() == cls) {
                    iterator.remove();
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("ActivityStackManager",e.getMessage());
        }

    }

    public void pushActivity(WeakReference<BaseActivity> reference) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(reference);
    }

    public void removeActivity(WeakReference<BaseActivity> reference) {
        if (activityStack != null) {
            // WeakReference keeps Object identity equality, so this removes only the very
            // reference instance that was pushed, not another wrapper around the same activity.
            activityStack.remove(reference);
        }

    }
}
