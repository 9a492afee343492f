/*
 * Binds TzRecordFragment's list and refresh layout from the inflated view by id, and sets both
 * back to null on unbind.
 */
package com.live.fox.ui.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TzRecordFragment_ViewBinding implements Unbinder {

  private TzRecordFragment target;

  public TzRecordFragment_ViewBinding(TzRecordFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or holds a view of another type there.
    target.rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TzRecordFragment target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
