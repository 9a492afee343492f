/*
 * Binds LiveHdChangeFragment's list and confirm button to its fields and sends confirm and ignore
 * clicks to its onClick. unbind clears the fields and listeners, and it may run only once.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveHdChangeFragment_ViewBinding implements Unbinder {
  private LiveHdChangeFragment target;

  /**
   * Kept so unbind can detach the listeners. The ignore button is held only here, not on the
   * fragment.
   */
  private View tvConfirmView;

  private View tvIgnoreView;

  public LiveHdChangeFragment_ViewBinding(LiveHdChangeFragment target, View source) {
    this.target = target;

    target.rvHd = Utils.findRequiredViewAsType(source, R.id.rvHd, "field 'rvHd'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Debounced, so a quick double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIgnore, "method 'onClick'");
    tvIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveHdChangeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rvHd = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvIgnoreView.setOnClickListener(null);
    tvIgnoreView = null;
  }
}
