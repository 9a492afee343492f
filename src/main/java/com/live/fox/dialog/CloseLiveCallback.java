/*
 * Handles the server reply to a close-live request for a CloseLiveDialog: code 0 dismisses the
 * dialog and toasts the success text, and any other code toasts the failure text plus the server
 * message, leaving the dialog open.
 */
package com.live.fox.dialog;

import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

class CloseLiveCallback extends ResultCallback<String> {
    final CloseLiveDialog dialog;

    CloseLiveCallback(CloseLiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String message, String data) {
        LogUtils.log("blackUser result : " + data);
        if (code == 0) {
            this.dialog.dismiss();
            ToastUtils.show(this.dialog.getString(R.string.closeLiveSuccess));
        } else {
            ToastUtils.show(this.dialog.getString(R.string.closeLiveFail) + message);
        }

    }
}
