package com.live.fox.adapter;

import android.view.View;

/**
 * Forwards a click together with the item position to the adapter.
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * The position is fixed when the listener is created and does not follow later item moves.
     */
    private final GiftAdapter clickHandler;
    private final int position;
    
    public PositionClickListener(GiftAdapter clickHandler, int position) {
        this.clickHandler = clickHandler;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        clickHandler.dispatchItemClick(position, v);
    }
}
