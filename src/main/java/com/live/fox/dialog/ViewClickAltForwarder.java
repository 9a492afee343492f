/*
 * Forwards clicks from the view it is set on to ChoosePhotoDialog.onCancelClick, passing the
 * clicked view along.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickAltForwarder implements View.OnClickListener {
    private final ChoosePhotoDialog target;

    public ViewClickAltForwarder(ChoosePhotoDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.onCancelClick(view);
    }
}
