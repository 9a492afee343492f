/*
 * Binds the activity's layout views into its package-level fields and routes clicks from the back,
 * type, time and retry views to the activity's onClick. The constructor looks up each view by id
 * through ButterKnife's required lookups, which throw if the layout lacks the id or the view has
 * the wrong type. It keeps the four clickable views so unbind can detach their listeners later.
 * unbind nulls every bound field and listener, and a second call throws.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumptionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ConsumptionRecordActivity target;

  private View layTimeView;

  private View retryView;

  private View layTypeView;

  private View backView;

  public ConsumptionRecordActivity_ViewBinding(final ConsumptionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is missing.
    target.commonTitleTitle = Utils.findRequiredViewAsType(source, R.id.common_title_title, "field 'commonTitleTitle'", TextView.class);
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filterType, "field 'filterType'", TextView.class);
    target.filterTime = Utils.findRequiredViewAsType(source, R.id.filterTime, "field 'filterTime'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", PullStickyListView.class);
    target.relEmpty = Utils.findRequiredViewAsType(source, R.id.relEmpty, "field 'relEmpty'", RelativeLayout.class);
    target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_back, "method 'onClick'");
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layType, "method 'onClick'");
    layTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layTime, "method 'onClick'");
    layTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumptionRecordActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTitle = null;
    target.filterType = null;
    target.filterTime = null;
    target.rvRecord = null;
    target.relEmpty = null;
    target.llCheckError = null;
    // With refreshLayout null, the activity's null checks in loadRecords and its callbacks skip
    // any response that arrives after this point.
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    layTypeView.setOnClickListener(null);
    layTypeView = null;
    layTimeView.setOnClickListener(null);
    layTimeView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
