/*
 * Full-screen pager of FunctionItem cards. It opens at a given position, and CardPageTransformer
 * animates the page changes. setupViewPager reads the "item" and "position" extras that start
 * writes, so the activity expects to be launched through start. The close icon finishes it through
 * DialogCloseClickListener.
 */
package com.live.fox.ui.mine.activity.noble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.entity.FunctionItem;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NobleDialogActiviy extends BaseActivity {

    private List<FunctionItem> items = new ArrayList<>();

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noble_dialog);

        // Runs right after setContentView, because it looks up the pager and the close icon in
        // that layout.
        setupViewPager();
        StatusBarUtils.setTransparent(this);
        StatusBarHelper.setFullScreenFlag(this, false);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.vp);

        // Without the "item" extra this is null and items.size() below fails, so callers must go
        // through start; a missing "position" opens page 0.
        items = (List<FunctionItem> ) getIntent().getSerializableExtra("item");
        int position = getIntent().getIntExtra("position", 0);

        NobleDialogPagerAdapter adapter = new NobleDialogPagerAdapter(items, this);
        viewPager.setAdapter(adapter);

        viewPager.setPageTransformer(true, new CardPageTransformer());
        // The limit equals the item count, so every page stays created once loaded.
        viewPager.setOffscreenPageLimit(items.size());
        viewPager.setCurrentItem(position);

        findViewById(R.id.ivClose).setOnClickListener(new DialogCloseClickListener(this));
    }

    public static void start(Activity activity, List<FunctionItem> item, int position) {
        Intent intent = new Intent(activity, NobleDialogActiviy.class);
        // The cast throws ClassCastException if the caller's list type is not Serializable.
        intent.putExtra("item", (Serializable) item);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public void onCloseClick(View v) {
        finish();
    }

}
