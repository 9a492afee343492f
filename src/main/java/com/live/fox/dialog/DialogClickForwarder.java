/*
 * Relays a TipDialog2 button click, with its view and dialog, to the held GiftBuyDialog's
 * onRechargeConfirm method.
 */
package com.live.fox.dialog;

import android.view.View;

public final class DialogClickForwarder implements TipDialog2.ButtonClickListener {
  private final GiftBuyDialog handler;

  public DialogClickForwarder(final GiftBuyDialog handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(final View view, final TipDialog2 dialog) {
    handler.onRechargeConfirm(view, dialog);
  }
}
