/*
 * Holds a message and a boolean given at construction and, when run, hands both unchanged to the
 * stored BindUsdtForgetPassActivity.ResultHandler through its onResult method.
 */
package com.live.fox.ui.mine.activity.moneyout;

public final class BindUsdtForgetPassRunnable implements Runnable {
    private final BindUsdtForgetPassActivity.ResultHandler target;
    private final String message;
    private final boolean flag;


    public BindUsdtForgetPassRunnable(BindUsdtForgetPassActivity.ResultHandler target, String message, boolean flag) {
        this.target = target;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public final void run() {
        target.onResult(this.message, this.flag);
    }
}
