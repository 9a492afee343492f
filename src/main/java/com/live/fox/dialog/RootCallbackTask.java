/*
 * Holds a callback, a type and an RxRoot, so that running this task later calls onRootResult with
 * exactly those values, on whatever thread runs it.
 */
package com.live.fox.dialog;

import com.live.fox.rxcommon.http.RxRoot;

public final class RootCallbackTask implements Runnable {
    private final RootCallback callback;
    private final int type;
    private final RxRoot rxRoot;
    @Override
    public final void run() {
        this.callback.onRootResult(type,rxRoot);
    }

    public RootCallbackTask(RootCallback callback, int type, RxRoot rxRoot){
        this.callback  = callback;
        this.type = type;
        this.rxRoot = rxRoot;
    }
}
