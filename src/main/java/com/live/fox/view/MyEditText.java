/*
 * Edit text that clears IME_FLAG_NO_ENTER_ACTION from the editor info it reports, so the keyboard
 * can show the editor action on its enter key instead of suppressing it.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // With no connection, the flag is left as it is.
        if (connection == null) {
            return null;
        }
        // temp refers to the same EditorInfo, so the change applies to outAttrs itself.
        EditorInfo temp = outAttrs;
        temp.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
