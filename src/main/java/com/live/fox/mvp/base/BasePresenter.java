/*
 * Base presenter that holds its MVP view in a field set by attachView and cleared by detachView.
 * Subclasses implement init and getContext and may override the empty lifecycle hooks. Callbacks
 * should check isViewAttached first, because view is null before attach and after detach.
 */
package com.live.fox.mvp.base;

import android.app.Activity;

import com.live.fox.utils.LogUtils;

/**
 * Presenter基类
 */
public abstract class BasePresenter<V extends MvpView> {

    protected V view;

    public BasePresenter() {

    }

    public void onCreate(Activity activity) {
    }

    public abstract void init();

    /**
     * 将View和Presenter绑定
     *
     * @param view void
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 解除View和Presenter的绑定
     */
    public void detachView() {
        LogUtils.log("detachView");
        if (this.view != null) {
            this.view = null;
        }
    }

    /**
     * 判断View和Presenter是否绑定
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public abstract void getContext();

}
