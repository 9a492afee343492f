/*
 * Connects AllGameActivity1 to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and sends clicks on relDown and ivBack to the activity's
 * onClick through debouncing listeners. unbind reverses this by clearing the fields and the
 * listeners. It may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class AllGameActivity1_ViewBinding implements Unbinder {
  private AllGameActivity1 target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View relDownView;

  private View backView;

  public AllGameActivity1_ViewBinding(AllGameActivity1 target, View source) {
    this.target = target;

    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rvLike, "field 'rvLike'", RecyclerView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tvDown, "field 'tvDown'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relDown, "field 'relDown' and method 'onClick'");
    target.relDown = Utils.castView(view, R.id.relDown, "field 'relDown'", RelativeLayout.class);
    relDownView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rvAll, "field 'rvAll'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    // ivBack is looked up only for its click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllGameActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLike = null;
    target.tvDown = null;
    target.relDown = null;
    target.etSearch = null;
    target.rvAll = null;
    target.vEmpty = null;

    relDownView.setOnClickListener(null);
    relDownView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
