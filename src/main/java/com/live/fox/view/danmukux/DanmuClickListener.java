/*
 * Forwards a click on one danmu view, along with the item that view was built from, to the owning
 * view's onItemClick.
 */
package com.live.fox.view.danmukux;

import android.view.View;

public final class DanmuClickListener implements View.OnClickListener {
    private final DanmuKJJGViewb owner;
    private final Object item;

    public DanmuClickListener(DanmuKJJGViewb owner, Object item) {

        this.owner=owner;
        this.item=item;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClick(item,view);
    }
}
