/*
 * Shows the given images in a ViewPager. Each page's ImageView is made only when the pager asks
 * for it, and GlideUtils loads it from the image's path.
 */
package com.live.fox.pickphoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.live.fox.utils.GlideUtils;

import java.util.List;

/**
 * One full-screen image per page.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<MultiplexImage> images;

    public PhotoPagerAdapter(Context context, List<MultiplexImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so after it changes the pager needs
        // notifyDataSetChanged before it sees the new count.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.loadImageWithDefaults(context, images.get(position).getPath(), image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page key. That is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View to remove it.
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
