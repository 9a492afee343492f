/*
 * Limits the field to decimal amounts by building the text an edit would produce and refusing the
 * whole edit when that text fails the pattern.
 */
package com.live.fox.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Amount field: digits with at most one point and two decimals, no leading zeros ("007" is
 * refused, "0.5" allowed).
 */
public class EditTextMoney extends AppCompatEditText {

    public EditTextMoney(Context context) {
        this(context, null);
    }

    public EditTextMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new AmountFilter()});
    }

    private static final class AmountFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The would-be text: the kept prefix, the inserted characters, then the kept suffix.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // null accepts the edit and "" drops it. Empty text passes so the field can be
            // cleared. "12.3" plus "4" gives "12.34" and passes; "12.34" plus "5" and "0" plus "7"
            // (giving "07") are refused; "1." passes.
            return result.isEmpty() || result.matches("(0|[1-9]\\d*)(\\.\\d{0,2})?") ? null : "";
        }
    }
}
