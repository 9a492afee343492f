/*
 * Shows one preview image for LivePreviewActivity's pager. It reads the image address and the
 * total preview count from the arguments set by newInstance and loads the image into one of two
 * views.
 */
package com.live.fox.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class PreviewAnchorFragment extends LoadingActionBarFragment {
    RoundedImageView ivPre;
    ImageView ivFall;
    private String url;
    private long size;

    /**
     * size is the total number of previews, not this page's index. Both values go into the
     * arguments bundle, so they are still there if the fragment is recreated.
     */
    public static PreviewAnchorFragment newInstance(long size, String url) {
        PreviewAnchorFragment fragment = new PreviewAnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putLong("size", size);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_anchor;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void isUserVisible() {
        url = getArguments().getString("url");
        size = getArguments().getLong("size");
        // Several previews use the rounded ivPre and a single preview uses ivFall, with the other
        // view hidden. For example, 3 previews use ivPre and 1 uses ivFall.
        if (size > 1) {
            ivPre.setVisibility(View.VISIBLE);
            ivFall.setVisibility(View.GONE);
            GlideUtils.loadDefaultImageWithError(getActivity(), url, ivPre);
        } else {
            ivPre.setVisibility(View.GONE);
            ivFall.setVisibility(View.VISIBLE);
            GlideUtils.loadDefaultImageWithError(getActivity(), url, ivFall);
        }
    }
}
