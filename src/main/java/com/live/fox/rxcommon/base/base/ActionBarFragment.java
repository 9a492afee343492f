/*
 * Adds an Rx lifecycle stream, a title bar wired to overridable click hooks, ButterKnife binding,
 * optional EventBus registration and a refreshing status container to the lazy-loading page base,
 * with every status callback except onHook leading back to loadData. The parent's onCreateView
 * builds the layout and then calls initView here. initView swaps in a RefreshStatusViewManager,
 * adds and hides the Actionbar, binds views, runs initListeners and isParentInvisible, and
 * registers with EventBus when useEventBus returns true. Each framework lifecycle callback pushes
 * its FragmentEvent into one BehaviorSubject that bindToLifecycle and bindUntilEvent read. Data
 * first loads when the parent's visibility dispatch calls onFirstUserVisible, and onDestroyView
 * undoes the binding and registration made in initView.
 */
package com.live.fox.rxcommon.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * 标题栏 fragment
 */
public abstract class ActionBarFragment extends LazyStatusFragment
        implements View.OnClickListener, LifecycleProvider<FragmentEvent> {
    /**
     * Holds the latest lifecycle event and replays it to each new subscriber, so a transformer
     * made mid-lifecycle still knows where the fragment stands; every lifecycle override below
     * feeds it.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject =
            io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Ends the upstream when the given event arrives, e.g.
     * bindUntilEvent(FragmentEvent.DESTROY_VIEW) keeps a request alive across pause and resume but
     * stops it once the view is torn down.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers cast back to the subject and push
        // their own.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event is chosen from the latest one seen: binding after RESUME ends on PAUSE,
        // binding after CREATE_VIEW ends on DESTROY_VIEW.
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    protected abstract void isParentInvisible();

    protected void initListeners() {}

    protected abstract void loadData();

    /**
     * Retry, error, empty and network-error hooks all default to reloading through loadData;
     * override one to treat that state differently.
     */
    public void onRetry() {
        loadData();
    }

    protected void onNetError() {
        loadData();
    }

    public void onError3() {
        loadData();
    }

    public void onHook() {}

    public void onEmpty() {
        loadData();
    }

    protected boolean useEventBus() {
        return false;
    }

    @CallSuper
    @Override
    public void initView(@Nullable final Bundle savedInstanceState) {
        // Replaces the plain StatusViewManager built in onCreateView; each status callback goes to
        // one overridable hook, e.g. onDismiss to onError3 and onError to onNetError.
        RefreshStatusViewManager refreshStatusViewManager =
                new RefreshStatusViewManager(getContext());
        refreshStatusViewManager.setOnLoadListener(
                new StateListener() {
                    @Override
                    public void onInit() {
                        onRetry();
                    }

                    @Override
                    public void onShow() {
                        onHook();
                    }

                    @Override
                    public void onHide() {
                        onEmpty();
                    }

                    @Override
                    public void onDismiss() {
                        onError3();
                    }

                    @Override
                    public void onError() {
                        onNetError();
                    }
                });
        // The current container is still the plain manager from onCreateView, so the listener
        // carry-over in setStatusViewContainer does not apply and the listener set above is kept.
        setStatusViewContainer(refreshStatusViewManager);

        // 标题栏
        actionBar = new Actionbar(this.getContext());
        // The title bar layout is already found at this point, because the parent's onCreateView
        // calls initView only after looking it up.
        this.addToActionBar(actionBar);
        // 设置默认的状态栏，标题栏背景色
        this.setActionBarBackground(ContextCompat.getColor(getContext(), R.color.white));
        this.setStatusBarBackground(ContextCompat.getColor(getContext(), R.color.white));
        // 默认隐藏标题栏，如有需要，请再具体页面设置显示
        this.hideActionBar();
        // 标题栏BtnClick事件
        actionBar.getIvBack().setOnClickListener(this);
        actionBar.getTvTitle().setOnClickListener(this);
        actionBar.getTvRight().setOnClickListener(this);
        actionBar.getTvRighImg().setOnClickListener(this);
        actionBar.getTvRighImg().setVisibility(View.GONE);
        actionBar.getTvRight().setVisibility(View.GONE);
        actionBar.getRightImg2().setOnClickListener(this);
        // Binds against the whole root layout, so ButterKnife fields can reference title bar,
        // spacers and page content alike.
        bindViews(this.getRootView());

        initListeners();
        // 初始化主动隐藏状态栏
        this.hideStatusBar();
        // isParentInvisible runs after views are bound and listeners are set, so it may use bound fields.
        isParentInvisible();
        // The isRegistered check stops EventBus from throwing on a second registration of the same
        // instance.
        if (this.useEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void setStatusViewContainer(StatusViewManager statusViewManager) {
        // When both old and new containers are refreshing ones, the old load listener is moved
        // onto the new one, so a later swap keeps the retry and error routing; any listener
        // already on the new manager is overwritten.
        if (getStatusViewContainer() instanceof RefreshStatusViewManager
                && statusViewManager instanceof RefreshStatusViewManager) {
            ((RefreshStatusViewManager) statusViewManager)
                    .setOnLoadListener(
                            ((RefreshStatusViewManager) getStatusViewContainer()).getLoadListener());
        }
        super.setStatusViewContainer(statusViewManager);
    }

    private Actionbar actionBar;

    /**
     * Setup events are pushed after super and teardown events (STOP, DESTROY, DETACH) before it,
     * so bound streams stop before the framework tears the fragment down.
     */
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        // Ids not in this list are ignored, so subclasses can call super and then handle their own
        // views.
        switch (v.getId()) {
            case R.id.ivAback:
                onBackClick(v);
                break;
            case R.id.ivAclose:
                onCloseClick(v);
                break;
            case R.id.tv_actionbar_title:
                onTitleClick(v);
                break;
            case R.id.tv_right:
                onRightClick(v);
                break;
            case R.id.tv_righ_img:
                onRightImgClick(v);
                break;
            case R.id.tv_righ_img_2:
                onRightImg2Click(v);
                break;
        }
    }

    private Unbinder unbinder;

    /**
     * 绑定布局 （三方库的ButterKnife 时用到）
     *
     * @param rootView rootView
     */
    public void bindViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // dismissLoading runs after super.onDestroy so that a loading dialog still on screen does
        // not outlive the page.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        dismissLoading();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Unbinding and unregistering here pairs with initView, which runs again for every new
        // view, so a fragment whose view is rebuilt binds and registers afresh.
        super.onDestroyView();
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // 解除绑定
        this.unbindViews();
        if (this.useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @CallSuper
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onFirstUserVisible() {
        // Called once per view lifetime by the parent's visibility dispatch, so the first load
        // waits until the page is really shown; a tab whose userVisibleHint is still false does
        // not load yet.
        super.onFirstUserVisible(); // 首次可见,加载数据
        this.loadData();
    }

    /** 点击回退按钮 */
    public void onBackClick(View v) {}

    /** 点击关闭按钮 */
    public void onCloseClick(View v) {}

    /** 点击标题 */
    public void onTitleClick(View v) {}

    /** 右侧按钮 */
    public void onRightClick(View v) {}

    /** 点击右侧图片按钮 */
    public void onRightImgClick(View v) {}

    /** 点击右侧第二个图片按钮 */
    protected void onRightImg2Click(View v) {}

    private final Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    private final Runnable dismissRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        dismissLoading();
                    }
                }
            };

    /** 隐藏进度框 */
    public void dismissLoading() {
        // Dismisses only a dialog that exists and is showing, and cancels the pending auto-dismiss
        // runnable in the same step.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            handler.removeCallbacks(dismissRunnable);
        }
    }
}
