package com.live.fox.utils.n1;

/**
 * Callback基类，实现了部分方法
 */
public abstract class BaseCallback<T> implements Callback<T> {
    /**
     * 开始
     */
    public void onStart() {
    }

    /**
     * 更新进度
     */
    public void onProgress(int progress) {
    }

    /**
     * 完成
     */
    public abstract void onSuccess(T path);
}
