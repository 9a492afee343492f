/*
 * A Runnable that, when run, calls onTokenExpired on the HomeFragment supplied at construction.
 */
package com.live.fox.ui.home;

public final class HomeDelayedRunnable implements Runnable {
    private final HomeFragment fragment;

    public HomeDelayedRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.onTokenExpired();
    }
}
