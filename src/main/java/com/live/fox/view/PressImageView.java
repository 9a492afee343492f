/*
 * Image view that shows its state through alpha: 0.4 while pressed, 0.3 while disabled and fully
 * opaque otherwise.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressImageView extends AppCompatImageView {
    private float pressedAlpha = 0.4f;
    private float disabledAlpha = 0.3f;

    public PressImageView(Context context) {
        super(context);
    }

    public PressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean pressAlphaEnabled = true;

    @Override
    protected void drawableStateChanged() {
        // This runs on each drawable state change, so the alpha follows presses and enable
        // changes. The pressed check comes first, so a pressed view gets 0.4 even when it is
        // disabled.
        super.drawableStateChanged();
        if (pressAlphaEnabled) {
            if (isPressed()) {
                setAlpha(pressedAlpha);
            } else {
                if (!isEnabled()) {
                    setAlpha(disabledAlpha);
                } else {
                    setAlpha(1.0f);
                }
            }
        }
    }


}
