// Stand-in for RealtimeBlurView (com.github.mmin18.widget), a render effect not served here.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** No blur: covers what lies behind it with a translucent dark layer. */
public class RealtimeBlurView extends View {
    private static final int OVERLAY = 0x99000000;

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY);
    }
}
