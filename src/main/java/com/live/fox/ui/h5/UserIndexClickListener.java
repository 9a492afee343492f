/*
 * Forwards click events on the view it is attached to to UserIndexActivity.onShareClick, using one
 * shared stateless instance.
 */
package com.live.fox.ui.h5;

import android.view.View;

public final class UserIndexClickListener implements View.OnClickListener {
    public static final UserIndexClickListener INSTANCE = new UserIndexClickListener();

    private UserIndexClickListener() {
    }

    @Override
    public final void onClick(View view) {
        UserIndexActivity.onShareClick(view);
    }
}
