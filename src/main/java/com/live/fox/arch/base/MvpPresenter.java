package com.live.fox.arch.base;

import com.live.fox.mvp.base.BasePresenter;
import com.live.fox.mvp.base.MvpView;

/**
 * Presenter driven by base.MvpBaseActivity (create, start, stop, destroy, detach).
 */
public abstract class MvpPresenter<V extends MvpView> extends BasePresenter<V> {
}
