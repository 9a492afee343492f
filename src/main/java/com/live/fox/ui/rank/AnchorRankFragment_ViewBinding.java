/*
 * Binds the views of the anchor ranking layout onto an AnchorRankFragment. The constructor looks
 * up each required view in the inflated source and stores it in the matching target field. For the
 * six clickable views (three layLiving and three tvFollow) it also adds a debounced listener that
 * forwards to target.onClick. unbind reverses this by nulling every field and detaching every
 * listener. It is meant to run once after construction, and a second call throws
 * IllegalStateException.
 */
package com.live.fox.ui.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnchorRankFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private AnchorRankFragment target;

    /**
     * Each clickable view is also kept here, apart from the target's field, so unbind can still
     * reach it to remove its listener after that field has been nulled.
     */
    private View tvFollow2View;
    private View layLiving2View;
    private View tvFollow1View;
    private View layLiving1View;
    private View tvFollow3View;
    private View layLiving3View;




    public AnchorRankFragment_ViewBinding(final AnchorRankFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from source or the view has a
        // different type, and the quoted text names the field in that error. The layout must
        // therefore contain all three podium slots, the list and the refresh container.
        target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank2, "field 'ivRank2'", RoundedImageView.class);
        target.ivGif2 = Utils.findRequiredViewAsType(source, R.id.ivGif2, "field 'ivGif2'", ImageView.class);
        target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
        // Shared holder for views that need a listener: each is found, cast into its field, then
        // remembered in this binding before the listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.layLiving2, "field 'layLiving2' and method 'onClick'");
        target.layLiving2 = Utils.castView(view, R.id.layLiving2, "field 'layLiving2'", LinearLayout.class);
        layLiving2View = view;
        // The debouncing listener suppresses a rapid repeat tap, so a double tap reaches
        // target.onClick once. All six listeners call the same method, which has to tell the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
        // The follow button of slot 2 is wired the same way as its live container, so both taps
        // arrive at target.onClick.
        view = Utils.findRequiredView(source, R.id.tvFollow2, "field 'tvFollow2' and method 'onClick'");
        target.tvFollow2 = Utils.castView(view, R.id.tvFollow2, "field 'tvFollow2'", TextView.class);
        tvFollow2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRank2 = Utils.findRequiredViewAsType(source, R.id.ll_rank2, "field 'llRank2'", LinearLayout.class);
        target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank1, "field 'ivRank1'", RoundedImageView.class);
        target.ivGif1 = Utils.findRequiredViewAsType(source, R.id.ivGif1, "field 'ivGif1'", ImageView.class);
        target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
        // Slot 1 is bound after slot 2, but each lookup depends only on source, so the order of
        // these blocks has no effect on the result.
        view = Utils.findRequiredView(source, R.id.layLiving1, "field 'layLiving1' and method 'onClick'");
        target.layLiving1 = Utils.castView(view, R.id.layLiving1, "field 'layLiving1'", LinearLayout.class);
        layLiving1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFollow1, "field 'tvFollow1' and method 'onClick'");
        target.tvFollow1 = Utils.castView(view, R.id.tvFollow1, "field 'tvFollow1'", TextView.class);
        tvFollow1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRank1 = Utils.findRequiredViewAsType(source, R.id.ll_rank1, "field 'llRank1'", LinearLayout.class);
        target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank3, "field 'ivRank3'", RoundedImageView.class);
        target.ivGif3 = Utils.findRequiredViewAsType(source, R.id.ivGif3, "field 'ivGif3'", ImageView.class);
        target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tvStatus3, "field 'tvStatus3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layLiving3, "field 'layLiving3' and method 'onClick'");
        target.layLiving3 = Utils.castView(view, R.id.layLiving3, "field 'layLiving3'", LinearLayout.class);
        layLiving3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
        target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", TextView.class);
        target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tvValue3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFollow3, "field 'tvFollow3' and method 'onClick'");
        target.tvFollow3 = Utils.castView(view, R.id.tvFollow3, "field 'tvFollow3'", TextView.class);
        tvFollow3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRank3 = Utils.findRequiredViewAsType(source, R.id.ll_rank3, "field 'llRank3'", LinearLayout.class);
        // The list and the refresh container are bound without listeners, so nothing in this
        // binding reacts to taps on them.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        AnchorRankFragment target = this.target;
        // Reached by a second unbind, because the first one set this.target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Releasing the target first makes any later unbind fail the check above, even though
            // the view references below are still being cleared.
            this.target = null;
            // Nulling the fields lets the fragment drop its view references once its view is gone;
            // code that reads these fields after unbind gets null.
            target.ivRank2 = null;
            target.ivGif2 = null;
            target.tvStatus2 = null;
            target.layLiving2 = null;
            target.tvName2 = null;
            target.tvLevel2 = null;
            target.tvValue2 = null;
            target.tvFollow2 = null;
            target.llRank2 = null;
            target.ivRank1 = null;
            target.ivGif1 = null;
            target.tvStatus1 = null;
            target.layLiving1 = null;
            target.tvName1 = null;
            target.tvLevel1 = null;
            target.tvValue1 = null;
            target.tvFollow1 = null;
            target.llRank1 = null;
            target.ivRank3 = null;
            target.ivGif3 = null;
            target.tvStatus3 = null;
            target.layLiving3 = null;
            target.tvName3 = null;
            target.tvLevel3 = null;
            target.tvValue3 = null;
            target.tvFollow3 = null;
            target.llRank3 = null;
            target.rv = null;
            target.refreshLayout = null;
            // Listeners are removed through the stored views, since the matching target fields
            // were already nulled above.
            this.layLiving2View.setOnClickListener(null);
            this.layLiving2View = null;
            this.tvFollow2View.setOnClickListener(null);
            this.tvFollow2View = null;
            this.layLiving1View.setOnClickListener(null);
            this.layLiving1View = null;
            this.tvFollow1View.setOnClickListener(null);
            this.tvFollow1View = null;
            this.layLiving3View.setOnClickListener(null);
            this.layLiving3View = null;
            this.tvFollow3View.setOnClickListener(null);
            this.tvFollow3View = null;
        }
    }
}
