/*
 * Shows a list of images full screen in a ViewPager, starting at a given position. A counter
 * follows the current page. The image list and the start position both come from Intent extras. If
 * the list is missing or empty, no adapter or page listener is set up and the counter is not
 * touched. On every resume it shows the app's floating view when AppState enables it.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.pickphoto.MultiplexImage;
import com.live.fox.pickphoto.PhotoPagerAdapter;
import com.live.fox.utils.StatusBarUtils2;

import java.util.List;

/**
 * 全屏view图片
 */
public class PickPhotoActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private List<MultiplexImage> images;

    private ViewPager viewPager;
    private TextView hintView;
    int position;
    private PhotoPagerAdapter photoAdapter;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        hintView = (TextView) findViewById(R.id.hint);

        StatusBarUtils2.setColor(this, Color.BLACK);
        images = getIntent().getParcelableArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);

        // The check that photoAdapter is null keeps the pager from being set up twice if initViews
        // runs again.
        if (photoAdapter == null && images != null && images.size() != 0) {
            photoAdapter = new PhotoPagerAdapter(this, images);
            viewPager.setAdapter(photoAdapter);
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
            // With a single image the counter is hidden, but its text is still set below.
            if (images.size() == 1) {
                hintView.setVisibility(View.GONE);
            }
            // The counter is 1-based: position 2 with 5 images shows 3/5.
            hintView.setText(position + 1 + "/" + images.size());
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default exit with a slide toward the bottom; overridePendingTransition must
        // come after finish to take effect.
        finish();
        overridePendingTransition(0, R.anim.trans_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pickview_activity);
        initViews();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This listener is registered only when images is non-empty, so images is not null here.
        hintView.setText(position + 1 + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the float view is enabled app-wide, it is marked as shown and attached to this
        // activity each time the activity resumes.
        if (AppState.floatViewEnabled) {
            AppState.floatViewShown = true;
            CommonApp.getInstance().getFloatView().show(true, this);
        }
    }
}
