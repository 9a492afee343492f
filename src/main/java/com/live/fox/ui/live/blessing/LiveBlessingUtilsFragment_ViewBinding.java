/*
 * Binds the picker's RecyclerView into the fragment's rvUtils field and routes tvCancel and
 * tvConfirm clicks to the fragment's onClick through debounced listeners. unbind nulls the field
 * and removes both listeners, and throws IllegalStateException if called twice.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingUtilsFragment_ViewBinding implements Unbinder {
  private LiveBlessingUtilsFragment target;

  /**
   * Neither button has a field on the fragment, so these references exist only for unbind.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  public LiveBlessingUtilsFragment_ViewBinding(final LiveBlessingUtilsFragment target,
      View source) {
    this.target = target;

    target.rvUtils = Utils.findRequiredViewAsType(source, R.id.rvUtils, "field 'rvUtils'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    LiveBlessingUtilsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views, so a second call fails at the guard.
    this.target = null;

    target.rvUtils = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
