/*
 * Fragment counterpart of the base activity. initView installs a RefreshStatusViewManager whose
 * callbacks lead to retry hooks that reload through initData. It adds an Actionbar that is hidden
 * by default, with its buttons dispatched through onClick, then binds ButterKnife and runs
 * initListeners, initViews and initData in that order. The lifecycle overrides feed FragmentEvent
 * values into a BehaviorSubject for RxLifecycle binding. ButterKnife and EventBus are released in
 * onDestroyView, the loading dialog in onDestroy.
 */
package com.live.fox.rxcommon.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.rxcommon.base.status.RefreshStatusViewManager;
import com.live.fox.rxcommon.base.status.StatusViewManager;
import com.live.fox.rxcommon.widget.Actionbar;
import com.live.fox.rxcommon.widget.StateListener;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends StatusBarFragment
        implements View.OnClickListener, LifecycleProvider<FragmentEvent> {
    /**
     * Replays the latest event to new subscribers; every lifecycle override below feeds it.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set by bindButterKnife and released by unbindButterKnife from onDestroyView.
     */
    private Unbinder unbinder;

    private Actionbar actionBar;

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Each start event is paired with its matching end event; for example, a stream bound
        // after CREATE_VIEW ends at DESTROY_VIEW, and one bound after RESUME ends at PAUSE.
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    private OnReadyListener readyListener;

    @Override
    public void initView(Bundle savedInstanceState) {
        // getContext is used throughout, so this needs the fragment to be attached.
        RefreshStatusViewManager manager = new RefreshStatusViewManager(getContext());
        manager.setOnLoadListener(new StateListener() {
            @Override
            public void onInit() {
                onLoadRetry();
            }

            @Override
            public void onShow() {
                onPageReload();
            }

            @Override
            public void onHide() {
                onErrorRetry();
            }

            @Override
            public void onDismiss() {
                onEmptyRetry();
            }

            @Override
            public void onError() {
                onNetRetry();
            }
        });
        // This goes through the override below, which replaces this listener only if the existing
        // container is also a RefreshStatusViewManager.
        setStatusViewContainer(manager);
        actionBar = new Actionbar(getContext());
        addToActionBar(actionBar);
        setActionBarBackground(ContextCompat.getColor(getContext(), R.color.white));
        setStatusBarBackground(ContextCompat.getColor(getContext(), R.color.white));
        // Unlike the activity, the title bar starts hidden; a fragment that wants it must show it
        // itself.
        hideActionBar();
        actionBar.getIvBack().setOnClickListener(this);
        actionBar.getIvClose().setOnClickListener(this);
        actionBar.getTvTitle().setOnClickListener(this);
        actionBar.getTvRight().setOnClickListener(this);
        actionBar.getTvRighImg().setOnClickListener(this);
        actionBar.getTvRighImg().setVisibility(View.GONE);
        actionBar.getTvRight().setVisibility(View.GONE);
        actionBar.getRightImg2().setOnClickListener(this);
        // Binding runs after the action bar has been added and against the fragment's root view.
        bindButterKnife(getRootView());
        initListeners();
        hideStatusBar();
        // 初始化视图
        initViews();
        // initData serves both as the first load, run after the views exist, and as the target of
        // every retry hook.
        initData();

        // The ready callback fires only after initData has started the first load.
        if (readyListener != null) {
            readyListener.onReady();
        }
        // Registration here is paired with unregistration in onDestroyView, so it follows the
        // view's lifetime rather than the fragment's.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setStatusViewContainer(StatusViewManager statusViewManager) {
        // When both the old and the new container are refresh managers, the old listener is
        // carried over and overwrites the new manager's own listener.
        if (getStatusViewContainer() instanceof RefreshStatusViewManager
                && statusViewManager instanceof RefreshStatusViewManager) {
            StateListener listener =
                    ((RefreshStatusViewManager) getStatusViewContainer()).getLoadListener();
            ((RefreshStatusViewManager) statusViewManager).setOnLoadListener(listener);
        }
        super.setStatusViewContainer(statusViewManager);
    }

    /**
     * Network, empty, error and load retries all reload through initData; onPageReload is empty by
     * default.
     */
    protected void onNetRetry() {
        initData();
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    public void bindButterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    public void onBackClick(View view) {
    }

    public void onCloseClick(View view) {

    }

    public void onRightImgClick(View view) {

    }

    private LoadingDialog loadingDialog;
    private final Handler handler = new Handler();
    private final Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                dismissLoadingDialog();
            }
        }
    };

    /**
     * 隐藏等待框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            handler.removeCallbacks(dismissLoadingTask);
        }
    }

    protected void onRightImg2Click(View view) {
    }

    public void onRightTextClick(View view) {

    }

    public void onTitleClick(View view) {
    }

    protected abstract void initViews();

    protected void initListeners() {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // ATTACH is emitted after super.onAttach.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by id to hooks that are all empty here, so unlike the activity, the back
        // button does nothing unless a subclass overrides it.
        int id = view.getId();
        if (id == R.id.ivAback) {
            onBackClick(view);
        } else if (id == R.id.ivAclose) {
            onCloseClick(view);
        } else if (id == R.id.tv_actionbar_title) {
            onTitleClick(view);
        } else if (id == R.id.tv_right) {
            onRightTextClick(view);
        } else if (id == R.id.tv_righ_img) {
            onRightImgClick(view);
        } else if (id == R.id.tv_righ_img_2) {
            onRightImg2Click(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        dismissLoadingDialog();
    }


    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is emitted before super and before unbinding, so view-bound streams end
        // while the bound views still exist.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        unbindButterKnife();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // RESUME is emitted before super.onResume, whereas the activity emits it after.
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is emitted after super.onViewCreated.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void onEmptyRetry() {
        initData();
    }

    public void onErrorRetry() {
        initData();
    }

    public void onPageReload() {
    }

    public void onLoadRetry() {
        initData();
    }

    public void unbindButterKnife() {
        // The null check covers a view destroyed before bindButterKnife ever ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called from initView after initData.
     */
    public interface OnReadyListener {
        void onReady();
    }

}
