/*
 * Assigns NobleActivity's header icon, title, tab layout and pager fields from a source view by
 * id, and clears them again in unbind. Butterknife's findRequiredViewAsType checks that each id is
 * present and has the expected type.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public class NobleActivity_ViewBinding implements Unbinder {
  private NobleActivity target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the
   * layout must contain all four views.
   */
  public NobleActivity_ViewBinding(NobleActivity target, View source) {
    this.target = target;

    target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NobleActivity target = this.target;
    // Calling unbind a second time throws, because the first call drops the target reference
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadLeft = null;
    target.tvHeadTitle = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
