/*
 * Binds FeedBackRecordActivity's back button, list and refresh layout to its fields, and clears
 * them on unbind, which may run only once.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedBackRecordActivity_ViewBinding implements Unbinder {
  private FeedBackRecordActivity target;

  public FeedBackRecordActivity_ViewBinding(FeedBackRecordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The list and refresh layout come from the ids refresh_recycler_view and
    // refresh_refresh_layout, not ids named after the fields, so the layout must use those ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
