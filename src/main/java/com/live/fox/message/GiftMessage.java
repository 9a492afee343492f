/*
 * Wraps a single Gift object so it can travel as a message.
 */
package com.live.fox.message;

import com.live.fox.entity.Gift;

public class GiftMessage {

    public Gift gift;

    public GiftMessage(Gift gift) {
        this.gift = gift;
    }
}
