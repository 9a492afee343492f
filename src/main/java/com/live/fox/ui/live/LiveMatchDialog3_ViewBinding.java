/*
 * Connects a LiveMatchDialog3 to its layout. The constructor finds every required view under the
 * source view and casts it into the dialog's fields. Every click listener it installs calls the
 * same target.onClick, so that method must tell the views apart by their ids. Some views are both
 * a field and a click source, and others only take clicks; the click views are also kept in this
 * class's own fields. unbind clears both groups and throws if it is called a second time.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.view.CustomViewPager;
import com.live.fox.view.SearchCenterEdit;
import com.live.fox.view.tab.SimpleRankTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveMatchDialog3_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and is the guard against unbinding twice.
   */
  private LiveMatchDialog3 target;

  /**
   * The fields ending in View hold each view that got a click listener, so unbind can detach it
   * even when the dialog itself has no field for that view.
   */
  private View layBetView;

  private View layBetInfoView;

  private View ivRefreshView;

  private View ivBackView;

  private View ivFinishView;

  private View ivExitView;

  private View ivOrderView;

  private View rtvRechargeView;

  private View tvTransferView;

  private View layBetClickView;

  /**
   * The lookups run in source order, and the first missing or wrongly typed view throws. When that
   * happens, the fields after it stay unset and the listeners after it are never installed.
   */
  public LiveMatchDialog3_ViewBinding(final LiveMatchDialog3 target, View source) {
    this.target = target;

    View view;
    target.tvGameTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvGameTitle, "field 'tvGameTitle'", TextView.class);
    // The field tabLayout is read from the id tabLayout_, with the trailing underscore, so
    // renaming either side means changing this line.
    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout_, "field 'tabLayout'", SimpleRankTabLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.layMatch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layMatch, "field 'layMatch'", LinearLayout.class);
    target.tabOrder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabOrder, "field 'tabOrder'", SimpleRankTabLayout.class);
    target.vpOrder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vpOrder, "field 'vpOrder'", CustomViewPager.class);
    target.layOrder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layOrder, "field 'layOrder'", LinearLayout.class);
    target.etSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SearchCenterEdit.class);
    // The field rvMore comes from the id rv_, not from an id named after the field.
    target.rvMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rvMore'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layMore, "field 'layMore'", LinearLayout.class);
    target.ivHome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.tvHome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvOdds = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOdds, "field 'tvOdds'", TextView.class);
    target.ivAway = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAway, "field 'ivAway'", ImageView.class);
    target.tvAway = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAway, "field 'tvAway'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etBet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etBet, "field 'etBet'", EditText.class);
    // layBet is needed both as a LinearLayout field and as a click source, so it is found once and
    // then cast, and the same view object goes into layBetView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layBet, "field 'layBet' and method 'onClick'");
    target.layBet = butterknife.internal.Utils.castView(view, R.id.layBet, "field 'layBet'", LinearLayout.class);
    layBetView = view;
    // Each debouncing listener drops a tap that arrives before the previous tap's re-enable post
    // has run, which stops repeated bet or recharge taps.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWin, "field 'tvWin'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layBetInfo, "field 'layBetInfo' and method 'onClick'");
    // layBetInfo has to be a RelativeLayout in the layout, or castView throws.
    target.layBetInfo = butterknife.internal.Utils.castView(view, R.id.layBetInfo, "field 'layBetInfo'", RelativeLayout.class);
    layBetInfoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = butterknife.internal.Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layBalance, "field 'layBalance'", LinearLayout.class);
    // From here to the end, the views only take clicks: ivBack, ivFinish, ivExit, ivOrder,
    // rtvRecharge, tvTransfer and layBetClick exist for the dialog only through its onClick
    // argument.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivFinish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivExit, "method 'onClick'");
    ivExitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivOrder, "method 'onClick'");
    ivOrderView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rtvRecharge, "method 'onClick'");
    rtvRechargeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTransfer, "method 'onClick'");
    tvTransferView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layBetClick is a separate view from layBet, and both report to onClick, so the dialog tells
    // them apart only by id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layBetClick, "method 'onClick'");
    layBetClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local before clearing it lets the rest of the method null out the
    // dialog's fields.
    LiveMatchDialog3 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first means any later unbind call fails the check above instead of running
    // twice.
    this.target = null;

    // Only the fields the constructor assigned are cleared, and the click-only views never had
    // dialog fields.
    target.tvGameTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.layMatch = null;
    target.tabOrder = null;
    target.vpOrder = null;
    target.layOrder = null;
    target.etSearch = null;
    target.rvMore = null;
    target.refreshLayout = null;
    target.layMore = null;
    target.ivHome = null;
    target.tvHome = null;
    target.tvOdds = null;
    target.ivAway = null;
    target.tvAway = null;
    target.tvTime = null;
    target.etBet = null;
    target.layBet = null;
    target.tvWin = null;
    target.layBetInfo = null;
    target.tvMoney = null;
    target.ivRefresh = null;
    target.layBalance = null;

    // Removing each listener frees the anonymous class that captured the dialog, so the views no
    // longer keep it reachable.
    layBetView.setOnClickListener(null);
    layBetView = null;
    layBetInfoView.setOnClickListener(null);
    layBetInfoView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    rtvRechargeView.setOnClickListener(null);
    rtvRechargeView = null;
    tvTransferView.setOnClickListener(null);
    tvTransferView = null;
    layBetClickView.setOnClickListener(null);
    layBetClickView = null;
  }
}
