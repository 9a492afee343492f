/*
 * Binds four views found in a source view into fields of a MyPronActivity, and clears them again.
 * The constructor looks up each view by id and casts it to the field's type. unbind sets those
 * fields to null so the activity no longer holds them.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPronActivity_ViewBinding implements Unbinder {
  private MyPronActivity target;

  public MyPronActivity_ViewBinding(MyPronActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
    target.refreshLayout= Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRetry= Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPronActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rv = null;
    target.refreshLayout = null;
    target.tvRetry = null;
    target.llCheckError = null;
  }
}
