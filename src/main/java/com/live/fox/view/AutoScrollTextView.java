package com.live.fox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line label that scrolls its text sideways without end when it is wider than the view
 * (a marquee that runs without focus).
 */
public class AutoScrollTextView extends AppCompatTextView {

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /** Sets the text; the window manager is not needed, the view width is used. */
    public void initScrollTextView(Context context, WindowManager windowManager, String text) {
        setText(text);
    }

    public void init(Context context, WindowManager windowManager, String text) {
        initScrollTextView(context, windowManager, text);
    }

    public void initScrollText(Context context, WindowManager windowManager, String text) {
        initScrollTextView(context, windowManager, text);
    }

    public void startScroll() {
        setSelected(true);
    }

    /** Lets the marquee run while another view has focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
