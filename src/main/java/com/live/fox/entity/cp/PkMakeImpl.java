package com.live.fox.entity.cp;

import android.content.Context;

/**
 * Bet options of pk10. It is the same ten-car race as xyft10 (champion number, champion and
 * runner-up big/small/single/double), so the options come from YfktMakeImpl.
 */
public class PkMakeImpl extends YfktMakeImpl {
    public PkMakeImpl(Context context) {
        super(context);
    }
}
