/*
 * Placeholder page that can show an animated hand hint. newInstance stores an anchor and a type as
 * arguments. When the page becomes visible, initView reads the type, makes a tap on layHand hide
 * the hint and, for type 1, calls showHand. showHand shows and animates the hint only while
 * AppConfig.shouldShowHand is true, then sets that flag to false, so the hint appears once until
 * the flag is set again.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.HandAnimator;

public class EmptyFragment extends LoadingActionBarFragment {
    ImageView ivLocus, ivHand;
    RelativeLayout layHand;

    private int type;

    public static EmptyFragment newInstance(LiveListV2Entity.ListDataVosBean anchor, int type) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early if the views are not bound yet. The hint is hidden first and shown again only
     * when shouldShowHand is true. In that case both animations loop, with 1500 passed as their
     * duration, and the flag is cleared.
     */
    public void showHand() {
        Log.e("---showHand--", "showHand empty" + AppConfig.shouldShowHand());
        if (layHand == null) {
            return;
        }
        layHand.setVisibility(View.GONE);
        if (AppConfig.shouldShowHand()) {
            layHand.setVisibility(View.VISIBLE);
            HandAnimator.getInstance().moveLeftLoop(ivHand, 1500);
            HandAnimator.getInstance().scaleXLoop(ivLocus, 1500);
            AppConfig.setShowHand(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_framelayout;
    }

    public void initView(View mView) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            LiveListV2Entity.ListDataVosBean anchor = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
        }


        // layHand must already be bound when initView runs, because it is used here without a null
        // check.
        layHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layHand.setVisibility(View.GONE);
            }
        });
        if (type == 1) {
            showHand();
        }
    }

    @Override
    protected void isUserVisible() {
        initView(getContentView());

    }

    @Override
    protected void loadData() {

    }
}
