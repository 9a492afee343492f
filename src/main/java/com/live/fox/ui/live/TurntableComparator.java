/*
 * Orders turntable entities by ascending rate for sorting, shared through one stateless instance.
 */
package com.live.fox.ui.live;

import com.live.fox.entity.TurntableEntity;

import java.util.Comparator;

public final class TurntableComparator implements Comparator {
    public static final TurntableComparator INSTANCE = new TurntableComparator();

    private TurntableComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Rates 3 and 5 give -2, which puts the rate-3 entity first; any element that is not a
        // TurntableEntity throws ClassCastException.
        return ((TurntableEntity) obj).getRate() - ((TurntableEntity) obj2).getRate();
    }
}
