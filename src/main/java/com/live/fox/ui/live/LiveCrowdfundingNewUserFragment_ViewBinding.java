/*
 * Wires the crowdfunding dialog's layout to its fragment: four views are looked up and assigned to
 * the fragment's fields, and six buttons get debounced listeners that all forward to the
 * fragment's single onClick. The clickable views are kept in fields so that unbind can detach
 * their listeners, and unbind clears both the fragment fields and these references. Construction
 * needs the layout already inflated into source, and unbind may run only once.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveCrowdfundingNewUserFragment_ViewBinding implements Unbinder {
  private LiveCrowdfundingNewUserFragment target;

  private View closeView;

  private View startView;

  private View numClearView;

  private View numAddView;

  private View giveView;

  private View rechargeView;

  public LiveCrowdfundingNewUserFragment_ViewBinding(final LiveCrowdfundingNewUserFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // stated type, so the layout and the field types must stay in step.
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    target.tvUserNums = Utils.findRequiredViewAsType(source, R.id.tvUserNums, "field 'tvUserNums'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on close or recharge acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start, clear and add buttons feed the same onClick, so what they do depends entirely on
    // which ids the fragment's switch handles.
    view = Utils.findRequiredView(source, R.id.tvStrat, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumClear, "method 'onClick'");
    numClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumAdd, "method 'onClick'");
    numAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGive, "method 'onClick'");
    giveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveCrowdfundingNewUserFragment target = this.target;
    // A second unbind fails at once instead of touching a fragment that has already released its
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUser = null;
    target.tvUserNums = null;
    target.rvGift = null;
    target.tvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    startView.setOnClickListener(null);
    startView = null;
    numClearView.setOnClickListener(null);
    numClearView = null;
    numAddView.setOnClickListener(null);
    numAddView = null;
    giveView.setOnClickListener(null);
    giveView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
