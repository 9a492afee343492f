/*
 * DialogFragment base implementing MvpView: it obtains a presenter from PresenterFactory, shows a
 * loading dialog that closes itself after 15 seconds, and shows custom toasts. The presenter is
 * created and attached in the constructor, and onCreateView runs onCreateView and attachView
 * again, so the first view attaches twice. Dismissing the fragment also hides any loading dialog.
 */
package com.live.fox.mvp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.base.BasePresenter;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.dialog.CustomToast;
import com.live.fox.common.view.MvpView;

public class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements MvpView {

    protected P presenter;
    private LoadingDialog loadingDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * where the timeout runnable then runs.
     */
    private final Handler handler = new Handler();

    /**
     * Only acts when the dialog is still showing, so a timeout firing after a manual dismiss does
     * nothing.
     */
    private final Runnable dismissLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                dismissLoading();
            }
        }
    };

    public BaseDialogFragment() {
        // The factory may return null; every later use of presenter checks for that.
        presenter = PresenterFactory.create(this);
        if (presenter != null) {
            presenter.onCreateView(this);
            presenter.attachView(this);
        }
    }

    public LoadingDialog showLoading(String text, boolean cancelable, boolean loading) {
        // The old dialog is dismissed first, so at most one tracked dialog is on screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (getActivity() == null) {
            // When detached, nothing is shown and callers get null back.
            return null;
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
        builder.setText(text);
        if (cancelable) {
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
        }else {
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
        }
        loadingDialog = builder.build();
        loadingDialog.setLoading(loading);
        loadingDialog.show();

        // 超时后自动关闭加载框
        handler.removeCallbacks(dismissLoadingRunnable);
        handler.postDelayed(dismissLoadingRunnable, 15 * 1000);
        return loadingDialog;
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(CharSequence charSequence) {
        // Null or empty text is dropped; other text is shown in the failure style.
        if (!TextUtils.isEmpty(charSequence)) {
            showToast(false,charSequence.toString());
        }
    }

    @Override
    public void showToast(boolean success, String text) {
        // The previous toast is cancelled so that toasts replace each other rather than queue.
        if (toastDialog != null) {
            toastDialog.cancel();
        }
        if (getActivity() == null) {
            return;
        }
        CustomToast.CustomToastBuilder builder = new CustomToast.CustomToastBuilder (requireContext());
        builder.setText(text);
        builder.setSuccess(success);
        toastDialog = builder.build(Toast.LENGTH_SHORT);
        toastDialog.show();
    }

    CustomToast toastDialog;

    public void showDefaultLoading() {
        showLoading(getString(R.string.baseLoading), false, true);
    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showErrorView(View.OnClickListener listener) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers a presenter that could not be made at construction time.
        if (presenter == null){
            presenter = PresenterFactory.create(this);
        }
        if (presenter != null) {
            presenter.onCreateView(this);
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides loading with the dialog; the pending timeout stays posted but then finds nothing
        // showing.
        dismissLoading();
    }
}
