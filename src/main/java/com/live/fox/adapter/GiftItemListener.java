/*
 * Adapts GiftAdapter2's item-click callback for GiftCategoryAdapter. It passes on the GiftAdapter2
 * instance it was created with, so the category adapter receives which inner gift adapter produced
 * the click.
 */
package com.live.fox.adapter;

import android.view.View;

import com.live.fox.entity.Gift;

// Forwards a gift item click from the adapter to the handler
public final class GiftItemListener implements GiftAdapter2.OnItemClickListener {
    private final GiftCategoryAdapter giftItemHandler;
    private final GiftAdapter2 giftClickHandler;
    
    public GiftItemListener(GiftCategoryAdapter handler, GiftAdapter2 giftClickHandler) {
        this.giftItemHandler = handler;
        this.giftClickHandler = giftClickHandler;
    }
    
    @Override
    public final void onItemClick(View view, int position, Gift gift) {
        giftItemHandler.dispatchItemClick(giftClickHandler, view, position, gift);
    }
}
