/*
 * Receives RxRoot-wrapped RxJava responses and turns them into UI updates. A success code, "0" or
 * "200", goes to onSuccess, which gets a list from getList or from the payload, loads it into an
 * optional adapter and switches the status views. Any other code, or a thrown error, ends in
 * onError(String, String), after some codes first trigger logout, expiry or account-stop dialogs,
 * or an update prompt. The constructor used decides which views are driven: a status owner, a
 * submit button, or a list setup with a page number, swipe list and adapter. Subclasses override
 * getList, isShowToast, onSuccess or onError to customize this.
 */
package com.live.fox.rxcommon.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParseException;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipButtomDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.MessageEvent;
import com.live.fox.okhttp.download.DownloadHelper;
import com.live.fox.rxcommon.base.status.RefreshStatusViewManager;
import com.live.fox.rxcommon.base.status.StatusViewManager;
import com.live.fox.rxcommon.base.status.StatusViewOwner;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.rxcommon.widget.SwipeRecyclerView;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.AppManager;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class HttpObserver<T> implements Observer<RxRoot<T>> {

    public static final int ERROR_BUSINESS = 2;

    private BaseQuickAdapter childBaseQuickAdapter;

    private SwipeRecyclerView swipeRecyclerView;

    private SubmitButton submitButton;

    private StatusViewManager statusController;

    /**
     * When true, an empty first page or any error replaces the content with the empty or error
     * view.
     */
    private boolean isFirst = false;

    /**
     * Page 1 replaces the adapter data and other values append; page 0 counts as a first page only
     * in the empty-view checks.
     */
    private int page = 0;

    private boolean isList = false;

    /**
     * Holds the last text passed through onError(Throwable), so the same toast is not shown twice
     * in a row.
     */
    String lastToast = "";


    public HttpObserver() {

    }

    /**
     * Status views come from the owner's container.
     */
    public HttpObserver(StatusViewOwner statusViewOwner) {
        statusController = statusViewOwner.getStatusViewContainer();
    }

    public HttpObserver(boolean isFirst, StatusViewOwner statusViewOwner) {
        this.isFirst = isFirst;
        statusController = statusViewOwner.getStatusViewContainer();
    }

    /**
     * The button's loading state is stopped on both success and error.
     */
    public HttpObserver(StatusViewOwner statusViewOwner, SubmitButton submitButton) {
        this.submitButton = submitButton;
        statusController = statusViewOwner.getStatusViewContainer();
    }

    /**
     * Example: page 1 with an empty list shows the empty view, while page 2 with an empty list
     * shows content, because earlier pages remain. Without a swipe list, the status container
     * shows the empty view only when isFirst is also set.
     */
    private void changeViewStatus(List list) {
        if (swipeRecyclerView != null) {
            if ((page == 1 || page == 0) && list.size() == 0) {
                swipeRecyclerView.showEmpty();
            } else {
                swipeRecyclerView.showContent();
            }
        } else if (statusController != null) {
            if ((page == 1 || page == 0) && list.size() == 0 && isFirst) {
                statusController.showEmptyView();
            } else {
                statusController.showCustomView();
            }
        }
    }

    /**
     * Because only page 1 replaces data, page 0 appends to whatever the adapter already holds.
     */
    private void setAdapterData(List list) {
        if (childBaseQuickAdapter == null) {
            return;
        }
        if (page == 1) {
            childBaseQuickAdapter.setNewData(list);
        } else {
            childBaseQuickAdapter.addData(list);
        }
    }

    // 弹出账号停用提示框，list 的第一个元素作为 Context
    public void showAccountStopDialog(final List list) {
        // A looper is prepared and run only when the calling thread has none. Element 0 must be
        // an Activity, because it is cast to both Context and Activity.
        boolean ownLooper = Looper.myLooper() == null;
        if (ownLooper) {
            Looper.prepare();
        }
        DialogHelper2.showMessage((Context) list.get(0), ((Activity) list.get(0)).getString(R.string.accountStop),
                new TipDialog2.ButtonClickListener() {
                    @Override
                    public void onClick(View v, TipDialog2 dialog) {
                        // With the login screen in front, or no current activity, confirming only
                        // closes the dialog; otherwise it logs out and signs off the analytics
                        // profile without dismissing here.
                        if (ActivityUtils.getCurrentActivity() instanceof LoginModeSelActivity ||
                                ActivityUtils.getCurrentActivity() == null) {
                            dialog.dismiss();
                            return;
                        }
                        UserManager.logout();
                        MobclickAgent.onProfileSignOff();
                    }
                });
        if (ownLooper) {
            Looper.loop();
        }
    }


    //子类重写此方法，返回adapter需要的数据集合
    public List getList(RxRoot<T> t) throws Exception {
        return null;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public boolean isMainThread() {
        // Compares loopers, so a thread without a looper counts as off the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Returning false suppresses the toasts for ordinary error codes and thrown errors; the
     * 401/403 toast still shows.
     */
    public boolean isShowToast() {
        return true;
    }

    @Override
    public void onNext(RxRoot<T> t) {
        Log.e("-----------------", t.getCode());
        // Only "0" and "200" count as success, and a null code fails both checks.
        if (!TextUtils.equals(t.getCode(), "0") && !TextUtils.equals(t.getCode(), "200")) {
            Log.e("----onError---11---", t.getCode());
            // 401 and 403 log out and toast, then end in onError like any other failure.
            if (TextUtils.equals("401", t.getCode()) || TextUtils.equals("403", t.getCode())) {
                UserManager.logout();
                ToastUtils.showCenteredText(t.getMsg());
                onError(t.getCode(), t.getMsg());
                return;
            } else if (TextUtils.equals("995", t.getCode())) {
                // 在主线程中弹出提示框
                new Handler(Looper.getMainLooper()).post(() ->
                        DialogHelper2.showTip(ActivityUtils.getCurrentActivity(), t.getMsg()));
                // 995 shows a tip on the main thread and returns without onError, so the submit
                // button and status views keep their current state.
                return;
            } else if (TextUtils.equals("992", t.getCode())) {
                // 992 clears login state, logs out, shows an expiry dialog if MainActivity exists,
                // and then reports the error.
                AppConfig.clearLoginState();
                UserManager.logout();
                MainActivity instance = MainActivity.instance;
                if (instance != null) {
                    TipButtomDialog.start(instance, "đăng nhập hết hạn");
                }
                onError(t.getCode(), t.getMsg());
                return;
            } else if (TextUtils.equals("993", t.getCode())) {
                // The activity list is captured before the dialog is posted. 993 falls through to
                // the toast and onError.
                List<Activity> activities = ActivityUtils.getActivities();
                Log.e("----onError---993---", "instanceof  " + (ActivityUtils.getCurrentActivity() instanceof SplashActivity));

                // 993 logs out and, unless the splash screen is in front, shows the account-stop
                // dialog using the captured activities.
                UserManager.logout();
                if (!(ActivityUtils.getCurrentActivity() instanceof SplashActivity)) {
                    new Handler(Looper.getMainLooper()).post(() -> showAccountStopDialog(activities));
                }
            } else if (TextUtils.equals("9999", t.getCode())) {
                // 9999 posts an event and offers an update dialog on the current activity, then
                // returns without onError; the download starts only if an update URL is
                // configured.
                EventBus.getDefault().post(new MessageEvent(1, ""));
                if (ActivityUtils.getCurrentActivity() != null) {
                    // 在主线程中弹出更新提示框
                    new Handler(Looper.getMainLooper()).post(() -> {
                        DialogHelper2.showDialogWithTwoButtons(ActivityUtils.getCurrentActivity(), t.getMsg(),
                                ActivityUtils.getCurrentActivity().getString(R.string.cancel),
                                ActivityUtils.getCurrentActivity().getString(R.string.update),
                                (view, dialog) -> dialog.dismiss(),
                                (view, dialog) -> {
                                    dialog.dismiss();
                                    if (!TextUtils.isEmpty(AppConfig.getUpdateUrl())) {
                                        new DownloadHelper(ActivityUtils.getCurrentActivity()).download(AppConfig.getUpdateUrl());
                                    }
                                });
                    });
                }
                return;
            }
            // A response delivered off the main thread reaches onError without a toast.
            if (isMainThread() && (!TextUtils.isEmpty(t.getMsg()) && isShowToast())) {
                ToastUtils.showCenteredText(t.getMsg());
            }
            onError(t.getCode(), t.getMsg());
            return;
        }

        // Before onSuccess runs, the success path restores the content view and stops the button
        // spinner.
        if (statusController != null) {
            statusController.showCustomView();
        }
        if (submitButton != null) {
            submitButton.stopLoading();
        }
        try {
            onSuccess(t);
        } catch (Exception e) {
            // Any exception from onSuccess, including one from a subclass override, is reported as
            // -100, which onError treats like a connection failure.
            onError("-100", "服务器正忙，点击重试");
            e.printStackTrace();
        }
    }

    /**
     * Empty messages get a default text. The views are reset first; then, on a first load or page
     * 1, code -100 shows the network error view (only with a RefreshStatusViewManager), and any
     * other code shows the generic error view.
     */
    public void onError(String errorCode, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "加载数据失败，点击刷新一下";
        }
        if (swipeRecyclerView != null) {
            swipeRecyclerView.stopRefresh();
        }
        if (submitButton != null) {
            submitButton.stopLoading();
        }
        if (statusController != null) {
            statusController.setErrorText2(errorMessage);
            if (statusController instanceof RefreshStatusViewManager) {
                ((RefreshStatusViewManager) statusController).checkRefreshState();
            }

        }

        // Example: page 2 with isFirst false leaves the list content in place and only stops
        // refreshing.
        if (isFirst || page == 1) {
            if (TextUtils.equals(errorCode, "-100")) {

                if (statusController instanceof RefreshStatusViewManager) {
                    ((RefreshStatusViewManager) statusController).showNetworkErrorView();
                }
            } else {
                statusController.showErrorView();
            }
        }
    }

    public void onSuccess(RxRoot<T> t) throws Exception {
        if (statusController != null) {
            if (statusController instanceof RefreshStatusViewManager) {
                ((RefreshStatusViewManager) statusController).checkRefreshState();
            }
        }
        // The list is found by getList first, then the payload if it is a List; an exception from
        // getList is printed and treated as null.
        List list = null;

        try {
            list = getList(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == list) {
            if (t.getData() instanceof List) {
                list = (List) t.getData();
            }
        }
        if (list != null) {
            if (swipeRecyclerView != null) {
                // An empty page marks load-more as ended; a non-empty page marks it complete.
                if (list.size() <= 0) {
                    swipeRecyclerView.loadMoreEnd();
                } else {
                    swipeRecyclerView.loadMoreComplete();
                }
            }
            setAdapterData(list);
            changeViewStatus(list);
        } else {
            // With no list at all, page 1 shows the empty views, and other pages only end
            // load-more.
            if (page == 1) {
                if (swipeRecyclerView != null) {
                    swipeRecyclerView.showEmpty();
                }
                if (statusController != null) {
                    statusController.showEmptyView();
                }
            } else {
                if (swipeRecyclerView != null) {
                    swipeRecyclerView.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onComplete() {

    }

    public void onSuccess(T t) {

    }

    /**
     * Failure kinds that onException maps to user-facing strings.
     */
    public enum ExceptionReason {
        /*解析数据失败*/
        PARSE_ERROR,
        /*网络问题*/
        BAD_NETWORK,
        /*无网络*/
        OFF_NETWORK,
        /*连接错误*/
        CONNECT_ERROR,
        /*连接超时*/
        CONNECT_TIMEOUT,
        /*未知错误*/
        UNKNOWN_ERROR,
    }

    @Override
    public void onError(Throwable e) {
        // The throwable's own message is kept only when no branch below matches and it is not
        // empty.
        String strError = e.getMessage();
        String errorCode = "500";
        Log.e("----onError------", e.toString());
        // Off the main thread connectivity is checked first, so any error while offline is reported
        // as OFF_NETWORK with code "500", whatever its type.
        if (!isMainThread() && !NetworkUtils.isAvailableByPingDefault()) {
            strError = onException(ExceptionReason.OFF_NETWORK);
        } else if (e instanceof HttpException) {
            // HTTP error responses keep code "500" and share the timeout text.
            strError = onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException) {
            strError = onException(ExceptionReason.CONNECT_ERROR);
            // -100 makes onError show the network error view instead of the generic error view.
            errorCode = "-100";
        } else if (e instanceof UnknownHostException) {
            strError = onException(ExceptionReason.CONNECT_ERROR);
            errorCode = "-100";
        } else if (e instanceof InterruptedIOException) {
            strError = onException(ExceptionReason.CONNECT_TIMEOUT);
            errorCode = "-100";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            strError = onException(ExceptionReason.PARSE_ERROR);
        } else if (TextUtils.isEmpty(strError)) {
            strError = onException(ExceptionReason.UNKNOWN_ERROR);
        }

        // Example: two ConnectException failures in a row toast once, because lastToast already
        // holds that text; lastToast is updated even when no toast is shown.
        if (isMainThread() && !TextUtils.isEmpty(strError) && isShowToast() && !TextUtils.equals(lastToast, strError)) {
            ToastUtils.showCenteredText(strError);
        }
        lastToast = strError;
        String finalErrorCode = errorCode;
        // The retry hint is appended on a new line, so the message passed on is never empty.
        onError(finalErrorCode, strError + "\n" + AppManager.getString2(R.string.clickRetry));
        if (submitButton != null) {
            submitButton.stopLoading();
        }

    }

    public String onException(ExceptionReason reason) {
        int strId;
        // BAD_NETWORK and CONNECT_TIMEOUT resolve to the same string, and UNKNOWN_ERROR falls to
        // the default branch.
        switch (reason) {
            case CONNECT_ERROR:
                strId = R.string.lianjieFail;
                break;

            case CONNECT_TIMEOUT:
                strId = R.string.app_network_error_time_out;
                break;

            case BAD_NETWORK:
                strId = R.string.app_network_error_time_out;
                break;

            case PARSE_ERROR:
                strId = R.string.app_network_error_gson;
                break;

            case OFF_NETWORK:
                strId = R.string.network_off;
                break;

            default:
                strId = R.string.app_network_error_unknown;
                break;
        }
        return AppManager.getString2(strId);
    }


    /**
     * swipeRecyclerView must be non-null, because its container is read without a check. With
     * isFirst, the loading view shows at construction, and empty and error states go to the swipe
     * list's container.
     */
    public HttpObserver(boolean isFirst, int page, SwipeRecyclerView swipeRecyclerView, BaseQuickAdapter childBaseQuickAdapter) {
        isList = true;
        this.swipeRecyclerView = swipeRecyclerView;
        if (isFirst) {
            this.swipeRecyclerView.showLoading();
        }
        this.isFirst = isFirst;
        this.childBaseQuickAdapter = childBaseQuickAdapter;
        this.page = page;
        statusController = swipeRecyclerView.getStatusViewContainer();

    }
}
