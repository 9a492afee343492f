/*
 * Binds MainActivity's views from a root view using ButterKnife helpers. Seven views each get a
 * debounced click listener that forwards to target.onClick, and three more are bound without
 * listeners. The constructor fails fast if a required view is missing or has the wrong type.
 * unbind reverses the work: it nulls the activity fields, detaches the listeners and drops every
 * reference, and it may run only once.
 */
package com.live.fox;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.view.MainTabItemView;

/**
 * Each View field keeps the clicked view so unbind can detach its listener after the activity's
 * own field has been nulled.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewLayHome;

  private View viewLayRank;

  private View viewLayGame;

  private View viewLayMine;

  private View viewLayYh;

  private View viewLayoutOpenlive;

  private View viewMark;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the description text if the layout lacks the id, so a layout change shows up at
    // bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.layHome, "field 'layHome' and method 'onClick'");
    // castView checks the view against MainTabItemView and reports the named field if the type
    // differs.
    target.layHome = Utils.castView(view, R.id.layHome, "field 'layHome'", MainTabItemView.class);
    viewLayHome = view;
    // DebouncingOnClickListener ignores a second click that comes in quick succession. All seven
    // listeners call the same onClick, which has to tell the sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRank, "field 'layRank' and method 'onClick'");
    target.layRank = Utils.castView(view, R.id.layRank, "field 'layRank'", MainTabItemView.class);
    viewLayRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layGame, "field 'layGame' and method 'onClick'");
    target.layGame = Utils.castView(view, R.id.layGame, "field 'layGame'", MainTabItemView.class);
    viewLayGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layMine, "field 'layMine' and method 'onClick'");
    target.layMine = Utils.castView(view, R.id.layMine, "field 'layMine'", MainTabItemView.class);
    viewLayMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layYh, "field 'layYh' and method 'onClick'");
    target.layYh = Utils.castView(view, R.id.layYh, "field 'layYh'", MainTabItemView.class);
    viewLayYh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_openlive, "field 'layout_openlive' and method 'onClick'");
    target.layout_openlive = Utils.castView(view, R.id.layout_openlive, "field 'layout_openlive'", ImageView.class);
    viewLayoutOpenlive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vMark, "field 'vMark' and method 'onClick'");
    // vMark is kept as a plain View, so no cast is needed.
    target.vMark = view;
    viewMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three are bound without click listeners, so no view references are kept for unbind.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.middleBg = Utils.findRequiredView(source, R.id.main_tab_middle_bg, "field 'middleBg'");
    target.tabBg = Utils.findRequiredView(source, R.id.main_tab_bg, "field 'tabBg'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layHome = null;
    target.layRank = null;
    target.layGame = null;
    target.layMine = null;
    target.layYh = null;
    target.layout_openlive = null;
    target.vMark = null;
    target.webview = null;
    target.middleBg = null;
    target.tabBg = null;

    // Removing the listeners lets the views stop referencing the anonymous listeners, which
    // capture the activity.
    viewLayHome.setOnClickListener(null);
    viewLayHome = null;
    viewLayRank.setOnClickListener(null);
    viewLayRank = null;
    viewLayGame.setOnClickListener(null);
    viewLayGame = null;
    viewLayMine.setOnClickListener(null);
    viewLayMine = null;
    viewLayYh.setOnClickListener(null);
    viewLayYh = null;
    viewLayoutOpenlive.setOnClickListener(null);
    viewLayoutOpenlive = null;
    viewMark.setOnClickListener(null);
    viewMark = null;
  }
}
