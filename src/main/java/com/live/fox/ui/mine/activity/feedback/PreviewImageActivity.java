/*
 * Full-screen pager over a list of photo URLs, opened by start() at a given position, with a
 * "current/total" counter. onCreate reads the "photoList" and "position" extras, then initViews
 * builds one PhotoFragment per URL and shows the pager at the start position. A page listener
 * keeps the counter in step. With a null or empty list the pager gets no adapter and the counter
 * keeps its layout state.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.GiftFragmentPagerAdapter;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewImageActivity extends BaseActivity {

    private List<String> photoUrls;
    private List<Fragment> fragments = new ArrayList<>();
    private GiftFragmentPagerAdapter<Fragment> pagerAdapter;
    private TextView counterView;
    private ViewPager viewPager;
    private int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        photoUrls = (List)getIntent().getSerializableExtra("photoList");
        // Defaults to 0 when the extra is absent; it is not checked against the list size.
        startPosition = getIntent().getIntExtra("position",0);
        initViews();
    }

    private void initViews() {
        StatusBarHelper.setLightStatusBar(this, false);

        counterView = (TextView) findViewById(R.id.tvNums);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        findViewById(R.id.ivBack).setOnClickListener(new PreviewClickListener(this));

        if (photoUrls!=null&&photoUrls.size()>0){
            // The counter is 1-based: startPosition 1 with three URLs shows "2/3".
            counterView.setText((startPosition+1)+"/"+photoUrls.size());
            counterView.setVisibility(View.VISIBLE);

            for (String url:photoUrls){
                fragments.add(PhotoFragment.newInstance(url));
            }
            pagerAdapter = new GiftFragmentPagerAdapter<Fragment>(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(startPosition);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting page 0 of three shows "1/3".
                    counterView.setText((position+1)+"/"+photoUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public static void start(Activity activity,int position, List<String> photoUrls) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("position",position);
        // The list goes in as a Serializable extra, so its class must implement Serializable or
        // this cast throws ClassCastException.
        intent.putExtra("photoList", (Serializable) photoUrls);
        activity.startActivity(intent);
    }

    public void onBackClick(View view) {
        finish();
    }
}
