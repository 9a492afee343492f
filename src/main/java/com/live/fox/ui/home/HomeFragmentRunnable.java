/*
 * Runnable that calls showTokenExpired on the HomeFragment given at construction, so the call can
 * be queued.
 */
package com.live.fox.ui.home;

public final class HomeFragmentRunnable implements Runnable {

    private final HomeFragment fragment;

    public HomeFragmentRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showTokenExpired();
    }
}
