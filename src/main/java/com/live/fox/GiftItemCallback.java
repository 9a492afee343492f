package com.live.fox;

/**
 * Sets the look of a gift-grid item: action 1 shows it selected, 2 shows it sending a combo.
 */
public interface GiftItemCallback {
    void onItemAction(int position, int action);
}
