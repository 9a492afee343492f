/*
 * Puts a clear icon in the right compound-drawable slot while the field has focus and text; a text
 * watcher and a focus listener both call updateIcon to recheck. onTouchEvent treats an ACTION_UP
 * over the icon's strip at the right edge as a request to empty the field.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear button at its end, shown while it has focus and text; tapping it empties
 * the field.
 */
public class EditTextWithDel extends AppCompatEditText {

    private final Drawable clearIcon;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If the icon cannot be loaded it stays null, so updateIcon sets nothing and touches never
        // clear the field.
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so an 18 dp square is set
            // here.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A focus listener set later through setOnFocusChangeListener replaces this one, and the
        // icon then no longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> updateIcon());
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        // Only the icon's strip from the right edge counts: width 300, right padding 10 and icon
        // 48 make any x from 242 on clear. DOWN and MOVE there still go to the super class.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
