/*
 * Binds the dialog_amount_receive views to AmountReceiveFragment's fields with ButterKnife. The
 * constructor looks up each required view by id, casts it and assigns it to the fragment. It also
 * routes clicks on tvGet and ivClose to the fragment's onClick through debouncing listeners.
 * unbind reverses this exactly once, nulling the fields and detaching both listeners.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.view.CustomProgressBar;

public class AmountReceiveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private AmountReceiveFragment target;

  /**
   * Kept so unbind can detach the listener, separately from the fragment's own tvGet field.
   */
  private View tvGetView;

  /**
   * ivClose has no fragment field, so this reference is the only handle used to remove its
   * listener.
   */
  private View ivCloseView;

  public AmountReceiveFragment_ViewBinding(final AmountReceiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    tvGetView = view;
    // The debouncing listener ignores repeated clicks that arrive before the pending one is
    // released, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumsStatus = Utils.findRequiredViewAsType(source, R.id.tvNumsStatus, "field 'tvNumsStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CustomProgressBar.class);
    target.layPro = Utils.findRequiredViewAsType(source, R.id.layPro, "field 'layPro'", LinearLayout.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.tvCopeNow = Utils.findRequiredViewAsType(source, R.id.tvCopeNow, "field 'tvCopeNow'", TextView.class);
    target.layGift = Utils.findRequiredViewAsType(source, R.id.layGift, "field 'layGift'", LinearLayout.class);
    // Only the click is bound here, because the fragment keeps no field for the close button.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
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
    AmountReceiveFragment target = this.target;
    if (target == null) {
      // Calling unbind a second time fails here instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvBank = null;
    target.tvGet = null;
    target.tvNumsStatus = null;
    target.progressBar = null;
    target.layPro = null;
    target.ivGift = null;
    target.tvGift = null;
    target.tvCopeNow = null;
    target.layGift = null;

    // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
    // null.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
