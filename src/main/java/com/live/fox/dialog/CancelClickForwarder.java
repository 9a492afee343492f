/*
 * A click listener that passes each click on to the action sheet's onCancelClick and keeps no
 * state of its own.
 */
package com.live.fox.dialog;

import android.view.View;

public final class CancelClickForwarder implements View.OnClickListener {
    private final ActionSheetDialogFragment owner;
    public CancelClickForwarder(ActionSheetDialogFragment actionSheetDialogFragment) {
        this.owner = actionSheetDialogFragment;
    }
    @Override
    public final void onClick(View view) {
        this.owner.onCancelClick(view);
    }
}
