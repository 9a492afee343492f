/*
 * Shows a simple about screen: initViews hides the title bar, and loadData fills the version label
 * and attaches the back icon's click listener. loadData uses ivBack and tvVersion, so
 * AboutUsActivity_ViewBinding must have set both fields before it runs.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.AppUtils;

public class AboutUsActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvVersion;

    public static void start(Context context) {

        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void loadData() {
        // The label is the setting_app_version string, then two spaces, then the app's version
        // name.
        tvVersion.setText(String.format("%s  %s",getString(R.string.setting_app_version), AppUtils.getVersionName()));
        ivBack.setOnClickListener(new AboutUsClickListener(this));
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.aboutus_activity;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
    }
}
