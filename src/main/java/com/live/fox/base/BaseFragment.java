/*
 * Base fragment that implements the MVP view callbacks by showing loading, error and empty
 * placeholders from ViewStubs under rootView, and by showing results as custom toasts. Each
 * placeholder is inflated on its first show and after that only has its visibility toggled. The
 * stub lookups therefore depend on a subclass setting rootView first. Before the fragment
 * attaches, a stored language and country are reapplied as the locale.
 */
package com.live.fox.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.mvp.base.MvpView;
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.language.LanguageManager;
import com.live.fox.language.LanguageStorage;

import java.util.Locale;

public class BaseFragment extends Fragment implements MvpView {

    /**
     * Must be set by the subclass; while it is null, every show*View call that still needs to
     * inflate its stub does nothing.
     */
    protected View rootView;

    /**
     * Null until the matching show call inflates the stub; the cached view is what later show and
     * hide calls toggle.
     */
    View loadingView ;


    View errorView ;

    View emptyView;

    private LoadingDialog loadingDialog;

    private final Handler handler = new Handler();
    /**
     * Closes the loading dialog only if it is still showing; showContent then removes this
     * runnable from the handler.
     */
    private final Runnable dismissLoadingRunnable = new Runnable() {
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                showContent();
            }
        }
    };

    CustomToast toast;

    @Override
    public void showErrorView(View.OnClickListener onClickListener) {
        // The click listener is attached only when the stub is first inflated, so a listener
        // passed on a later call is not used.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else if (rootView != null) {
            ViewStub stub = rootView.findViewById(R.id.errorView);
            if (stub != null) {
                errorView = stub.inflate();
                errorView.findViewById(R.id.ll_error).setOnClickListener(onClickListener);
            }
        }
    }

    public void showEmptyView(String s) {
        // The stub is gone once inflated, so reuse the inflated view
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(s);
            return;
        }
        if (rootView != null) {
            ViewStub stub = rootView.findViewById(R.id.emptyView);
            if (stub != null) {
                emptyView = stub.inflate();
                emptyView.setVisibility(View.VISIBLE);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText(s);
            }
        }
    }

    public void hideEmptyView() {

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * The first call inflates the stub, which puts the loading view on screen; later calls only
     * make the cached view visible again.
     */
    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        if (rootView != null) {
            ViewStub stub = rootView.findViewById(R.id.loadingView);
            if (stub != null) {
                loadingView = stub.inflate();
            }
        }

    }

    public void hideLoadingView() {
        if (loadingView != null) {
            Log.e("------------","loadingView-----GONE");
            loadingView.setVisibility(View.GONE);

        }
    }

    /**
     * Only closes the loading dialog and cancels its pending dismiss; the inline loading, error
     * and empty views are left as they are.
     */
    @Override
    public void showContent() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            handler.removeCallbacks(dismissLoadingRunnable);
        }
    }


    @Override
    public void showResult(boolean isSuccess, String text) {
        // Cancelling the previous toast makes quick successive results replace each other instead
        // of queueing; getActivity() must be non-null here.
        if (toast != null) {
            toast.cancel();
        }
        CustomToast.ToastBuilder builder = new CustomToast.ToastBuilder(getActivity());
        builder.setMessage(text);
        builder.setSuccess(isSuccess);
        toast = builder.build(Toast.LENGTH_SHORT);
        toast.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a loading dialog that is still open so it does not outlive the fragment's view.
        showContent();
    }

    /**
     * 多语言
     */
    @Override
    public void onAttach(Context context) {
        // The locale is changed before super.onAttach, and only when both stored codes are
        // non-empty and LanguageManager reports a change.
        String langCode = LanguageStorage.getValue(context, "language");
        String countryCode = LanguageStorage.getValue(context, "country");

        if (!TextUtils.isEmpty(langCode) && !TextUtils.isEmpty(countryCode) &&
                LanguageManager.isLocaleChanged(context)) {
            LanguageManager.setLocale(context, new Locale(langCode, countryCode), false);  //更新locale

        }
        super.onAttach(context);
    }
    /**
     * Returns null when the fragment is detached, whereas getHostContext uses requireActivity and
     * throws instead.
     */
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Maps the MVP loading callback to the inline loading view, not to the dialog.
     */
    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /** Shows msg as a plain result toast. */
    @Override
    public void showToast(CharSequence msg) {
        // Always uses the success style; a null msg becomes the text "null" through
        // String.valueOf.
        showResult(true, String.valueOf(msg));
    }

    /** Context of the hosting activity, for dialogs the fragment opens. */
    public Context getHostContext() {
        return requireActivity();
    }
}
