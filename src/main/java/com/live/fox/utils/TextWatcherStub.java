/*
 * Empty TextWatcher callbacks, so subclasses override only the ones they need; setEditable throws
 * a NullPointerException on every call.
 */
package com.live.fox.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherStub implements TextWatcher {
    public void setEditable(boolean editable) {
        throw null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
