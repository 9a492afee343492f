/*
 * Click listener that holds two EditText fields fixed when it is built.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

public final class RechargeInputClickListener implements View.OnClickListener {
    private final RechargeActivity activity;
    private final EditText firstInput;
    private final EditText secondInput;

    public RechargeInputClickListener(RechargeActivity rechargeActivity, EditText editText, EditText editText2) {
        this.activity = rechargeActivity;
        this.firstInput = editText;
        this.secondInput = editText2;
    }

    @Override
    public final void onClick(View view) {
        // On each click, both fields and the clicked view go to
        // RechargeActivity.onInputConfirmClick, in constructor order, so the activity reads their
        // current text at click time.
        this.activity.onInputConfirmClick(this.firstInput, this.secondInput, view);
    }
}
