/*
 * Connects LiveShareFragment to its layout by filling the tab strip and pager fields and sending
 * ivClose taps to onClick. unbind clears these fields, removes the listener, and throws if it is
 * called twice.
 */
package com.live.fox.ui.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleTabLayout;

public class LiveShareFragment_ViewBinding implements Unbinder {
  private LiveShareFragment target;

  private View closeView;

  public LiveShareFragment_ViewBinding(final LiveShareFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SimpleTabLayout.class);
    target.vp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // ivClose has no field in the fragment, so closeView is the only reference unbind can use to
    // remove its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops a close tap that comes before the previous tap's re-enable
    // post has run.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveShareFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.tabLayout = null;
    target.vp = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
