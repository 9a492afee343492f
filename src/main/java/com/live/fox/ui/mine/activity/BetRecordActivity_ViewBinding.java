/*
 * Connects BetRecordActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It routes clicks on the back, type, time and retry views to
 * the activity's onClick through debouncing listeners. The four clickable views are kept so that
 * unbind can detach them; unbind clears every field and listener and may run only once.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BetRecordActivity_ViewBinding implements Unbinder {
  private BetRecordActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View backView;

  private View typeView;

  private View timeView;

  private View retryView;

  /**
   * The Butterknife lookups throw when an id is missing or the view has another type; the quoted
   * text names the field or method in that error.
   */
  public BetRecordActivity_ViewBinding(final BetRecordActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.common_title_title, "field 'commonTitleTitle'", TextView.class);
    target.filterType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterType, "field 'filterType'", TextView.class);
    target.filterTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterTime, "field 'filterTime'", TextView.class);
    target.tvNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvWater = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWater, "field 'tvWater'", TextView.class);
    target.tvWnum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWnum, "field 'tvWnum'", TextView.class);
    target.rvRecord = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", PullStickyListView.class);
    target.relEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relEmpty, "field 'relEmpty'", RelativeLayout.class);
    target.llCheckError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.common_title_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a second click that comes in before the first has been
    // handled, so a fast double tap finishes the activity or opens a dialog only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layType, "method 'onClick'");
    typeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layTime, "method 'onClick'");
    timeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRetry, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BetRecordActivity target = this.target;
    // A second unbind fails here instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTitle = null;
    target.filterType = null;
    target.filterTime = null;
    target.tvNum = null;
    target.tvWater = null;
    target.tvWnum = null;
    target.rvRecord = null;
    target.relEmpty = null;
    target.llCheckError = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
