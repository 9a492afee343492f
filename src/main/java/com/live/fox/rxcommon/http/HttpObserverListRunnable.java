/*
 * Runnable that captures an HttpObserver and a list when built, then on run passes that list to
 * the observer's showAccountStopDialog.
 */
package com.live.fox.rxcommon.http;

import java.util.List;

public final class HttpObserverListRunnable implements Runnable {
    private final HttpObserver observer;
    private final List list;

    public HttpObserverListRunnable(HttpObserver httpObserver, List list) {
        this.observer = httpObserver;
        this.list = list;
    }

    @Override
    public final void run() {
        this.observer.showAccountStopDialog(this.list);
    }
}
