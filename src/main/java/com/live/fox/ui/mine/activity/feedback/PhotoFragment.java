/*
 * Shows one image, loaded by URL, as the content of a fragment. newInstance stores the URL under
 * the "img" argument. onCreateView inflates the layout into the rootView field inherited from
 * BaseFragment and then calls setupImage, which reads the argument and loads the image into ivImg
 * through GlideUtils.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.live.fox.R;
import com.live.fox.base.BaseFragment;
import com.live.fox.utils.GlideUtils;

public class PhotoFragment extends BaseFragment {
    private String imageUrl;

    private ImageView imageView;
    @SuppressLint("ClickableViewAccessibility")
    private void setupImage(View view) {
        // Without arguments, imageUrl stays null and the null is still passed to the loader.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("img");
        }
        imageView = view.findViewById(R.id.ivImg);
       GlideUtils.loadDefaultImage(getActivity(), imageUrl, imageView);
    }

    public static PhotoFragment newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("img", imageUrl);
        PhotoFragment fragment1 = new PhotoFragment();
        fragment1.setArguments(bundle);
        return fragment1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        setupImage(rootView);
        return rootView;
    }
}
