/*
 * Fills AddAnchorCardFragment's view fields from the given root view and sends clicks on ivOpen,
 * relGift, tvSave, layMain, relLjm and layCard to its onClick through debouncing listeners; unbind
 * reverses all of this exactly once.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class AddAnchorCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private AddAnchorCardFragment target;

  private View viewIvOpen;

  private View viewLayMain;

  private View viewRelGift;

  private View viewTvSave;

  private View viewRelLjm;

  private View viewLayCard;

  /**
   * Each findRequired lookup throws if the id is missing or the view has the wrong type, using the
   * description string to name the field or method in the error.
   */
  public AddAnchorCardFragment_ViewBinding(final AddAnchorCardFragment target, View source) {
    this.target = target;

    View view;
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    // ivOpen is both a field and a click target, so it is looked up once, cast, and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ivOpen, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
    viewIvOpen = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLj = Utils.findRequiredViewAsType(source, R.id.tvLj, "field 'tvLj'", TextView.class);
    target.tvModeName = Utils.findRequiredViewAsType(source, R.id.tvModeName, "field 'tvModeName'", TextView.class);
    target.etSetlj = Utils.findRequiredViewAsType(source, R.id.etSetlj, "field 'etSetlj'", EditText.class);
    target.llLj = Utils.findRequiredViewAsType(source, R.id.llLj, "field 'llLj'", LinearLayout.class);
    target.tvSetGift = Utils.findRequiredViewAsType(source, R.id.tvSetGift, "field 'tvSetGift'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
    target.tvGoin = Utils.findRequiredViewAsType(source, R.id.tvGoin, "field 'tvGoin'", TextView.class);
    target.relGiftInfo = Utils.findRequiredViewAsType(source, R.id.relGiftInfo, "field 'relGiftInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relGift, "field 'relGift' and method 'onClick'");
    target.relGift = Utils.castView(view, R.id.relGift, "field 'relGift'", RelativeLayout.class);
    viewRelGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSetzh = Utils.findRequiredViewAsType(source, R.id.etSetzh, "field 'etSetzh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layMain, "field 'layMain' and method 'onClick'");
    target.layMain = Utils.castView(view, R.id.layMain, "field 'layMain'", LinearLayout.class);
    viewLayMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relLjm and layCard have no fragment field; only their listener view is kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.relLjm, "method 'onClick'");
    viewRelLjm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCard, "method 'onClick'");
    viewLayCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target first, so a repeat call hits the check and throws, then clears each bound field
   * and detaches each click listener.
   */
  @Override
  public void unbind() {
    AddAnchorCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields null, fragment callbacks that check tvCard for null skip their view updates.
    target.tvCard = null;
    target.ivOpen = null;
    target.tvLj = null;
    target.tvModeName = null;
    target.etSetlj = null;
    target.llLj = null;
    target.tvSetGift = null;
    target.ivGift = null;
    target.tvGiftName = null;
    target.tvGoin = null;
    target.relGiftInfo = null;
    target.relGift = null;
    target.etSetzh = null;
    target.tvSave = null;
    target.layMain = null;

    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewRelGift.setOnClickListener(null);
    viewRelGift = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLayMain.setOnClickListener(null);
    viewLayMain = null;
    viewRelLjm.setOnClickListener(null);
    viewRelLjm = null;
    viewLayCard.setOnClickListener(null);
    viewLayCard = null;
  }
}
