/*
 * Forwards click events on the view it is attached to to H5Activity.onShareClick, through one
 * shared stateless instance.
 */
package com.live.fox.ui.h5;

import android.view.View;

public final class H5ViewClickListener implements View.OnClickListener {
    public static final H5ViewClickListener INSTANCE = new H5ViewClickListener();

    private H5ViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
        H5Activity.onShareClick(view);
    }
}
