/*
 * Generic presenter base that holds a model and a view for subclasses and offers empty lifecycle
 * hooks for activities and fragments. Subclasses assign the model, and the view arrives only
 * through setView, so both stay null until then. None of the hooks is called from within this
 * class.
 */
package com.live.fox.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.live.fox.mvp.base.MvpView;
import com.live.fox.mvp.MvpBaseModel;

/**
 * p 层了解的生命周期原理
 */
public abstract class BasePresenter <M extends MvpBaseModel, V extends MvpView> {

    protected M model;
    protected V view;

    public BasePresenter() {
    }

    /**
     * Replaces any earlier view without notifying it.
     */
    public void setView(V view) {
        this.view = view;
    }


    /**
     * activity生命周期对应
     */
    public void onActivityCreate(Activity target) {
    }


    /**
     * fragment的生命周期对应
     */
    public void onFragmentCreate(Fragment target) {

    }

    /**
     * fragment的生命周期对应
     */
    public void onFragmentVisibilityChanged(Fragment target, boolean isVisibleToUser) {

    }


    /**
     * activity生命周期对应
     */
    public void onActivityDestroy(Activity target) {

    }


    /**
     * fragment的生命周期对应
     */
    public void onFragmentDestroy(Fragment target) {

    }


    /**
     * activity生命周期对应
     */
    public void onActivityPause(Activity target) {

    }


    /**
     * fragment的生命周期对应
     */
    public void onFragmentPause(Fragment target) {

    }

    /**
     * acitity生命周期对应
     */
    public void onActivityResume(Activity target) {

    }

}
