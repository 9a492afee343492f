/*
 * Fills BetOrderFragment's four view fields by looking up each view by id in the inflated layout
 * and checking its type. The list view comes from R.id.rv_, which is a different id from the
 * R.id.rv used inside each row. unbind clears these fields and works only once; a second call
 * throws IllegalStateException.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BetOrderFragment_ViewBinding implements Unbinder {
  private BetOrderFragment target;

  public BetOrderFragment_ViewBinding(BetOrderFragment target, View source) {
    this.target = target;

    target.rvBet = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rvBet'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BetOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBet = null;
    target.refreshLayout = null;
    target.tvTotal = null;
    target.tvAmount = null;
  }
}
