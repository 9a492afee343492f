/*
 * Finds the three hint views by id and type and assigns them to EmptyFragment's fields. unbind
 * clears these fields and works only once; a second call throws IllegalStateException.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class EmptyFragment_ViewBinding implements Unbinder {
  private EmptyFragment target;

  public EmptyFragment_ViewBinding(EmptyFragment target, View source) {
    this.target = target;

    target.ivLocus = Utils.findRequiredViewAsType(source, R.id.ivLocus, "field 'ivLocus'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    target.layHand = Utils.findRequiredViewAsType(source, R.id.layHand, "field 'layHand'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmptyFragment target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call fails the
    // check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLocus = null;
    target.ivHand = null;
    target.layHand = null;
  }
}
