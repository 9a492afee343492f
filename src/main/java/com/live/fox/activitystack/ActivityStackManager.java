/*
 * Keeps one process-wide stack of weak references to BaseActivity instances, so callers can get
 * the most recently pushed activity or finish one by its class. The stack is created on the first
 * pushActivity call, and getTopActivity returns null before then. Weak references let activities
 * that have been collected drop out, and finishActivity removes cleared entries it passes while
 * scanning.
 */
package com.live.fox.activitystack;

import android.app.Activity;
import android.util.Log;

import com.live.fox.rxcommon.base.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityStackManager {

  private static ActivityStackManager instance = new ActivityStackManager();

  /**
   * Null until the first pushActivity call; the last element is the most recent push.
   */
  private Stack<WeakReference<BaseActivity>> activities;

  private ActivityStackManager() {
  }

  public static ActivityStackManager getInstance() {
    if (instance == null) {
      instance = new ActivityStackManager();
    }
    return instance;
  }

  public BaseActivity getTopActivity() {
    if (activities == null || activities.isEmpty()) {
      return null;
    }
    // Only the top entry is checked: if its referent was collected this returns null even when
    // older entries are still alive.
    Activity activity = activities.lastElement().get();
    if (activity == null) {
      return null;
    } else {
      return activities.lastElement().get();
    }
  }

  //结束指定类的Activity
  public void finishActivity(Class<?> cls) {
    try {
      // Scans from the oldest entry upward, so only the oldest matching activity is finished;
      // cleared entries met before it are removed on the way.
      ListIterator<WeakReference<BaseActivity>> iterator = this.activities.listIterator();
      while (iterator.hasNext()) {
        WeakReference<BaseActivity> weakReference = iterator.next();
        Activity activity = weakReference.get();
        if (activity == null) {
          iterator.remove();
          continue;
        }
        if (activity.getClass() == cls) {
          iterator.remove();
          if (activity != null) {
            activity.finish();
          }
          break;
        }
      }
    } catch (Exception e) {
      Log.e("ActivityStackManager", e.getMessage());
    }
  }

  /**
   * 压入当前页面
   */
  public void pushActivity(WeakReference<BaseActivity> activity) {
    if (activities == null) {
      activities = new Stack<>();
    }
    activities.add(activity);
  }

  public void removeActivity(WeakReference<BaseActivity> activity) {
    if (activities != null) {
      // Stack.remove uses equals, and WeakReference keeps Object identity equality, so the same
      // reference object given to pushActivity must be passed here.
      activities.remove(activity);
    }
  }
}
