/*
 * Handles the server reply to a blessing submission. The reply message is always toasted; then the
 * fragment closes on success, or the same message is shown again in a dialog.
 */
package com.live.fox.ui.live.blessing;

import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.utils.ToastUtils;

class BlessingSubmitCallback extends ResultCallback<String> {
    final LiveBlessingFragment fragment;

    BlessingSubmitCallback(LiveBlessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, String entity) {
        ToastUtils.show(msg);
        // Only code zero counts as success; any other code leaves the fragment open.
        if (code == 0) {
            fragment.dismiss();
        } else {
            // 提示框点击后关闭
            DialogHelper2.showMessage(fragment.getActivity(), msg, (view, dialog) -> dialog.dismiss());
        }
    }
}
