/*
 * Connects a LiveHdFragment to its inflated layout. The constructor looks up each required view
 * under the source view and stores it in the fragment's fields. It also sends taps on the close
 * and commit views to the fragment's onClick. unbind undoes all of this and may run only once for
 * each binding, because a second call throws IllegalStateException.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.live.fox.R;

public class LiveHdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LiveHdFragment target;

  private View closeView;

  private View commitView;

  public LiveHdFragment_ViewBinding(final LiveHdFragment target, View source) {
    this.target = target;

    View view;
    // If ivClose is missing from the layout, findRequiredView throws, and castView throws if it is
    // not an ImageView, so a layout change fails here when binding.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = butterknife.internal.Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a tap that comes before the previous tap's re-enable post
    // has run, so a quick double tap calls onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDevice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvMemory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMemory, "field 'tvMemory'", TextView.class);
    target.tvFps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    target.tvCpu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCpu, "field 'tvCpu'", TextView.class);
    target.tvBps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBps, "field 'tvBps'", TextView.class);
    target.layInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layInfo, "field 'layInfo'", RelativeLayout.class);
    target.rvHd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvHd, "field 'rvHd'", RecyclerView.class);
    // The fragment has no field for tvCommit, so commitView is the only reference to it, which
    // unbind needs in order to remove the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveHdFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivClose = null;
    target.tvDevice = null;
    target.tvMemory = null;
    target.tvFps = null;
    target.tvCpu = null;
    target.tvBps = null;
    target.layInfo = null;
    target.rvHd = null;

    // Removing the listeners frees the anonymous classes that hold the fragment, so the views stop
    // pointing at it.
    closeView.setOnClickListener(null);
    closeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
