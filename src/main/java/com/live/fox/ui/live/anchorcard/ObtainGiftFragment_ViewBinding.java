/*
 * Binds ObtainGiftFragment's tab strip, outer gift pager and dot group by id with ButterKnife, and
 * routes ivClose clicks to its onClick through a debouncing listener. unbind clears those fields
 * and the listener exactly once.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public class ObtainGiftFragment_ViewBinding implements Unbinder {
  private ObtainGiftFragment target;

  private View ivCloseView;

  public ObtainGiftFragment_ViewBinding(final ObtainGiftFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The fatherViewpager field is bound to the gift_viewpager id, and dotGroup to
    // radioGroup_main.
    target.fatherViewpager = Utils.findRequiredViewAsType(source, R.id.gift_viewpager, "field 'fatherViewpager'", ViewPager.class);
    target.dotGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_main, "field 'dotGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    // Kept only so unbind can remove the close button's listener, since the fragment has no field
    // for it.
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ObtainGiftFragment target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.fatherViewpager = null;
    target.dotGroup = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
