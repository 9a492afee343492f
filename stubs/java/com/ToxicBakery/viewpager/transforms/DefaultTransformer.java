// Stand-in for ViewPagerTransforms (com.ToxicBakery.viewpager.transforms), whose builds target the old support library.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Plain sliding pages: clears any transform left on the page. */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
    }
}
