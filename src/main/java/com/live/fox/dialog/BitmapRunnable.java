/*
 * Runnable that, when run, hands the Bitmap it was built with to RechargeUsdtDialog.showQrBitmap.
 */
package com.live.fox.dialog;

import android.graphics.Bitmap;

public final class BitmapRunnable implements Runnable {

    private final RechargeUsdtDialog target;
    private final Bitmap bitmap;

    public BitmapRunnable(RechargeUsdtDialog target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        target.showQrBitmap(bitmap);
    }

}
