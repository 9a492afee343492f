/*
 * Adapts GiftDialog's gift-select callback for GiftCategoryPagerAdapter. It adds the dialog it was
 * built with as the first argument, so the pager adapter receives which dialog raised the
 * selection.
 */
package com.live.fox.adapter;

import android.view.View;

import com.live.fox.GiftDialog;
import com.live.fox.entity.Gift;

// Forwards a gift selection from the dialog to the handler
public final class GiftDialogListener implements GiftDialog.OnGiftSelectListener {
    private final GiftCategoryPagerAdapter giftDialogHandler;
    private final GiftDialog giftDialog;
    
    public GiftDialogListener(GiftCategoryPagerAdapter handler, GiftDialog dialog) {
        this.giftDialogHandler = handler;
        this.giftDialog = dialog;
    }
    
    @Override
    public final void onGiftSelect(View view, int position, Gift gift) {
        giftDialogHandler.dispatchItemClick(giftDialog, view, position, gift);
    }
}
