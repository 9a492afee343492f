/*
 * Binds the views of the user detail layout to fields of UserDetailActivity and sends clicks from
 * eight views to the activity's shared onClick method. The constructor looks up each required view
 * in the source hierarchy by id and casts it to the field's type. For clickable views it also
 * keeps the view in a private field so the listener can be removed later. unbind is expected once
 * after construction: it nulls the activity's view fields, detaches every listener set here and
 * drops the held views. A second call throws IllegalStateException.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.opensource.svgaplayer.SVGAImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared and makes a
     * repeated unbind fail.
     */
    private UserDetailActivity target;
    /**
     * These view fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View blackView;
    private View layLivingView;
    private View llBtnFollowView;
    private View llBtnChatView;
    private View tvEditInfoView;
    private View ivMoreView;
    private View copyIdView;
    private View backView;

    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;
        // ButterKnife throws IllegalStateException if the id is absent or the view has another
        // type; the quoted description names the field in that message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvBlack = Utils.findRequiredViewAsType(source, R.id.tvBlack, "field 'tvBlack'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
        // A clickable view is looked up once and the same reference serves both the field cast and
        // the listener, so the description mentions both.
        View view = Utils.findRequiredView(source, R.id.ivBlack, "field 'ivBlack' and method 'onClick'");
        target.ivBlack = Utils.castView(view, R.id.ivBlack, "field 'ivBlack'", ImageView.class);
        blackView = view;
        // ButterKnife's debouncing listener ignores further clicks until its reset is posted back
        // to the main thread, so a fast double tap is delivered only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged, which lets the single shared
                // handler tell the eight sources apart.
                target.onClick(v);
            }
        });
        target.tvCirclenum = Utils.findRequiredViewAsType(source, R.id.tv_circlenum, "field 'tvCirclenum'", TextView.class);
        target.tvFollownum = Utils.findRequiredViewAsType(source, R.id.tv_follownum, "field 'tvFollownum'", TextView.class);
        target.tvFansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'tvFansnum'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.ivLiveing = Utils.findRequiredViewAsType(source, R.id.ivLiveing, "field 'ivLiveing'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.layLiving, "field 'layLiving' and method 'onClick'");
        target.layLiving = Utils.castView(view, R.id.layLiving, "field 'layLiving'", RelativeLayout.class);
        layLivingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvIdnum = Utils.findRequiredViewAsType(source, R.id.tv_idnum, "field 'tvIdnum'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llBtnFollow, "field 'llBtnFollow' and method 'onClick'");
        target.llBtnFollow = Utils.castView(view, R.id.llBtnFollow, "field 'llBtnFollow'", LinearLayout.class);
        llBtnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBtnChat, "field 'llBtnChat' and method 'onClick'");
        target.llBtnChat = Utils.castView(view, R.id.llBtnChat, "field 'llBtnChat'", LinearLayout.class);
        llBtnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEditInfo, "field 'tvEditInfo' and method 'onClick'");
        target.tvEditInfo = Utils.castView(view, R.id.tvEditInfo, "field 'tvEditInfo'", TextView.class);
        tvEditInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvCopyId is bound only for clicks and has no field on the activity, so copyIdView is the
        // only reference kept to it.
        view = Utils.findRequiredView(source, R.id.tvCopyId, "method 'onClick'");
        copyIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_back, like tvCopyId, is click-only; backView is all that unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the code clear this.target first and still null the activity's
        // fields through the local.
        final UserDetailActivity target = this.target;
        // Guards against a second unbind, since the field references below would already be null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields lets the views be released even if the activity object
        // lives on.
        target.ivHead = null;
        target.tvBlack = null;
        target.tvName = null;
        target.tvIcon = null;
        target.ivBlack = null;
        target.tvCirclenum = null;
        target.tvFollownum = null;
        target.tvFansnum = null;
        target.tvSign = null;
        target.ivLiveing = null;
        target.layLiving = null;
        target.tvIdnum = null;
        target.tvCity = null;
        target.btnFollow = null;
        target.llBtnFollow = null;
        target.llBtnChat = null;
        target.tvEditInfo = null;
        target.ivMore = null;

        // Each anonymous listener captures the activity, so clearing it breaks the link from the
        // view back to the activity.
        blackView.setOnClickListener(null);
        blackView = null;
        layLivingView.setOnClickListener(null);
        layLivingView = null;
        llBtnFollowView.setOnClickListener(null);
        llBtnFollowView = null;
        llBtnChatView.setOnClickListener(null);
        llBtnChatView = null;
        tvEditInfoView.setOnClickListener(null);
        tvEditInfoView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        copyIdView.setOnClickListener(null);
        copyIdView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
