/*
 * Adapts a BaseQuickAdapter item click to the held BankCardDialog, passing the adapter, clicked
 * view and position unchanged to its onItemClick method.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AdapterItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
  private final BankCardDialog handler;

  public AdapterItemClickForwarder(final BankCardDialog handler) {
    this.handler = handler;
  }

  @Override
  public final void onItemClick(final BaseQuickAdapter adapter, final View view,
      final int position) {
    handler.onItemClick(adapter, view, position);
  }
}
