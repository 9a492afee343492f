/*
 * Binds PreviewAnchorFragment's two image views by id and clears them again on unbind.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PreviewAnchorFragment_ViewBinding implements Unbinder {
    private PreviewAnchorFragment target;

    public PreviewAnchorFragment_ViewBinding(PreviewAnchorFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has another type.
        target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", RoundedImageView.class);
        target.ivFall = Utils.findRequiredViewAsType(source, R.id.ivFall, "field 'ivFall'", ImageView.class);
    }

    @Override
    public void unbind() {
        PreviewAnchorFragment target = this.target;
        // target is nulled before the fields are cleared, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPre = null;
        target.ivFall = null;
    }
}
