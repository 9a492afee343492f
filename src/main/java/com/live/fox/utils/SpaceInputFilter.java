/*
 * Returns "" to reject an edit whose inserted text equals a single space; null keeps any other
 * edit, so a pasted "a b" still gets in.
 */
package com.live.fox.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉edittext的空格
 */
public class SpaceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) { // 禁止输入空格
            return "";
        } else {
            return null;
        }
    }
}
