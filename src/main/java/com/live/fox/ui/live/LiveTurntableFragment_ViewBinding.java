/*
 * Attaches the turntable fragment's two SVGA views and its wheel from the layout, and forwards
 * debounced taps on ivClose to the fragment's onClick. Every lookup is required, so a missing ID
 * or a wrong view type fails at construction. unbind clears the fields, removes the close listener
 * and throws if called twice.
 */
package com.live.fox.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.wheel.view.WheelSurfView;
import com.opensource.svgaplayer.SVGAImageView;

public class LiveTurntableFragment_ViewBinding implements Unbinder {
  private LiveTurntableFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewIvClose;

  public LiveTurntableFragment_ViewBinding(LiveTurntableFragment target, View source) {
    this.target = target;

    View view;
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.fragment_big_gift_svga, "field 'svgaImageView'", SVGAImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", SVGAImageView.class);
    target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveTurntableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svgaImageView = null;
    target.ivGif = null;
    target.wheelSurfView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
