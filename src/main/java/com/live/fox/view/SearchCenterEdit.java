package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search box whose hint sits in the middle while it is empty and unfocused; typing moves the text
 * to the start.
 */
public class SearchCenterEdit extends AppCompatEditText {

    public SearchCenterEdit(Context context) {
        this(context, null);
    }

    public SearchCenterEdit(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchCenterEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setOnFocusChangeListener((v, hasFocus) -> updateGravity());
        centerText();
    }

    /** Drops the focus, so an empty box shows its hint centred again. */
    public void centerText() {
        clearFocus();
        updateGravity();
    }

    private void updateGravity() {
        boolean centre = !hasFocus() && length() == 0;
        setGravity((centre ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL);
    }
}
