/*
 * Runnable holding one RxRoot that, when run, hands it to HttpObserver.lambda$onNext$0.
 */
package com.live.fox.rxcommon.http;

public final class RxRootRunnable implements Runnable {
    private final RxRoot root;

    public RxRootRunnable(RxRoot root) {
        this.root = root;
    }

    @Override
    public final void run() {
        HttpObserver.lambda$onNext$0(this.root);
    }
}
