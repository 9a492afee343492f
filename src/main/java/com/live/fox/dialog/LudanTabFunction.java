/*
 * A single shared, stateless Function that maps a LudanEntity to its getTab() value. Any other
 * argument type fails the cast with ClassCastException.
 */
package com.live.fox.dialog;

import com.live.fox.entity.LudanEntity;

import java.util.function.Function;

public final class LudanTabFunction implements Function {
    public static final LudanTabFunction INSTANCE;

    static {
        INSTANCE = new LudanTabFunction();
    }

    private LudanTabFunction() {
    }

    @Override
    public final Object apply(Object object) {
        return ((LudanEntity)object).getTab();
    }
}
