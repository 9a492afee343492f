/*
 * Click listener bound to one EditTextDialog; each click calls that dialog's onSubmit with the
 * clicked view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class EditTextClickListener
implements View.OnClickListener {
    private final EditTextDialog target;

    public EditTextClickListener(EditTextDialog editTextDialog) {
        this.target = editTextDialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.onSubmit(view);
    }
}
