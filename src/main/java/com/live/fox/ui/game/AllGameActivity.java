/*
 * Launches a screen that holds one game-list fragment under a back button. start sets the
 * AppState.singleActivityAllGame flag before it launches the screen. initViews then sets the
 * layout, makes the status bar transparent and full-screen with light icons, and adds
 * GameFragment1 with its arguments into the frame.
 */
package com.live.fox.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;

public class AllGameActivity extends BaseActivity {
    public static void start(Context c) {
        // The flag is set before startActivity, so it is already true when this screen's views are
        // built.
        AppState.singleActivityAllGame = true;
        c.startActivity(new Intent(c, AllGameActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_all_game;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_all_game);
        StatusBarUtils.setTransparent(this);

        StatusBarHelper.setFullScreenFlag(this, true);
        StatusBarHelper.setLightStatusBar(this, true);

        //顯示所有子分類的內容
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment hotfrag = GameFragment1.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("single activity all game", true);
        bundle.putInt("type", 2);
        hotfrag.setArguments(bundle);
        ft.add(R.id.all_game_frame_layout, hotfrag, "left_tag");
        // commit is asynchronous, so the fragment is attached after initViews returns.
        ft.commit();

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
    }

    @Override
    protected void loadData() {

    }

    public void onBackClick(View view) {
        finish();
    }

}
