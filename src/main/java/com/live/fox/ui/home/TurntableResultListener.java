/*
 * Keeps the RxRoot response given at construction and, when the turntable dialog reports a join,
 * passes it to the fragment's handleTurntableJoin.
 */
package com.live.fox.ui.home;

import com.live.fox.dialog.TurntableDialog;
import com.live.fox.rxcommon.http.RxRoot;

public final class TurntableResultListener implements TurntableDialog.JoinListener {

    private final HomeFragment.HomeFragmentActions fragment;
    private final RxRoot root;

    public TurntableResultListener(HomeFragment.HomeFragmentActions fragment, RxRoot root) {
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public final void onJoin() {
        fragment.handleTurntableJoin(root);
    }
}
