/*
 * Connects GameHallActivity to its inflated layout by looking up its eight view fields by id and
 * sending taps on four views (back, search and the two tabs) to the activity's onClick. unbind
 * reverses this by clearing the fields and the click listeners.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameHallActivity_ViewBinding implements Unbinder {
    /**
     * The target becomes null in unbind, and the check there uses that null to mark that the
     * bindings are already cleared.
     */
    private GameHallActivity target;

    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    private View ivBackView;
    private View ivSearchView;
    private View relAllView;
    private View relColloView;

    public GameHallActivity_ViewBinding(GameHallActivity target, View view) {
        this.target = target;

        // A lookup throws when the id is missing or the view has another type, and the quoted
        // field name is used in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle,
                "field 'tvTitle'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(view, R.id.tvAll,
                "field 'tvAll'", TextView.class);
        target.tvAllNums = Utils.findRequiredViewAsType(view, R.id.tvAllNums,
                "field 'tvAllNums'", TextView.class);
        target.tvCollo = Utils.findRequiredViewAsType(view, R.id.tvCollo,
                "field 'tvCollo'", TextView.class);
        target.tvColloNums = Utils.findRequiredViewAsType(view, R.id.tvColloNums,
                "field 'tvColloNums'", TextView.class);
        target.rvCollo = Utils.findRequiredViewAsType(view, R.id.rvCollo,
                "field 'rvCollo'", RecyclerView.class);
        target.rvAll = Utils.findRequiredViewAsType(view, R.id.rvAll,
                "field 'rvAll'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);

        // "method 'onClick'" names the binding that needed this view in the error raised if it is
        // missing.
        View view2 = Utils.findRequiredView(view, R.id.ivBack, "method 'onClick'");
        ivBackView = view2;
        // The debouncing listener drops a second tap that arrives before clicks are re-enabled on
        // the main thread, so a quick double tap does not finish the screen or open search twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.ivSearch, "method 'onClick'");
        ivSearchView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.relAll, "method 'onClick'");
        relAllView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.relCollo, "method 'onClick'");
        relColloView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameHallActivity target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.tvTitle = null;
        target.tvAll = null;
        target.tvAllNums = null;
        target.tvCollo = null;
        target.tvColloNums = null;
        target.rvCollo = null;
        target.rvAll = null;
        target.refreshLayout = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // listener that calls into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        relAllView.setOnClickListener(null);
        relAllView = null;
        relColloView.setOnClickListener(null);
        relColloView = null;
    }
}
