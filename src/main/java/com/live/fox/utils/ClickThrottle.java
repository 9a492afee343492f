/*
 * Throttles taps by comparing System.currentTimeMillis() with the time of the last accepted tap
 * kept in static fields; a check returns true to reject a tap, and only an accepted tap moves its
 * stored time, so each window counts from the last accepted tap, not the last attempt. Six checks,
 * with windows of 100, 1500 or 3000 ms or a caller value, share lastClickTime, so a tap accepted
 * by one of them starts the window for all six. The double-click, custom-interval and 500 ms
 * checks each keep their own time.
 */
package com.live.fox.utils;

import com.live.fox.R;
import com.live.fox.common.CommonApp;

/**
 * ClickThrottle 提供静态方法用于检测快速或重复点击，常用于界面交互中的节流控制。
 */
public class ClickThrottle {
    /**
     * Start of the current double-click window, 0 until isDoubleClick first runs; no other method
     * reads it.
     */
    private static long lastSingleClickTime = 0;

    /**
     * Last accepted tap for the six shared checks; while it is 0 each of them accepts.
     */
    private static long lastClickTime = 0;
    /**
     * Last accepted call of isRepeatedWithin; unlike the other times it is not tested for 0.
     */
    private static long lastCustomClickTime = 0;

    /**
     * 判断用户是否执行了双击操作。
     * <p>
     * 当在 2000 毫秒内第二次调用此方法时，返回 true，视为双击；否则返回 false 并更新点击时间。
     *
     * @return 如果检测到双击返回 true，否则返回 false。
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // The first call ever only records the time, so a lone tap never counts as a double click.
        if (lastSingleClickTime == 0) {
            lastSingleClickTime = currentTime;
            return false;
        }

        // The start is kept on true, so every call within 2000 ms of it returns true: taps at 0,
        // 1500 and 1900 ms give false, true, true, and a tap at 2500 ms gives false and becomes
        // the new start.
        if (currentTime - lastSingleClickTime < 2000) {
            return true;
        } else {
            lastSingleClickTime = currentTime;
            return false;
        }
    }

    /**
     * 判断是否为重复点击（两次点击间隔小于最小间隔）
     *
     * @param minInterval 点击判定阈值，单位毫秒
     * @return true:重复点击，false:新点击
     */
    public static boolean isRepeatClick(long minInterval) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        // diff must be positive, so a call in the same millisecond (diff 0) is accepted and
        // overwrites the time. With minInterval 1000 and a tap accepted at t, calls at t+400 and
        // t+999 are rejected and t+1000 is accepted.
        if (lastClickTime != 0 && 0< diff && diff < minInterval) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }



    /**
     * 判断是否存在快速点击。
     *
     * @param showToast 是否在检测到快速点击时显示提示
     * @return true表示检测到快速点击，false表示未检测到
     */
    public static boolean checkFastClickWithToast(boolean showToast){
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        // The toast appears only on a rejected tap and only when showToast is true.
        if (lastClickTime != 0 && 0< diff && diff < 1500) {
            if (showToast) {
                ToastUtils.showCenteredText(CommonApp.getInstance().getString(R.string.fast_click));
            }
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }


    /**
     * 快速点击判定
     * @return true:快速点击，false:正常点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        if (lastClickTime != 0 && 0< diff && diff < 1500) {
            return true;
        } else {
            // Steady taps every 1000 ms alternate: accepted at 0, rejected at 1000, accepted at
            // 2000.
            lastClickTime = currentTime;
            return false;
        }
    }
    /**
     * 快速点击判定
     * @return true:快速点击，false:正常点击
     * @param showToast 是否在检测到快速点击时显示提示
     */
    public static boolean checkFastClickSilent(boolean showToast) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        if (lastClickTime != 0 && 0< diff && diff < 1500) {
            if (showToast) {
                ToastUtils.showCenteredText(CommonApp.getInstance().getString(R.string.fast_click));
            }
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }


    /**
     * 判断是否在指定的时间间隔内重复点击
     * @param interval 时间间隔阈值（毫秒）
     * @return true - 间隔内重复点击，false - 不视为重复点击
     */
    public static boolean isRepeatedWithin(long interval) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastCustomClickTime;
        // While the time is still 0, diff is the whole epoch time, so the first call passes for
        // any smaller interval.
        if (0 < diff && diff < interval) {
            return true;
        } else {
            lastCustomClickTime = currentTime;
            return false;
        }
    }

    /**
     * 判断当前点击是否过于频繁，若距离上一次有效点击时间小于3000ms，则提示并返回true。
     * @return true表示点击过于频繁，false表示可接受
     */
    public static boolean isTooFrequent() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        // Tested against the shared time, so a tap accepted by isFastClick 2 s earlier makes this
        // return true and show the toast.
        if (lastClickTime != 0 && diff > 0 && diff < 3000) {
            ToastUtils.showCenteredText(CommonApp.getInstance().getString(R.string.fast_click));
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * 检测当前触发是否属于抖动（极短时间内的快速触发）。
     *
     * @return 如果距离上次触发在 0~100 毫秒之间，返回 true；否则更新触发时间并返回 false。
     */
    public static boolean isDebounced() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        // Any tap 100 ms or more after the last accepted one passes and also restarts the 1500 ms
        // and 3000 ms windows of the other shared checks.
        if (lastClickTime != 0 && diff > 0 && diff < 100) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * Kept apart from lastClickTime, so this 500 ms window neither moves nor depends on the shared
     * checks.
     */
    private static long lastShortClickTime = 0;

    /**
     * Like isFastClick with a shorter 500 ms window and its own timestamp.
     */
    public static boolean isFastClickShort() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastShortClickTime;
        if (lastShortClickTime != 0 && 0 < diff && diff < 500) {
            return true;
        }
        lastShortClickTime = currentTime;
        return false;
    }
}
