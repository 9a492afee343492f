/*
 * Stateless singleton TipDialog2 button listener that forwards each click's view and dialog
 * unchanged to HttpObserver.lambda$onNext$1.
 */
package com.live.fox.rxcommon.http;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class DialogClickHandler implements TipDialog2.ButtonClickListener {
    public static final DialogClickHandler INSTANCE = new DialogClickHandler();

    private DialogClickHandler() {
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog2) {
        HttpObserver.lambda$onNext$1(view, tipDialog2);
    }
}
