/*
 * Head-style activity base that creates its presenter through PresenterFactory in onCreate and
 * relays lifecycle events to it. Its code matches MvpBaseActivity, and every relay is skipped when
 * no presenter was produced.
 */
package com.live.fox.mvp;

import android.os.Bundle;

import com.live.fox.base.BaseHeadActivity;
import com.live.fox.base.BasePresenter;
import com.live.fox.mvp.base.MvpView;

public class MvpBaseHeadActivity<P extends BasePresenter> extends BaseHeadActivity implements MvpView {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate; the view is set before onActivityCreate so the presenter can
        // use it during that call.
        presenter = PresenterFactory.create(this);
        if (presenter != null) {
            presenter.setView(this);
            presenter.onActivityCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onActivityDestroy(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (presenter != null) {
            presenter.onActivityPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.onActivityResume(this);
        }
    }

}
