/*
 * Single-method callback that the slide-in animations invoke when they end.
 */
package com.live.fox.utils;

public  interface FinishCallback {
    /**
     * 动画完成时触发的回调
     */
    void onFinished();
}
