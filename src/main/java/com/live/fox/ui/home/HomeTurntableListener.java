/*
 * Adapts the TurntableDialog action callback into a call on HomeFragment.TurntableObserver. The
 * RxRoot captured at construction is passed along, so each action reports that same root.
 */
package com.live.fox.ui.home;

import com.live.fox.dialog.TurntableDialog;
import com.live.fox.rxcommon.http.RxRoot;

public final class HomeTurntableListener implements TurntableDialog.TurntableListener {
    private final HomeFragment.TurntableObserver owner;
    private final RxRoot root;

    public HomeTurntableListener(HomeFragment.TurntableObserver owner, RxRoot root) {
        this.owner = owner;
        this.root = root;
    }

    @Override
    public final void onTurntableAction() {
        owner.handleTurntableResult(root);
    }
}
