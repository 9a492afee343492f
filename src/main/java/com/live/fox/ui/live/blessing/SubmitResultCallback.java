/*
 * Handles the server reply to a blessing submission. The message is always shown as a toast. Code
 * 0 then closes the blessing dialog, and any other code also shows the message in a dialog.
 */
package com.live.fox.ui.live.blessing;

import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.utils.ToastUtils;

class SubmitResultCallback extends ResultCallback<String> {
    private final LiveBlessingFragment fragment;

    SubmitResultCallback(LiveBlessingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, String bean) {
        ToastUtils.showCenteredText(msg);
        if(code == 0){
            fragment.dismiss();
        }else{
            // The dialog's button only dismisses itself, leaving the blessing form open for
            // another attempt.
            DialogHelper2.showMessage(fragment.getActivity(), msg, (view, dialog) -> dialog.dismiss());
        }
    }
}
