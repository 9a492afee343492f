/*
 * Binds GameSearchActivity's view fields from its inflated layout and routes clicks on the clear
 * and cancel views to the activity's onClick through debouncing listeners. unbind reverses this by
 * nulling the fields and removing both listeners, and it can run only once.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.FlowLayout;

public class GameSearchActivity_ViewBinding implements Unbinder {
  private GameSearchActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View ivClearView;

  private View tvCancelView;

  public GameSearchActivity_ViewBinding(final GameSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the layout lacks the id or the view has
    // the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops a second click arriving right after the first, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHot = Utils.findRequiredViewAsType(source, R.id.flHot, "field 'flHot'", FlowLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.llHot, "field 'llHot'", LinearLayout.class);
    target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tvSearchTip, "field 'tvSearchTip'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    // tvCancel has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.flHot = null;
    target.llHot = null;
    target.tvSearchTip = null;
    target.llSearch = null;
    target.rvSearch = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
