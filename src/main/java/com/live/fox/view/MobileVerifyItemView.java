/*
 * Shows one character of a verification code together with a blinking cursor and a selected
 * indicator. The constructor inflates the item layout and builds one alpha keyframe holder that
 * every focus call reuses. setFocus(true) starts a repeating animator on the cursor, and
 * setFocus(false) hides the cursor and cancels the animator.
 */
package com.live.fox.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;

public class MobileVerifyItemView extends RelativeLayout {

    private TextView numberView;
    private View cursorView;
    private View indicatorView;
    private PropertyValuesHolder alphaHolder;
    private ObjectAnimator animator;

    public MobileVerifyItemView(Context context) {
        this(context, null);
    }

    public MobileVerifyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileVerifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_view_mobile_verify, this);
        numberView = findViewById(R.id.tv_number);
        cursorView = findViewById(R.id.view_cursor);
        indicatorView = findViewById(R.id.view_indicator);
        // With the 1500 ms duration set later, the cursor stays fully opaque for the first 600 ms,
        // fades to transparent over the next 75 ms and stays hidden for the last 825 ms.
        Keyframe frame0 = Keyframe.ofFloat(0f, 1f);
        Keyframe frame1 = Keyframe.ofFloat(0.4f, 1f);
        Keyframe frame2 = Keyframe.ofFloat(0.45f, 0f);
        Keyframe frame3 = Keyframe.ofFloat(1f, 0f);
        alphaHolder = PropertyValuesHolder.ofKeyframe("alpha", frame0, frame1, frame2, frame3);
    }

    public void setText(String text) {
        numberView.setText(text);
    }

    public void setFocus(boolean focus) {
        if (focus) {
            cursorView.setVisibility(VISIBLE);
            if (animator != null) {
                // Cancelling first keeps two animators from driving the same cursor alpha when
                // focus is set twice.
                animator.cancel();
            }
            animator = ObjectAnimator.ofPropertyValuesHolder(cursorView, alphaHolder);
            animator.setDuration(1500);
            // The blink runs until setFocus(false) or a new focus call.
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        } else {
            cursorView.setVisibility(INVISIBLE);
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
        indicatorView.setSelected(focus);
    }
}
