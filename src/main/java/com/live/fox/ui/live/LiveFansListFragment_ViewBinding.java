/*
 * Assigns the fans list fragment's list, refresh layout and invite button from the inflated
 * layout, and clears them again on unbind; no listeners are attached here.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFansListFragment_ViewBinding implements Unbinder {
  private LiveFansListFragment target;

  public LiveFansListFragment_ViewBinding(LiveFansListFragment target, View source) {
    this.target = target;

    // The list field comes from the id rv_, and each lookup throws if the view is missing or of
    // another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveFansListFragment target = this.target;
    // Unbinding twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.tvInvite = null;
  }
}
