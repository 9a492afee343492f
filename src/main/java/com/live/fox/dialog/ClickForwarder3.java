/*
 * Passes every click on the view it is attached to straight to the given BetDetailDialog's
 * onButtonClick, view included.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder3 implements View.OnClickListener {
    private final BetDetailDialog target;

    public ClickForwarder3(BetDetailDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.onButtonClick(view);
    }
}
