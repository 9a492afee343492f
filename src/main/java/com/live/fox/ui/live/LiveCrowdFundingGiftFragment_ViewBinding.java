/*
 * Binds the crowdfunding gift dialog's views to its fields with Butter Knife and routes clicks on
 * the confirm, close and commit views to the fragment's onClick. The constructor looks up each
 * view by id, casting where a typed field is set, and attaches debouncing listeners. unbind
 * reverses this by clearing the fields and detaching the three listeners.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public class LiveCrowdFundingGiftFragment_ViewBinding implements Unbinder {
  private LiveCrowdFundingGiftFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View tvConfirmView;

  private View ivCloseView;

  private View tvCommintView;

  public LiveCrowdFundingGiftFragment_ViewBinding(LiveCrowdFundingGiftFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // layout and field types must stay in step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.giftViewpager = Utils.findRequiredViewAsType(source, R.id.gift_viewpager, "field 'giftViewpager'", ViewPager2.class);
    target.rvNums = Utils.findRequiredViewAsType(source, R.id.rvNums, "field 'rvNums'", RecyclerView.class);
    // tvConfirm is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
    target.relEt = Utils.findRequiredViewAsType(source, R.id.relEt, "field 'relEt'", RelativeLayout.class);
    // ivClose and tvCommint have no fields; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommint, "method 'onClick'");
    tvCommintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveCrowdFundingGiftFragment target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.giftViewpager = null;
    target.rvNums = null;
    target.tvConfirm = null;
    target.etInputMessage = null;
    target.relEt = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCommintView.setOnClickListener(null);
    tvCommintView = null;
  }


}
