/*
 * Dialog fragment base that connects a presenter from PresenterFactory and gives subclasses a
 * loading dialog and toast helpers. The presenter is built in the constructor, and onCreateView
 * builds it again if that first call returned null; onDestroy notifies it before the fragment
 * tears down. showLoading replaces any earlier loading dialog and arms hideLoadingRunnable on the
 * shared handler. showContent closes the dialog and is called by that runnable and by onDismiss.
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
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.mvp.base.MvpView;

public class MvpBaseDialogFragment<P extends BasePresenter> extends DialogFragment implements MvpView {

  protected P presenter;
  /**
   * A Handler built with no looper argument binds to the constructing thread's looper, so the
   * fragment has to be created on such a thread.
   */
  private final Handler handler = new Handler();
  /**
   * Dismisses only if the loading dialog is still showing when the timer fires.
   */
  private final Runnable hideLoadingRunnable = new Runnable() {
    @Override
    public void run() {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        showContent();
      }
    }
  };

  /**
   * Held so that a new message cancels the previous toast instead of stacking on it.
   */
  CustomToast toast;
  private LoadingDialog loadingDialog;

  public MvpBaseDialogFragment() {
    presenter = PresenterFactory.create(this);
    if (presenter != null) {
      presenter.onFragmentCreate(this);
      presenter.setView(this);
    }
  }

  public LoadingDialog showLoading(String message, boolean isCanceled, boolean isOutside) {

    // The old dialog is dismissed before the activity check, so a detached fragment still closes
    // it but returns null without showing a new one.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    if (getActivity() == null) {
      return null;
    }
    LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
    builder.setMessage(message);
    if (isCanceled) {
      builder.setCancelable(true);
      builder.setCanceledOnTouchOutside(true);
    } else {
      builder.setCancelable(false);
      builder.setCanceledOnTouchOutside(false);
    }
    loadingDialog = builder.create();
    // isOutside is applied apart from isCanceled: showBaseLoading passes false and true, giving a
    // non-cancelable dialog with setTouchOutsideEnabled(true).
    loadingDialog.setTouchOutsideEnabled(isOutside);
    loadingDialog.show();

    // 15 秒后自动关闭仍在显示的加载框
    handler.removeCallbacks(hideLoadingRunnable);
    // Removing first restarts the window: a second call 10 s after the first moves the auto-close
    // from 15 s to 25 s.
    handler.postDelayed(hideLoadingRunnable, 15000);
    return loadingDialog;
  }



  @Override
  public void showToast(CharSequence msg) {
    // Null or empty text shows nothing, and non-empty text is always shown with success set to
    // false.
    if (!TextUtils.isEmpty(msg)) {
      showResult(false, msg.toString());
    }
  }

  @Override
  public void showResult(boolean success, String msg) {
    if (toast != null) {
      toast.cancel();
    }
    // Returns before building when detached, because requireContext throws when the fragment has
    // no context.
    if (getActivity() == null) {
      return;
    }
    CustomToast.ToastBuilder toastBuilder = new CustomToast.ToastBuilder(requireContext());
    toastBuilder.setMessage(msg);
    toastBuilder.setSuccess(success);
    toast = toastBuilder.build(Toast.LENGTH_SHORT);
    toast.show();
  }

  public void showBaseLoading() {
    showLoading(getString(R.string.baseLoading), false, true);
  }


  @Override
  public void hideLoading() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showErrorView(View.OnClickListener onClickListener) {

  }
    @Override
    public void showContent() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Covers the case where the constructor's factory call returned null.
    if (presenter == null) {
      presenter = PresenterFactory.create(this);
    }
    if (presenter != null) {
      presenter.setView(this);
    }

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Closing this fragment's dialog also closes any loading dialog it opened.
    showContent();
  }

  @Override
  public void onDestroy() {
    if (presenter != null) {
      presenter.onFragmentDestroy(this);
    }
    super.onDestroy();
  }
}
