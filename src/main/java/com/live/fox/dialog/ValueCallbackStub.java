/*
 * Receives string results on behalf of a GameWebDialog and discards them. The dialog argument is
 * not kept.
 */
package com.live.fox.dialog;

import android.webkit.ValueCallback;

class ValueCallbackStub implements ValueCallback<String> {
    ValueCallbackStub(GameWebDialog gameWebDialog) {
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
