/*
 * Stateless shared Function that casts its input to LudanTabEntity and returns what
 * DismissibleTask.access$3800 gives for it; any other input type throws ClassCastException.
 */
package com.live.fox.dialog;

import com.live.fox.entity.LudanTabEntity;

import java.util.function.Function;

public final class LudanTabMapper implements Function {

    public static final LudanTabMapper INSTANCE = new LudanTabMapper();

    private LudanTabMapper() {
    }

    @Override
    public final Object apply(Object entity) {
        return DismissibleTask.access$3800((LudanTabEntity) entity);
    }

}
