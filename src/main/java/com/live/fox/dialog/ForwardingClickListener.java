/*
 * Sends each View click to the dialog's onAlbumClick and passes the clicked view through
 * unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public ForwardingClickListener(ChoosePhotoDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        delegate.onAlbumClick(view);
    }

    private final ChoosePhotoDialog delegate;
}
