/*
 * Binds HomeFragment's views from the inflated root view: it looks up the tab layout, view pager,
 * title bar and three image buttons by id, stores four of them in the fragment's fields, and sends
 * clicks on the three buttons to the fragment's single onClick method through ButterKnife's
 * debouncing listener. The constructor must run after the layout exists. unbind must run exactly
 * once to drop the references and listeners.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the two fields below serve the same
   * purpose.
   */
  private View viewIvProview;

  private View viewIvKefu;

  private View viewIvSearch;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SimpleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.man_home_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivProview, "field 'ivProview' and method 'onClick'");
    target.ivProview = Utils.castView(view, R.id.ivProview, "field 'ivProview'", ImageView.class);
    viewIvProview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // iv_kefu and iv_search are bound only for their clicks and get no fragment field, so
    // HomeFragment.onClick must tell the three buttons apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first call nulls target, so any later call fails here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivProview = null;
    target.ll_title = null;

    viewIvProview.setOnClickListener(null);
    viewIvProview = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
