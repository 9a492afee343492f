/*
 * Radio group listener bound to one ItemChildClickHost; each checked change passes the group and
 * the newly checked button id to onRadioChecked.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckListener
implements RadioGroup.OnCheckedChangeListener {
    private final ItemChildClickHost handler;

    public RadioCheckListener(ItemChildClickHost itemChildClickHost) {
        this.handler = itemChildClickHost;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        this.handler.onRadioChecked(radioGroup, n);
    }
}
