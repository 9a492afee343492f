/*
 * onCreateView inflates the toy tips layout and binds it with ButterKnife, keeping the Unbinder.
 * onDestroyView releases that Unbinder so the bindings do not outlive the view.
 */
package com.live.fox.ui.live.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Tells a viewer entering a room with an interactive toy what gifts do to it; closes on ivClose.
 */
public class ToyTipsFragment extends DialogFragment {
    private Unbinder unbinder;

    public static ToyTipsFragment newInstance() {
        return new ToyTipsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toy_tips, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onClick(View view) {
        // A tap on any view other than ivClose is ignored.
        if (view.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before onCreateView bound it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
