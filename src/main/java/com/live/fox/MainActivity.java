package com.live.fox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.live.fox.base.BaseActivity;
import com.live.fox.dialog.NotificationDialog;
import com.live.fox.entity.Anchor;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.PromoteListFragment2;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.ui.home.VideoFragment;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.MineFragment2;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.MainTabItemView;

import butterknife.ButterKnife;

/**
 * The main screen: a bottom bar of five tabs (home, rank, games, offers, me) whose pages are
 * created on first use and then shown or hidden, the short-video page (tab 5, opened by code, no
 * bar button) and the "go live" button.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_RANK = 1;
    public static final int TAB_GAME = 2;
    public static final int TAB_MINE = 3;
    public static final int TAB_YH = 4;
    public static final int TAB_VIDEO = 5;
    private static final String EXTRA_TAB = "tab";

    /** The running main screen, or null; set in onCreate and cleared in onDestroy. */
    public static MainActivity instance;
    /** Handles the hall websocket messages meant for the main screen. */
    public static final HallMessageHandler messageHandler = new HallMessageHandler();

    MainTabItemView layHome, layRank, layGame, layMine, layYh;
    ImageView layout_openlive;
    View vMark;
    WebView webview;
    View middleBg;
    View tabBg;

    private final Fragment[] pages = new Fragment[6];
    private int currentTab = -1;

    public static void start(Context context) {
        start(context, TAB_HOME);
    }

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithTab(Context context, int tab) {
        start(context, tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        selectTab(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME));
        // Asks once for notifications while they are off; the dialog records that it was shown.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && !SpUtils.getInstance().getBoolean("notification is showed", false)) {
            new NotificationDialog().show(getSupportFragmentManager(), "notification");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra(EXTRA_TAB, currentTab));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layHome) {
            selectTab(TAB_HOME);
        } else if (id == R.id.layRank) {
            selectTab(TAB_RANK);
        } else if (id == R.id.layGame) {
            selectTab(TAB_GAME);
        } else if (id == R.id.layMine) {
            selectTab(TAB_MINE);
        } else if (id == R.id.layYh) {
            selectTab(TAB_YH);
        } else if (id == R.id.layout_openlive) {
            if (UserManager.getUserInfo() == null) {
                LoginModeSelActivity.start(this);
            } else {
                startActivity(new Intent(this, AnchorLiveActivity.class));
            }
        } else if (id == R.id.vMark) {
            vMark.setVisibility(View.GONE);
            webview.setVisibility(View.GONE);
        }
    }

    /** Switches the bottom bar to the game tab. */
    public void openGameCenter() {
        selectTab(TAB_GAME);
    }

    /** Called by pages when they become visible again: the bar shows the current tab. */
    public void refreshOnResume() {
        MainTabItemView[] tabs = {layHome, layRank, layGame, layMine, layYh};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == currentTab);
        }
    }

    /** Shows the page of the tab (0-5; any other value shows home), creating it on first use. */
    void selectTab(int tab) {
        if (tab < TAB_HOME || tab > TAB_VIDEO) {
            tab = TAB_HOME;
        }
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && pages[currentTab] != null) {
            transaction.hide(pages[currentTab]);
        }
        if (pages[tab] == null) {
            pages[tab] = createPage(tab);
            transaction.add(R.id.main_container, pages[tab], "tab" + tab);
        } else {
            transaction.show(pages[tab]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
        refreshOnResume();
    }

    private static Fragment createPage(int tab) {
        switch (tab) {
            case TAB_RANK:
                return RankFragment.newInstance();
            case TAB_GAME:
                return GameFragment1.newInstance();
            case TAB_MINE:
                return MineFragment2.newInstance();
            case TAB_YH:
                return PromoteListFragment2.newInstance();
            case TAB_VIDEO:
                return new VideoFragment();
            default:
                return HomeFragment.newInstance();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Hall pushes for the main screen: protocol 10012 tells that an anchor went live; data is the
     * anchor as JSON.
     */
    public static class HallMessageHandler {
        public void handleHallData(String data) {
            MainActivity activity = instance;
            if (activity == null || TextUtils.isEmpty(data)) {
                return;
            }
            Anchor anchor = new Gson().fromJson(data, Anchor.class);
            if (anchor != null && !TextUtils.isEmpty(anchor.getNickname())) {
                Toast.makeText(activity, activity.getString(R.string.main_live_start_tip,
                        anchor.getNickname()), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
