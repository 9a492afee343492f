/*
 * A single numeric EditText, capped at six characters, gets spaced letters and an underscore hint
 * so it looks like separate boxes. A text watcher hands the whole code to the listener each time
 * the text reaches six characters. getCode reads whatever has been typed at any moment.
 */
package com.live.fox.view.code;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Verification code field: one digit box per character of a 6-digit code; the listener hears
 * the code once all digits are in.
 */
public class GjySerialnumberLayout extends LinearLayout {

    public interface OnInputListener {
        void onSuccess(String code);
    }

    private static final int LENGTH = 6;

    private final EditText input;
    private OnInputListener listener;

    public GjySerialnumberLayout(Context context) {
        this(context, null);
    }

    public GjySerialnumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, so the text never exceeds LENGTH and
        // the watcher's equality check is the only completion test.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setGravity(Gravity.CENTER);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // Letter spacing is measured in ems and spreads the digits out to sit over the hint's
        // underscores.
        input.setLetterSpacing(1.2f);
        input.setHint("______");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, so deleting a digit and typing
                // it again reports the code a second time. With no listener set, the code simply
                // stays in the field.
                if (s.length() == LENGTH && listener != null) {
                    listener.onSuccess(s.toString());
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** The digits typed so far. */
    public String getCode() {
        // The result may be shorter than six digits, or empty.
        return input.getText().toString();
    }
}
