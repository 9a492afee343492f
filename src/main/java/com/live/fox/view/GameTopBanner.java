/*
 * A banner view built on ConvenientBanner that adds no behaviour: each constructor chains to the
 * three-argument one, which passes straight to the library banner.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class GameTopBanner extends ConvenientBanner {
    public GameTopBanner(Context context) {
        this(context, null);
    }

    public GameTopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameTopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
