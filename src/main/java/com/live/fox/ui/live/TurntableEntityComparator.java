/*
 * Orders TurntableEntity objects by ascending rate through the shared INSTANCE. For example, rates
 * 3 and 5 give 3 - 5 = -2, so the rate-3 entry sorts first.
 */
package com.live.fox.ui.live;

import com.live.fox.entity.TurntableEntity;

import java.util.Comparator;

public final class TurntableEntityComparator implements Comparator {
    public static final TurntableEntityComparator INSTANCE = new TurntableEntityComparator();

    private TurntableEntityComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((TurntableEntity) obj).getRate() - ((TurntableEntity) obj2).getRate();
    }
}
