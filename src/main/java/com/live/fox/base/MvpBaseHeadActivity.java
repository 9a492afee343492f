/*
 * Base activity that creates a presenter through createPresenter and forwards lifecycle events to
 * it. Create maps to onCreate and then init, resume to onStart, pause to onStop, and destroy to
 * onDestroy followed by detachView. It extends BaseActivity directly, so it sets up no header, and
 * a null presenter throws during onCreate.
 */
package com.live.fox.base;

import android.app.Activity;
import android.os.Bundle;

import com.live.fox.R;
import com.live.fox.arch.base.MvpPresenter;

public abstract class MvpBaseHeadActivity<P extends MvpPresenter> extends BaseActivity {
    protected P presenter;
    //创建P层
    protected abstract P createPresenter();

    //Activity创建时创建Presenter
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter assigned before super.onCreate is kept, and createPresenter is not called.
        if (presenter==null){
            presenter=createPresenter();
        }
        // 必须保证P不为空
        if (presenter==null){
            throw new NullPointerException(getString(R.string.exception_throw));
        }else {
            presenter.onCreate((Activity) this);
            presenter.init();
        }
    }
    //销毁时Presenter解绑View
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Runs before detachView, so the presenter's onDestroy still sees its view attached.
            presenter.onDestroy(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onStop(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onStart(this);
        }
    }
}
