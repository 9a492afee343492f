/*
 * Base activity that owns a presenter made by createPresenter and forwards its own lifecycle to
 * it. Creation calls onCreate and then init, resume maps to onStart, pause to onStop, and destroy
 * to onDestroy followed by detachView. A null presenter aborts onCreate with a
 * NullPointerException carrying a string resource message.
 */
package com.live.fox.base;

import android.app.Activity;
import android.os.Bundle;

import com.live.fox.R;
import com.live.fox.arch.base.MvpPresenter;
import com.live.fox.mvp.base.MvpView;

public abstract class MvpBaseActivity<P extends MvpPresenter<? extends MvpView>> extends BaseActivity{
    protected P presenter;
    //创建P层
    protected abstract P createPresenter();
    //获得P层
    public P getPresenter() {
        return presenter;
    }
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
