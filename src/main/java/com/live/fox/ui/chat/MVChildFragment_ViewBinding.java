/*
 * Butter Knife binding for MVChildFragment. The constructor finds the banner and grid by id and
 * sets them on the fragment, and unbind sets both fields back to null.
 */
package com.live.fox.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.live.fox.R;

public class MVChildFragment_ViewBinding implements Unbinder {
    private MVChildFragment target;

    @UiThread
    public MVChildFragment_ViewBinding(MVChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails here at bind time.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.home_convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.livelistRv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'livelistRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MVChildFragment target = this.target;
        // A second unbind is refused, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.livelistRv = null;
    }
}
