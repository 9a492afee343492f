/*
 * Presents a four-box code entry backed by one EditText. Each text change copies the EditText's
 * characters into the four item views, moves the blinking cursor, and passes the full text to the
 * registered InputListener. Attaching refreshes the boxes and asks for the soft keyboard, and
 * tapping any box asks for it again. Detaching stops every cursor animation.
 */
package com.live.fox.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.live.fox.R;

import java.util.ArrayList;
import java.util.List;

public class MobileVerifyView extends RelativeLayout implements View.OnClickListener {

    private EditText editText;
    private InputListener listener;
    private List<MobileVerifyItemView> items = new ArrayList<>();

    public MobileVerifyView(Context context) {
        this(context, null);
    }

    public MobileVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_mobile_verify, this);
        editText = findViewById(R.id.et_input);
        // The list order decides which box shows which character position, so refreshDigits relies
        // on item_view1 through item_view4 being added in this order.
        items.add(findViewById(R.id.item_view1));
        items.add(findViewById(R.id.item_view2));
        items.add(findViewById(R.id.item_view3));
        items.add(findViewById(R.id.item_view4));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshDigits();
                if (listener != null)
                    listener.onInput(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        for (MobileVerifyItemView item : items) {
            item.setOnClickListener(this);
        }
    }

    private void refreshDigits() {
        String text = editText.getText().toString();
        int length = editText.length();
        // Every box is unfocused first so that only the box chosen below blinks.
        for (int i = 0; i < items.size(); i++) {
            if (i < length) {
                String digit = text.substring(i, i + 1);
                items.get(i).setText(digit);
            } else {
                items.get(i).setText("");
            }
            items.get(i).setFocus(false);
        }
        // The cursor goes to the first empty box, or stays on the last box once four or more
        // characters are entered; for example, the text "12" fills boxes 0 and 1 and focuses box
        // 2.
        if (length < 4)
            items.get(length).setFocus(true);
        else
            items.get(3).setFocus(true);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshDigits();
        showKeyboard();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (MobileVerifyItemView item : items) {
            item.setFocus(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_view1 || v.getId() == R.id.item_view2
                || v.getId() == R.id.item_view3 || v.getId() == R.id.item_view4) {
            showKeyboard();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request runs 300 ms later on this view's message queue rather than immediately.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, 0);
            }
        }, 300);
    }

    public void setTextWatcher(InputListener _listener) {
        this.listener = _listener;
    }

    public interface InputListener {
        void onInput(String text);
    }

    public String getText() {
        // Returns an empty string rather than the raw text when nothing has been entered.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return "";
        }
        return editText.getText().toString();
    }

}
