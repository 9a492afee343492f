package com.live.fox.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.language.LanguageManager;
import com.live.fox.language.LanguageStorage;
import com.live.fox.rxcommon.base.status.DefaultStatusView;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.StatusBarHelper;

import java.util.Locale;

/**
 * Base of the plain (non-rx) screens: the language the user picked, a loading dialog that
 * closes itself after 15 s, result toasts, a loading/empty/error page laid over the content,
 * and fragment swapping. Several callers use different names for the same call.
 */
public class BaseActivity extends AppCompatActivity {

    private static final long LOADING_TIMEOUT_MS = 15000;

    /** This screen, for subclasses that pass a context. */
    protected final Context context = this;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadingTimeout = this::dismissLoadingDialog;
    private LoadingDialog loadingDialog;
    private CustomToast toast;
    private DefaultStatusView statusView;
    private View statusBarPaddedBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applySavedLocale();
        super.onCreate(savedInstanceState);
    }

    /** Applies the stored language when the resources still use another one. */
    private void applySavedLocale() {
        String language = LanguageStorage.getValue(this, "language");
        String country = LanguageStorage.getValue(this, "country");
        if (!TextUtils.isEmpty(language) && LanguageManager.isLocaleChanged(this)) {
            LanguageManager.setLocale(this, new Locale(language, country), false);
        }
    }

    public Context getActivityContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /** Hook for subclasses that load their data after setting up views. */
    protected void initData() {
    }

    public void goBack() {
        finish();
    }

    public void closePage() {
        finish();
    }

    // ---- loading dialog ----

    public LoadingDialog showLoadingDialog() {
        return showLoadingDialog(getString(R.string.baseLoading), false, true);
    }

    /**
     * Shows the loading dialog (or keeps the one showing); cancelable lets a tap outside close it,
     * cancelOnBack lets the back key close it. It closes itself after 15 s.
     */
    public LoadingDialog showLoadingDialog(String text, boolean cancelable, boolean cancelOnBack) {
        if (isFinishing()) {
            return loadingDialog;
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage(text)
                    .setCancelable(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .create();
            loadingDialog.setCancelOnBack(cancelOnBack);
            loadingDialog.show();
        }
        handler.removeCallbacks(loadingTimeout);
        handler.postDelayed(loadingTimeout, LOADING_TIMEOUT_MS);
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        handler.removeCallbacks(loadingTimeout);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    /** false closes the loading dialog and shows the message as a failure. */
    public void toggleLoading(boolean show, String msg) {
        if (show) {
            showLoadingDialog(msg, false, true);
        } else {
            dismissLoadingDialog();
            showToast(false, msg);
        }
    }

    // ---- status page over the content ----

    private DefaultStatusView statusView() {
        if (statusView == null) {
            statusView = new DefaultStatusView(this);
            statusView.setBackgroundColor(Color.WHITE);
            statusView.setClickable(true);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(statusView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        statusView.bringToFront();
        return statusView;
    }

    public void showLoadingView() {
        statusView().showLoading();
        statusView.setOnClickListener(null);
        statusView.setVisibility(View.VISIBLE);
    }

    public void showEmptyView(String text) {
        statusView().setEmptyText(text);
        statusView.showEmpty();
        statusView.setOnClickListener(null);
        statusView.setVisibility(View.VISIBLE);
    }

    public void showEmptyLayout(String text) {
        showEmptyView(text);
    }

    /** Error page; a tap on it calls the retry listener. */
    public void showErrorView(View.OnClickListener retryListener) {
        statusView().showError();
        statusView.setOnClickListener(retryListener);
        statusView.setVisibility(View.VISIBLE);
    }

    /** Removes the status page and shows the content again. */
    public void showContent() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    public void showContentView() {
        showContent();
    }

    public void showContentLayout() {
        showContent();
    }

    public void hideLoadingView() {
        showContent();
    }

    // ---- messages ----

    /** Short toast with a success or failure mark; blank text only cancels the last one. */
    public void showToast(boolean success, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        if (TextUtils.isEmpty(msg) || isFinishing()) {
            return;
        }
        toast = new CustomToast.ToastBuilder(this).setMessage(msg).setSuccess(success).build(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(CharSequence msg) {
        showToast(false, msg == null ? null : msg.toString());
    }

    public void showResult(boolean success, String msg) {
        showToast(success, msg);
    }

    public void showTipDialog(boolean success, String msg) {
        showToast(success, msg);
    }

    public void showResultTip(boolean success, String msg) {
        showToast(success, msg);
    }

    public void showResultToast(boolean success, String msg) {
        showToast(success, msg);
    }

    public void copyToClipboard(String text) {
        ClipboardUtils.copyToClipboard(text);
        showToast(true, getString(R.string.copySuccess));
    }

    // ---- layout ----

    /** Puts the fragment into the container, replacing what is there. */
    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Title bar of the shared header layout (head_line_include). */
    public View getActionBarView() {
        return findViewById(R.id.toolbar);
    }

    /** Right icon of the shared header layout. */
    public View getRightIconView() {
        return findViewById(R.id.iv_head_right);
    }

    /** Fills the shared header: title, back button shown or not, header below the status bar. */
    public void setHeadTitle(String title, boolean showBack, boolean belowStatusBar) {
        android.widget.TextView titleView = findViewById(R.id.tv_head_title);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        View back = findViewById(R.id.ivBack);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        }
        View bar = getActionBarView();
        if (belowStatusBar && bar != null && bar != statusBarPaddedBar) {
            setTopPaddingStatusBarHeight(bar);
            statusBarPaddedBar = bar;
        }
    }

    /** Moves the view below the status bar of a full-screen layout. */
    public void setTopPaddingStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarHelper.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }
}
