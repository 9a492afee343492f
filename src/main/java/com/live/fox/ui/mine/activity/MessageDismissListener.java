package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;
import com.live.fox.ui.mine.activity.MessageActivity.MessageDialogHandler;

// 单例监听器
public final class MessageDismissListener implements TipDialog2.ButtonClickListener {

    // 0. 唯一实例
    public static final MessageDismissListener INSTANCE =
            new MessageDismissListener();

    // 1. 覆写接口方法，委托给 MessageDialogHandler
    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        // Holds no state, so the shared instance can serve any dialog; arguments go unchanged to
        // MessageDialogHandler.onTipCancelled.
        MessageDialogHandler.onTipCancelled(view, dialog);
    }

    // 2. 私有构造，防止外部 new
    private MessageDismissListener() {
    }
}
