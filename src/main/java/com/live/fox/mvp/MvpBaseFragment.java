/*
 * Fragment base whose presenter is built by PresenterFactory as a field initializer, before any
 * lifecycle callback. The presenter is notified on attach, gets its view in onCreateView, hears
 * hide and show changes and is released on detach; every call is skipped when the factory returned
 * null.
 */
package com.live.fox.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.fox.base.BaseFragment;
import com.live.fox.base.BasePresenter;
import com.live.fox.mvp.base.MvpView;

public abstract class MvpBaseFragment<P extends BasePresenter> extends BaseFragment implements MvpView {
    /**
     * Runs while the base constructor executes, before subclass fields are initialized, so the
     * factory receives a partly built object.
     */
    protected P presenter = PresenterFactory.create(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (presenter != null) {
            presenter.onFragmentCreate(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.setView(this);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onFragmentDestroy(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (presenter != null) {
            // hidden is passed through unchanged, so true means the fragment has just been hidden.
            presenter.onFragmentVisibilityChanged(this, hidden);
        }
    }

}
