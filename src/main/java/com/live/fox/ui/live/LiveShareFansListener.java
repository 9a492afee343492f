/*
 * Runs LiveShareFragment.onFansListClose whenever LiveFansListFragment reports an invite through
 * its InviteCallback.
 */
package com.live.fox.ui.live;

public final class LiveShareFansListener implements LiveFansListFragment.InviteCallback {
    private final LiveShareFragment fragment;

    public LiveShareFansListener(LiveShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInvited() {
        this.fragment.onFansListClose();
    }
}
