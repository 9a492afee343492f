/*
 * Base screen layer on top of MultifunctionalActivity. During initContent it installs a
 * RefreshStatusViewManager whose state callbacks lead to retry hooks, and adds an Actionbar title
 * row whose buttons all report to onClick. It then binds ButterKnife and runs initData, initViews
 * and loadData in that order. The lifecycle overrides push ActivityEvent values into a
 * BehaviorSubject, so Rx streams can be ended through bindToLifecycle or bindUntilEvent. It also
 * keeps one loading dialog with a 15-second timeout and one custom toast at a time. It pins the
 * font scale to the default and tells the app's float view when a screen moves to the foreground
 * or the background.
 */
package com.live.fox.rxcommon.base.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.activitystack.ActivityStackManager;
import com.live.fox.rxcommon.base.status.RefreshStatusViewManager;
import com.live.fox.rxcommon.base.status.StatusViewManager;
import com.live.fox.rxcommon.widget.Actionbar;
import com.live.fox.rxcommon.widget.StateListener;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StringUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends MultifunctionalActivity
        implements View.OnClickListener, LifecycleProvider<ActivityEvent> {
    static {
        // Runs once when the class is loaded, before any subclass inflates views, so vector
        // drawables referenced from resources can be used by every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound after
     * onResume still learns that the screen is resumed; every lifecycle override below feeds it.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private Actionbar actionBar; // 头部标题

    /**
     * A subclass returns true to be registered with the default EventBus at the end of initContent
     * and unregistered in onDestroy.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    protected abstract void loadData();

    /**
     * Each of the four retry hooks reloads through loadData; the status view listener installed in
     * initContent calls them.
     */
    public void onEmptyRetry() {
        loadData();
    }

    public void onErrorRetry() {
        loadData();
    }

    public void onLoadRetry() {
        loadData();
    }

    public void onNetRetry() {
        loadData();
    }

    /**
     * The dialog uses the base loading text, cannot be cancelled by the user, and has auto-dismiss
     * turned on.
     */
    public void showLoading() {
        showLoadingDialog(getString(R.string.baseLoading), false, true);
    }

    /**
     * actionBar is only created in initContent, so this and the other title helpers must not be
     * called before then.
     */
    public void showRightImage() {
        actionBar.getTvRighImg().setVisibility(View.VISIBLE);
    }

    private LoadingDialog loadingDialog;
    private final Handler handler = new Handler();
    /**
     * Posted by showLoadingDialog with a 15000 ms delay; it checks the dialog again because the
     * dialog may already have been closed.
     */
    private final Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                dismissLoadingDialog();
            }
        }
    };

    /**
     * 显示自定义等待框，15秒后自动关闭
     */
    public LoadingDialog showLoadingDialog(String text, boolean dismiss, boolean autoDismiss) {
        // If a dialog is already on screen it is returned as is: the new text and flags are
        // ignored and the 15-second timer is not restarted.
        boolean isShowing = loadingDialog != null && loadingDialog.isShowing();
        if (isShowing) {
            return loadingDialog;
        }
        LoadingDialog.LoadingDialogBuilder dialogBuilder = new LoadingDialog.LoadingDialogBuilder(BaseActivity.this);
        dialogBuilder.setMessage(text);
        // The single dismiss flag controls both back-key cancel and touch-outside cancel.
        dialogBuilder.setCancelable(dismiss);
        dialogBuilder.setCancelOutside(dismiss);
        loadingDialog = dialogBuilder.create();
        loadingDialog.setAutoDismiss(autoDismiss);
        loadingDialog.show();


        // Removing the old callback first keeps at most one timeout pending. For example, a dialog
        // shown at 0 s, dismissed, and shown again at 10 s closes at 25 s, not at 15 s.
        handler.removeCallbacks(dismissLoadingTask);
        handler.postDelayed(dismissLoadingTask, 15000);

        return loadingDialog;
    }

    /**
     * The stream completes when the given event is emitted; for example,
     * bindUntilEvent(ActivityEvent.PAUSE) stops it in onPause.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final io.reactivex.Observable<ActivityEvent> lifecycle() {
        // hide() hands out a plain Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event is chosen from the latest event: streams bound after CREATE end at
        // DESTROY, after START at STOP, and after RESUME at PAUSE.
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // MultifunctionalActivity.onCreate calls this after it has built the layout, so the root
        // view already exists here.
        getRootView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorF6F7FC));
        ActivityStackManager.getInstance().pushActivity(new WeakReference<>(this));
        RefreshStatusViewManager manager = new RefreshStatusViewManager(this);
        // Every state callback except onShow ends in loadData through a retry hook; onShow goes to
        // onPageReload, which is empty by default.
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
        // This goes through the setStatusView override below. The current container is still the
        // plain StatusViewManager created in onCreate, so the listener just set is kept.
        setStatusView(manager);
        actionBar = new Actionbar(this);
        setActionBar(actionBar);
        setTitleBarColor(ContextCompat.getColor(this, R.color.white));
        setStatusBarColor2(ContextCompat.getColor(this, R.color.white));
        showTitleBar();
        actionBar.getIvBack().setOnClickListener(this);
        actionBar.getIvClose().setOnClickListener(this);
        actionBar.getTvTitle().setOnClickListener(this);
        actionBar.getTvRight().setOnClickListener(this);
        actionBar.getTvRighImg().setOnClickListener(this);
        actionBar.getRightImg2().setOnClickListener(this);
        // Binding runs after the Actionbar has been added and against the whole root layout, so
        // ButterKnife fields can reach both the title row and the content view.
        bindButterKnife();
        // Both right-side buttons start hidden; setRightImageResource makes the image visible
        // again.
        actionBar.getTvRighImg().setVisibility(View.GONE);
        actionBar.getTvRight().setVisibility(View.GONE);

        // Data setup comes first, then views, then the first load. EventBus registration comes
        // after all three, so no event reaches a screen whose views are not built.
        initData();
        // 初始化视图
        initViews();
        // 加载数据
        loadData();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void initData() {
    }

    protected void onRightImg2Click(View view) {
    }

    @Override
    public void setStatusView(StatusViewManager statusViewManager) {
        // When both the old and the new manager are refresh managers, the old listener is copied
        // onto the new one, so retry routing survives a swap. Any listener the new manager already
        // had is overwritten.
        if (getStatusViewContainer() instanceof RefreshStatusViewManager
                && statusViewManager instanceof RefreshStatusViewManager) {
            StateListener listener =
                    ((RefreshStatusViewManager) getStatusViewContainer()).getLoadListener();
            ((RefreshStatusViewManager) statusViewManager).setOnLoadListener(listener);
        }
        super.setStatusView(statusViewManager);
    }

    // 在展示提示信息的时候需要用到
    CustomToast tipDialog;

    /**
     * The previous toast is cancelled first, even when the new message is blank, so a blank
     * message simply clears the current toast.
     */
    public void showToast(boolean isSuccess, String msg) {
        if (tipDialog != null) {
            tipDialog.cancel();
        }
        if (StringUtils.isBlank(msg)) {
            return;
        }
        CustomToast.ToastBuilder builder = new CustomToast.ToastBuilder(this);
        builder.setMessage(msg);
        builder.setSuccess(isSuccess);
        tipDialog = builder.build(Toast.LENGTH_SHORT);
        tipDialog.show();
    }

    /**
     * 通知 app 前后台变化
     *
     * @param foreground true 前台 false 后台
     */
    public void notifyForeground(boolean foreground) {
        // The AppState flags are only read here. When coming to the foreground, the float view is
        // told only if the app is marked foreground and a current activity exists. When going to
        // the background, skipNextCheck suppresses one notification and is then reset.
        if (foreground) {
            if (AppState.isForeground && AppState.currentActivity != null) {
                CommonApp.getInstance().getFloatView().onForegroundChanged(true, this);
            }
        } else {
            if (!AppState.isForeground || AppState.skipNextCheck) {
                AppState.skipNextCheck = false;
            } else {
                CommonApp.getInstance().getFloatView().onForegroundChanged(false, this);
            }
        }
    }

    /**
     * 标题栏左侧返回按钮回调
     */
    public void clickBack(View view) {
        finish();
    }

    /**
     * 标题栏关闭按钮回调
     */
    public void clickClose(View view) {
        finish();
    }

    /**
     * 标题栏右侧图片按钮
     */
    public void clickRightImg(View view) {

    }

    /**
     * 标题栏右侧文本按钮
     */
    public void clickRightText(View view) {

    }

    /**
     * 标题栏标题
     */
    public void clickTitle(View view) {

    }

    /**
     * 使用这个方法设置图标才能显示
     *
     * @param res
     */
    public void setRightImageResource(int res) {
        showRightImage();
        actionBar.getTvRighImg().setImageResource(res);

    }

    /**
     * 设置标题
     *
     * @param text
     */
    public void setTitleText(String text) {
        actionBar.getTvTitle().setText(text);
        actionBar.centerTitle();
    }

    /**
     * 隐藏等待框
     */
    public void dismissLoadingDialog() {
        // The timeout is only cancelled when a dialog was actually showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            handler.removeCallbacks(dismissLoadingTask);
        }
    }

    @Override
    public Resources getResources() {
        // Any font scale other than 1 is replaced by a configuration reset to defaults, so, for
        // example, a system scale of 1.3 is brought back to 1.0 and text ignores the system font
        // setting.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void onPageReload() {
    }

    @Override
    public void onClick(View view) {
        // Each title bar view is dispatched by id to an overridable hook. Back and close finish
        // the screen by default; the other hooks do nothing.
        int id = view.getId();
        if (id == R.id.ivAback) {
            clickBack(view);
        } else if (id == R.id.ivAclose) {
            clickClose(view);
        } else if (id == R.id.tv_actionbar_title) {
            clickTitle(view);
        } else if (id == R.id.tv_right) {
            clickRightText(view);
        } else if (id == R.id.tv_righ_img) {
            clickRightImg(view);
        } else if (id == R.id.tv_righ_img_2) {
            onRightImg2Click(view);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // getResources is called for its side effect of resetting the scale before the framework
        // handles the change.
        if (config.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run initContent by this point, so a stream bound with
        // bindToLifecycle inside loadData takes this CREATE as its start and ends at DESTROY.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so bound streams end while the activity is
        // still intact.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        // Closes any remaining dialog and cancels its pending timeout.
        dismissLoadingDialog();
        ActivityStackManager.getInstance().removeActivity(new WeakReference<>(this));
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RESUME is emitted after super.onResume, and the float view is then told the screen is in
        // front.
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        notifyForeground(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        // The float view hears about the background only after STOP has been emitted and
        // super.onStop has finished.
        notifyForeground(false);
    }

    @Override
    public void setTitle(int titleId) {
        // Overrides the platform title so that a string resource goes into the Actionbar text and
        // is centred, the same way setTitleText does it.
        actionBar.getTvTitle().setText(titleId);
        actionBar.centerTitle();
    }

    /**
     * 使用butterknife
     */
    public void bindButterKnife() {
        // Binds against the root layout rather than the window content.
        ButterKnife.bind(this, getRootView());
    }

    protected abstract void initViews();

    /** Hooks a screen may use before its views are set up; empty by default. */
    protected void preInit() {
    }

    protected void preInitViews() {
    }

    public Actionbar getActionBarView() {
        return actionBar;
    }



    /** Lets the page draw under a transparent status bar. */
    public void initWindow() {
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** Dark status bar icons on the page's light background. */
    public void initStatusBar() {
        StatusBarHelper.setStatusBarMode(this, true);
    }

    /** Full-screen page: the content starts at the top edge, under the status bar. */
    public void initImmersion() {
        hideStatusBarWhenActionbarHide();
    }

    /** Full-screen page without the base title bar. */
    public void initBase() {
        hideTitleBar();
        initImmersion();
    }

    /** The page has its own title row: the base title bar goes, the status-bar spacer stays. */
    public void initTitleBar() {
        initHeader();
    }

    /** Same as initStatusBar. */
    public void setupStatusBar() {
        initStatusBar();
    }

    /** Full-screen page without the base title bar; same as initBase. */
    public void setupTitleBar() {
        initBase();
    }

    /** Same as initWindow. */
    public void setupWindow() {
        initWindow();
    }

    /** Closes the loading dialog, if one is showing. */
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /** The page carries its own header: the base title bar is hidden, its status-bar spacer shown. */
    public void initHeader() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
    }
}
