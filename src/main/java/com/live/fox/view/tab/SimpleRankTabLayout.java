package com.live.fox.view.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab row for the ranking pages: like SimpleTabLayout, but the tabs share the width equally.
 */
public class SimpleRankTabLayout extends SimpleTabLayout {

    public SimpleRankTabLayout(Context context) {
        this(context, null);
    }

    public SimpleRankTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceEqual = true;
    }
}
