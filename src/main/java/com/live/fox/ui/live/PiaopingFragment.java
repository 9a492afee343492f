/*
 * Shows a text banner that slides once across the room and then takes itself out of its parent's
 * fragment manager. The text comes from the arguments set in newInstance. onViewCreated starts a
 * linear animator over the banner's x offset, onAnimatorUpdate writes a value to the banner, and
 * the end listener removes the fragment. onDestroyView stops the animator and drops the view so
 * that no later frame touches it.
 */
package com.live.fox.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.fox.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Floating banner ("piaoping") that flies once across the room from right to left, e.g. for a
 * gift with an effect, and then removes itself.
 */
public class PiaopingFragment extends Fragment {
    /**
     * Six seconds for the whole crossing, at a steady speed.
     */
    private static final long DURATION_MS = 6000L;

    TextView mContentView;
    ImageView iv_ppdh;

    private Unbinder unbinder;
    private ValueAnimator animator;
    /**
     * The root view; it is null after onDestroyView, which onAnimatorUpdate checks.
     */
    private View banner;

    public static PiaopingFragment newInstance(String text) {
        PiaopingFragment fragment = new PiaopingFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        banner = inflater.inflate(R.layout.fragment_piaoping, container, false);
        unbinder = ButterKnife.bind(this, banner);
        mContentView.setText(requireArguments().getString("text"));
        return banner;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        float width = getResources().getDisplayMetrics().widthPixels;
        // Runs from one screen width right of the banner's laid-out place to one width left of it,
        // e.g. from 1080 to -1080 on a screen 1080 pixels wide.
        animator = ValueAnimator.ofFloat(width, -width);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new PiaopingAnimatorUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isAdded()) {
                    // commitAllowingStateLoss lets the removal go through even if the state was
                    // already saved when the animation ends.
                    getParentFragmentManager().beginTransaction().remove(PiaopingFragment.this).commitAllowingStateLoss();
                }
            }
        });
        animator.start();
    }

    /** Moves the banner to the animator's current x. */
    public void onAnimatorUpdate(ValueAnimator valueAnimator) {
        if (banner != null) {
            // The animated value is a Float, as ofFloat creates it.
            banner.setTranslationX((float) valueAnimator.getAnimatedValue());
        }
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            // The update listeners are removed first, so cancel, which also calls onAnimationEnd,
            // moves the view no further.
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        banner = null;
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
