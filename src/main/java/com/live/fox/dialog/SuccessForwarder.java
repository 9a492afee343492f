/*
 * Answers each success callback by calling refreshGoldCoin on the wrapped MinuteGameDialog and
 * adds no logic of its own.
 */
package com.live.fox.dialog;

public final class SuccessForwarder implements BaseAPIView.SuccessCallback {
    private final MinuteGameDialog delegate;

    public SuccessForwarder(MinuteGameDialog delegate) {
        this.delegate = delegate;
    }


    @Override
    public final void onSuccess() {
        delegate.refreshGoldCoin();
    }
}
