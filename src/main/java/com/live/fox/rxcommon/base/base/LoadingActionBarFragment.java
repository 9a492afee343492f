/*
 * Gives pages built on BaseFragment2 a title bar, an Rx lifecycle stream, ButterKnife binding,
 * optional EventBus registration and a refreshing status container, plus a loading dialog that
 * closes itself. initViews installs a RefreshStatusViewManager whose callbacks lead to loadData,
 * adds the Actionbar, binds the content layout and registers with EventBus when useEventBus is
 * true. Each lifecycle callback pushes a FragmentEvent into one BehaviorSubject read by
 * bindToLifecycle and bindUntilEvent. Data first loads from onFirstShow. showLoadingDialog reuses
 * a dialog already on screen and schedules its dismissal after 15 seconds, and onDestroy closes
 * any dialog still open.
 */
package com.live.fox.rxcommon.base.base;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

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
import com.live.fox.utils.StatusBarHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class LoadingActionBarFragment extends BaseFragment2
        implements View.OnClickListener, LifecycleProvider<FragmentEvent> {
    /**
     * Replays the latest event to new subscribers; each lifecycle override feeds it, with teardown
     * events pushed before super and setup events after.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject =
            io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Completes the bound stream once the named event arrives, whatever state the fragment is
        // in when binding.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        // hide() keeps callers from casting back to the subject and emitting events.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event follows from the latest one: a stream bound after START ends on STOP.
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /** 可见区域顶部位置，取不到时按 60 处理 */
    public int getStatusBarTop() {
        // Example: a visible frame whose top is 72 returns 72, while a top of 0, as before the
        // window is laid out, yields the 60 fallback; requireActivity throws if the fragment is
        // not attached.
        Rect visibleRect = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int h = visibleRect.top;
        return h == 0 ? 60 : h;
    }

    protected abstract void isUserVisible();

    protected abstract void loadData();

    /**
     * Every status callback except onHook ends in loadData by default, so retry, error and empty
     * states reload unless a subclass overrides them.
     */
    public void onRetry() {
        loadData();
    }

    protected void onNetError() {
        this.loadData();
    }

    public void onError2() {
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
    public void initViews(@Nullable final Bundle savedInstanceState) {
        // Each StateListener callback maps to one hook: onInit to onRetry, onShow to onHook,
        // onHide to onEmpty, onDismiss to onError2 and onError to onNetError.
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
                        onError2();
                    }

                    @Override
                    public void onError() {
                        onNetError();
                    }
                });
        // This goes through the override below, which copies a listener only when the current
        // container is already a RefreshStatusViewManager; otherwise the listener set above stays.
        setStatusView(refreshStatusViewManager);
        actionBar = new Actionbar(this.getContext());
        addTitleBarView(actionBar);
        setTitleBarColor(ContextCompat.getColor(getContext(), R.color.white));
        setStatusBarColor3(ContextCompat.getColor(getContext(), R.color.white));
        hideTitleBar();
        // 标题栏BtnClick事件
        actionBar.getIvBack().setOnClickListener(this);
        actionBar.getTvTitle().setOnClickListener(this);
        actionBar.getTvRight().setOnClickListener(this);
        actionBar.getTvRighImg().setOnClickListener(this);
        // The right-hand text and image start GONE, so a page must make them visible before their
        // click hooks can fire.
        actionBar.getTvRighImg().setVisibility(View.GONE);
        actionBar.getTvRight().setVisibility(View.GONE);
        actionBar.getRightImg2().setOnClickListener(this);
        // Binds against the view returned by getContentLayout rather than the whole root, so
        // ButterKnife fields must lie inside it.
        this.bindViews(getContentLayout());
        this.initListeners();
        this.hideStatusBar();
        isUserVisible();
        // The isRegistered check stops EventBus from throwing on a second register of the same
        // instance.
        if (this.useEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void setStatusView(StatusViewManager statusViewManager) {
        // When old and new containers are both refreshing ones, the old load listener overwrites
        // the new one's, so the routing set in initViews survives later swaps.
        if (getStatusViewContainer() instanceof RefreshStatusViewManager
                && statusViewManager instanceof RefreshStatusViewManager) {
            ((RefreshStatusViewManager) statusViewManager)
                    .setOnLoadListener(
                            ((RefreshStatusViewManager) getStatusViewContainer()).getLoadListener());
        }
        super.setStatusView(statusViewManager);
    }

    private Actionbar actionBar;

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        // Unlisted ids are ignored, so subclasses can call super and then handle their own views.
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
        // DESTROY is emitted before super so bound streams stop first, and dismissLoading then
        // closes any dialog and cancels its timer.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        dismissLoading();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Unbinding and unregistering here pairs with the bind and register done in initViews.
        super.onDestroyView();
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        unbindViews();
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
    public void onFirstShow() {
        // The first data load is tied to the base class's first-show callback rather than to view
        // creation.
        super.onFirstShow(); // 首次可见,加载数据
        this.loadData();
    }

    protected void initListeners() {}

    /** Shows the status-bar spacer above the page. */
    public void initStatusBar() {
        showStatusBarWhenActionBarHidden();
    }

    /** The page draws its own title row, so the base title bar stays hidden. */
    public void initActionBar() {
        hideTitleBar();
    }

    /** Same as initStatusBar. */
    public void setupStatusBar() {
        initStatusBar();
    }

    /** Same as initActionBar. */
    public void setupTitleBar() {
        initActionBar();
    }

    /** Colour of the status-bar spacer. */
    public void setStatusBarColor(int color) {
        setStatusBarColor3(color);
    }

    /** 给标题栏加上状态栏高度，并留出顶部内边距 */
    public void applyStatusBarPadding(View bar) {
        // Expects bar to be attached with a fixed pixel height: e.g. 144 plus a 72px status bar
        // gives 216 with 72 top padding, but WRAP_CONTENT (-2) plus 72 becomes a fixed 70. A
        // second call adds the height again while the padding stays at one status bar.
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.height += StatusBarHelper.getStatusBarHeight();
        bar.setLayoutParams(params);
        bar.setPadding(0, StatusBarHelper.getStatusBarHeight(), 0, 0);
    }

    /** 点击返回按钮 */
    public void onBackClick(View v) {}

    /** 点击关闭按钮 */
    public void onCloseClick(View v) {}

    /** 点击标题 */
    public void onTitleClick(View v) {}

    /** 点击右侧文本 */
    public void onRightClick(View v) {}

    /** 点击右侧图片按钮 */
    public void onRightImgClick(View v) {}

    /** 点击右侧第二个图片按钮 */
    protected void onRightImg2Click(View v) {}

    /**
     * A Handler built this way uses the looper of the thread that creates the fragment, so the
     * auto-dismiss runs on that thread.
     */
    private final Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    /**
     * Re-checks isShowing because the dialog may already have been closed another way before the
     * timeout fires.
     */
    private final Runnable dismissRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        dismissLoading();
                    }
                }
            };

    /** 显示进度框 */
    public void showLoading() {
        // The default dialog cannot be cancelled by tapping or outside touch, but
        // setCancelOnBack(true) is passed for the back key.
        showLoadingDialog(getString(R.string.baseLoading), false, true);
    }

    /** 显示进度框 可手动取消 定时消失 */
    public LoadingDialog showLoadingDialog(
            String message, boolean canCancel, boolean canCancelOnBack) {
        // A dialog already on screen is returned unchanged, so this call's message and flags are
        // ignored and its timer is not restarted.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return loadingDialog;
        }
        LoadingDialog.LoadingDialogBuilder builder =
                new LoadingDialog.LoadingDialogBuilder(getActivity());
        builder.setMessage(message);
        // canCancel sets both cancelable and cancel-on-outside together.
        if (canCancel) {
            builder.setCancelable(true);
            builder.setCancelOutside(true);
        } else {
            builder.setCancelable(false);
            builder.setCancelOutside(false);
        }
        loadingDialog = builder.create();
        loadingDialog.setCancelOnBack(canCancelOnBack);
        loadingDialog.show();
        // Removing before posting keeps one pending timer; after 15 * 1000 = 15000 ms the runnable
        // closes the dialog if it is still showing.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 15 * 1000);
        return loadingDialog;
    }

    /** 隐藏进度框 */
    public void dismissLoading() {
        // The pending timer is cancelled along with the dismissal; if no dialog is showing,
        // neither step happens.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            handler.removeCallbacks(dismissRunnable);
        }
    }
}
