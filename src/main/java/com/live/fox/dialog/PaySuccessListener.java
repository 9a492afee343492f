/*
 * Bridges PayDialog's success callback to GameModeDialog.onPaySuccess, keeping only a reference to
 * that dialog.
 */
package com.live.fox.dialog;

public final class PaySuccessListener implements PayDialog.OnSuccessListener {
    private final GameModeDialog target;

    public PaySuccessListener(GameModeDialog target) {
        this.target = target;
    }

    @Override
    public final void onSuccess() {
        target.onPaySuccess();
    }
}
