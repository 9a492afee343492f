/*
 * Activity base that gets its presenter from PresenterFactory in onCreate and forwards the create,
 * resume, pause and destroy events to it. Each forward is skipped when the factory returned null,
 * so subclasses without a presenter still run.
 */
package com.live.fox.mvp;

import android.os.Bundle;

import com.live.fox.base.BaseHeadActivity;
import com.live.fox.base.BasePresenter;
import com.live.fox.mvp.base.MvpView;

public class MvpBaseActivity<P extends BasePresenter> extends BaseHeadActivity implements MvpView {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate; setView comes before onActivityCreate so the presenter
        // already holds its view when told of creation.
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
