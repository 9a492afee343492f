/*
 * Connects an Actionbar to the views of its inflated layout and later disconnects them, following
 * ButterKnife's Unbinder contract. ButterKnife.bind(this) in Actionbar finds this class by its
 * name and calls the constructor with the bar itself as the view to search, so every lookup runs
 * over the bar's own children.
 */
package com.live.fox.rxcommon.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class Actionbar_ViewBinding implements Unbinder {
    private Actionbar target;

    public Actionbar_ViewBinding(Actionbar actionbar, View view) {
        this.target = actionbar;
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type. A layout change that drops or retypes one of these ids therefore fails
        // when the bar is built, not at first use.
        actionbar.ivBack = Utils.findRequiredViewAsType(view, R.id.ivAback, "field 'ivBack'", ImageView.class);
        actionbar.ivClose = Utils.findRequiredViewAsType(view, R.id.ivAclose, "field 'ivClose'", ImageView.class);
        actionbar.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_actionbar_title, "field 'tvTitle'", TextView.class);
        actionbar.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        actionbar.tvRightOther = Utils.findRequiredViewAsType(view, R.id.tv_right_other, "field 'tvRightOther'", TextView.class);
        actionbar.tvRighImg = Utils.findRequiredViewAsType(view, R.id.tv_righ_img, "field 'tvRighImg'", ImageView.class);
        // Kept as a plain View, so no type check applies to the bottom line.
        actionbar.actionBarBottomLine = Utils.findRequiredView(view, R.id.action_bar_bottom_line, "field 'actionBarBottomLine'");
        actionbar.tvRighImg2 = Utils.findRequiredViewAsType(view, R.id.tv_righ_img_2, "field 'tvRighImg2'", ImageView.class);
        actionbar.mLlStartView = Utils.findRequiredViewAsType(view, R.id.ll_start_view, "field 'mLlStartView'", LinearLayout.class);
        actionbar.mLlEndView = Utils.findRequiredViewAsType(view, R.id.ll_end_view, "field 'mLlEndView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Actionbar actionbar = this.target;
        if (actionbar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        actionbar.ivBack = null;
        actionbar.ivClose = null;
        actionbar.tvTitle = null;
        actionbar.tvRight = null;
        actionbar.tvRightOther = null;
        actionbar.tvRighImg = null;
        actionbar.actionBarBottomLine = null;
        actionbar.tvRighImg2 = null;
        actionbar.mLlStartView = null;
        actionbar.mLlEndView = null;
    }
}
