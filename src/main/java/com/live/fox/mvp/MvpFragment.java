/*
 * Fragment base that forwards lifecycle callbacks to a presenter built by PresenterFactory in the
 * constructor: attach, view creation (which also attaches the view), detach and hidden-state
 * changes. Every forward is skipped when the factory returned null, and each one runs after the
 * superclass call.
 */
package com.live.fox.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.live.fox.base.BaseFragment;
import com.live.fox.base.BasePresenter;
import com.live.fox.common.view.MvpView;

/**
 * 功能简述: 自定义 BaseFragment
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements MvpView {

    protected P presenter;

    public MvpFragment() {
        presenter = PresenterFactory.create(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (presenter != null) {
            // The cast selects the presenter's androidx Fragment overload.
            presenter.onAttach((Fragment) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter != null) {
            // Runs each time the view is created, so a recreated view is attached again.
            presenter.onCreateView(this);
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onDetach(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            presenter.onHiddenChanged(this, hidden);
        }
    }
}
