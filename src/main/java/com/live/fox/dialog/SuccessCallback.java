/*
 * ResultDialog success listener bound to one ItemChildClickHost; each success report calls that
 * host's onActionSuccess.
 */
package com.live.fox.dialog;

public final class SuccessCallback
implements ResultDialog.SuccessListener {
    private final ItemChildClickHost target;

    public SuccessCallback(ItemChildClickHost itemChildClickHost) {
        this.target = itemChildClickHost;
    }

    @Override
    public final void onSuccess() {
        this.target.onActionSuccess();
    }
}
