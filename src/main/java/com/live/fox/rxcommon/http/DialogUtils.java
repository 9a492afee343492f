/*
 * Holds one cached loading dialog and reuses it while calls come from the same Context. Each
 * showProgress variant first checks whether a dialog exists for that Context. If none does, it
 * dismisses the old one and builds a new dialog with ProgressDialogStyle, then shows it unless it
 * is already showing.
 */
package com.live.fox.rxcommon.http;

import android.content.Context;

import com.live.fox.R;

public class DialogUtils {
    private CustomProgressDialog mProgressDialog;

    public void dismissProgress() {
        // The reference is cleared only when the dialog was showing; a hidden dialog stays cached
        // and is reused by the next call with the same Context.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public CustomProgressDialog getCustomProgressDialog() {
        return mProgressDialog;
    }

    public void setMessage(String strMessage) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(strMessage);
        }
    }

    public void showProgress(Context context) {
        // Context is compared by identity, so a different Activity always gets a new dialog.
        if (mProgressDialog == null || mProgressDialog.getContext() != context) {
            dismissProgress();
            mProgressDialog = new CustomProgressDialog.Builder(context).setTheme(R.style.ProgressDialogStyle).build();
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgress(Context context, String strMessage) {
        // When the cached dialog is reused, strMessage is not applied; only a newly built dialog
        // gets it.
        if (mProgressDialog == null || mProgressDialog.getContext() != context) {
            dismissProgress();
            mProgressDialog = new CustomProgressDialog.Builder(context).setTheme(R.style.ProgressDialogStyle).setMessage(strMessage).build();
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgress(Context context, String strMessage, boolean cancelAble) {
        // cancelAble likewise only affects a newly built dialog, because a reused one keeps the
        // flag it was built with.
        if (mProgressDialog == null || mProgressDialog.getContext() != context) {
            dismissProgress();
            mProgressDialog = new CustomProgressDialog.Builder(context).setTheme(R.style.ProgressDialogStyle).setMessage(strMessage).cancelTouchOutside(cancelAble).build();
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
}
