/*
 * Binds nine views of the anchor crowdfunding dialog to its fields with Butter Knife. Unlike the
 * gift dialog's binding, it attaches no click listeners. unbind clears every field and throws if
 * it is called a second time.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.rxcommon.widget.SubmitButton;

public class LiveCrowdfundingNewAnchorFragment_ViewBinding implements Unbinder {
  private LiveCrowdfundingNewAnchorFragment target;

  public LiveCrowdfundingNewAnchorFragment_ViewBinding(LiveCrowdfundingNewAnchorFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so
    // every one of these views must exist.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCoin = Utils.findRequiredViewAsType(source, R.id.llCoin, "field 'llCoin'", LinearLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
    target.tvTit = Utils.findRequiredViewAsType(source, R.id.tvTit, "field 'tvTit'", TextView.class);
    // vLine is a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvContentNums = Utils.findRequiredViewAsType(source, R.id.tvContentNums, "field 'tvContentNums'", TextView.class);
    target.relBtn = Utils.findRequiredViewAsType(source, R.id.relBtn, "field 'relBtn'", RelativeLayout.class);
    target.sbStrat = Utils.findRequiredViewAsType(source, R.id.sbStrat, "field 'sbStrat'", SubmitButton.class);
  }

  @Override
  public void unbind() {
    LiveCrowdfundingNewAnchorFragment target = this.target;
    // target is cleared before the fields so that a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llCoin = null;
    target.rvGift = null;
    target.tvTit = null;
    target.vLine = null;
    target.etContent = null;
    target.tvContentNums = null;
    target.relBtn = null;
    target.sbStrat = null;
  }


}
