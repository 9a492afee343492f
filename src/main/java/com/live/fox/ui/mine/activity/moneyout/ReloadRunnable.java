/*
 * Runnable that calls reload on the held MoneyOutFragments each time it is run.
 */
package com.live.fox.ui.mine.activity.moneyout;

public final class ReloadRunnable implements Runnable {
    private final MoneyOutFragments fragment;

    public ReloadRunnable(MoneyOutFragments fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.reload();
    }
}
