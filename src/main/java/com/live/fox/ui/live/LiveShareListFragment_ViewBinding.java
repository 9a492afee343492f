/*
 * Fills in the LiveShareListFragment view fields from its layout. No click listeners are attached
 * here, so unbind only nulls the five fields, and a second call throws.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;

public class LiveShareListFragment_ViewBinding implements Unbinder {
  private LiveShareListFragment target;

  public LiveShareListFragment_ViewBinding(LiveShareListFragment target, View source) {
    this.target = target;

    // The avatar field is read from live_control_title_avatar, an id that does not match the field
    // name.
    target.avatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_control_title_avatar, "field 'avatar'", ShapeableImageView.class);
    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvLink = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    // tvCopy is bound only as a field; its click listener is set in the fragment's setupShareList.
    target.tvCopy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.rvShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveShareListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.avatar = null;
    target.tvContent = null;
    target.tvLink = null;
    target.tvCopy = null;
    target.rvShare = null;
  }
}
