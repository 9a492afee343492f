/*
 * Click listener that calls VideoFragment.hideHandGuide with the clicked view; it keeps only the
 * fragment reference.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class VideoFragmentClickListener implements View.OnClickListener {
    private final VideoFragment fragment;

    public VideoFragmentClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.hideHandGuide(view);
    }
}
