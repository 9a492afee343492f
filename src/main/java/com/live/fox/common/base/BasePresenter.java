package com.live.fox.common.base;

import com.live.fox.arch.base.MvpPresenter;
import com.live.fox.mvp.base.MvpView;

/**
 * One-argument presenter base (view type only) used by the noble screens.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {
}
