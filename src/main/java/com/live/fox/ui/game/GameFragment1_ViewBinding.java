/*
 * Connects a GameFragment1 to its inflated layout. The constructor looks up each required view in
 * source and stores a typed reference in a fragment field. It also gives seven views debouncing
 * click listeners, and each listener forwards to the fragment's one onClick. The clickable views
 * are kept here so that unbind can detach their listeners. After a first unbind, the fragment's
 * view fields are null, and a second call throws.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.live.fox.R;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private GameFragment1 target;

  /**
   * These hold the views whose listeners this object set, so unbind can remove them; only ivTip is
   * also exposed as a fragment field.
   */
  private View ivTipView;
  private View serviceView;
  private View recordView;
  private View retrieveView;
  private View withdrawalView;
  private View transferView;
  private View depositView;

  public GameFragment1_ViewBinding(final GameFragment1 fragment, View source) {
    this.target = fragment;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source, so the layout must contain every id below.
    fragment.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", RelativeLayout.class);
    fragment.gBanner = Utils.findRequiredViewAsType(source, R.id.gBanner, "field 'gBanner'", ConvenientBanner.class);
    fragment.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
    fragment.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", MarqueeView.class);
    fragment.layout_gonggao = Utils.findRequiredViewAsType(source, R.id.layout_gonggao, "field 'layout_gonggao'", RelativeLayout.class);
    // The id here is tvName, but the field is tvNickname; the quoted error text names the field.
    fragment.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNickname'", TextView.class);
    fragment.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    fragment.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // ivTip needs both a typed field and a listener, so the view is found once untyped and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.ivTip, "field 'ivTip' and method 'onClick'");
    fragment.ivTip = Utils.castView(view, R.id.ivTip, "field 'ivTip'", ImageView.class);
    ivTipView = view;
    // The debouncing listener ignores a repeat click until its posted re-enable has run, so a fast
    // double tap reaches onClick once; all seven share that onClick, which must tell the views
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    fragment.rvTab = Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
    fragment.rvGame = Utils.findRequiredViewAsType(source, R.id.rvGame, "field 'rvGame'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view variable is reused, so each view must be saved to its field before the next lookup
    // overwrites it.
    view= Utils.findRequiredView(source, R.id.ivService, "method 'onClick'");
    serviceView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view= Utils.findRequiredView(source, R.id.tvRecord, "method 'onClick'");
    recordView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view= Utils.findRequiredView(source, R.id.ivRetrieve, "method 'onClick'");
    this.retrieveView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view= Utils.findRequiredView(source, R.id.layWithdrawal, "method 'onClick'");
    this.withdrawalView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view= Utils.findRequiredView(source, R.id.layTransfer, "method 'onClick'");
    this.transferView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view= Utils.findRequiredView(source, R.id.layDeposit, "method 'onClick'");
    this.depositView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    GameFragment1 fragment = target;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    target = null;

    fragment.ll_title = null;
    fragment.gBanner = null;
    fragment.llBanner = null;
    fragment.tvNotice = null;
    fragment.layout_gonggao = null;
    fragment.tvNickname = null;
    fragment.tvLevel = null;
    fragment.tvMoney = null;
    fragment.ivTip = null;
    fragment.rvTab = null;
    fragment.rvGame = null;
    fragment.refreshLayout = null;

    // Detaching each listener drops its captured reference to the fragment.
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    retrieveView.setOnClickListener(null);
    retrieveView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    depositView.setOnClickListener(null);
    depositView = null;
  }
}
