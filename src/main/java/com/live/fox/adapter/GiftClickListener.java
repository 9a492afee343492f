/*
 * Holds one row's position and gift so that a plain view click can be handed back to GiftAdapter2
 * along with that data. All three values are captured once, when the listener is built.
 */
package com.live.fox.adapter;

import android.view.View;

import com.live.fox.entity.Gift;

// Forwards a click on a gift item to the adapter
public final class GiftClickListener implements View.OnClickListener {
    private final int position;
    private final GiftAdapter2 giftClickHandler;
    private final Gift gift;
    
    public GiftClickListener(GiftAdapter2 handler, int position, Gift gift) {
        this.giftClickHandler = handler;
        this.position = position;
        this.gift = gift;
    }
    
    @Override
    public final void onClick(View v) {
        giftClickHandler.dispatchItemClick(position, gift, v);
    }
}
