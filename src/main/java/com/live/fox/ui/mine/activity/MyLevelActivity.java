/*
 * Shows a user's level progress from the User passed in the "userInfo" extra. It has a user-level
 * tab and, for users whose badge list contains 2, an anchor-level tab. showLevel highlights a tab,
 * picks three consecutive level icons around the current level, then calls loadExp, whose callback
 * writes the experience still needed and sets the progress bar and greyed icons. Tab codes are 2
 * for user level and 1 for anchor level, both in showLevel and in the type sent to the experience
 * request.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.User;
import com.live.fox.entity.UserExpEntity;
import com.live.fox.api2.LiveApi;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ResourceIdUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.view.NumberProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyLevelActivity extends BaseActivity implements View.OnClickListener {
    private RoundedImageView avatarImage;
    private TextView nicknameText;
    private NumberProgressBar levelProgressBar;
    private LinearLayout tabLayout;
    private ImageView userLevelTabIcon;
    private ImageView anchorLevelTabIcon;
    private TextView userLevelTabText;
    private TextView anchorLevelTabText;

    private ImageView userLevelIcon1;
    private ImageView userLevelIcon2;
    private ImageView userLevelIcon3;
    private ImageView levelBgIcon2;
    private ImageView levelBgIcon3;
    /**
     * Original backgrounds of the second and third level slots, captured before any greying so
     * that loadExp can restore them when the tab or level changes.
     */
    private Drawable levelBg2Default;
    private Drawable levelBg3Default;
    private TextView expText;
    private ImageView giftIcon;
    /**
     * User from the intent, read for uid, avatar, nickname, badges, levels and experience.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylevel);
        // initViews dereferences this at once, so the extra must hold a User.
        user = (User) getIntent().getSerializableExtra("userInfo");
        initViews();

    }

    private void initViews() {
        StatusBarHelper.setLightStatusBar(this, false);
        View backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new MyLevelClickListener(this));

        userLevelIcon1 = findViewById(R.id.ivUserLevel1);
        userLevelIcon2 = findViewById(R.id.ivUserLevel2);
        userLevelIcon3 = findViewById(R.id.ivUserLevel3);

        avatarImage = findViewById(R.id.rivHeadImg);
        nicknameText = findViewById(R.id.tvNickName);
        levelProgressBar = findViewById(R.id.progressBar);
        LinearLayout userLevelTab = findViewById(R.id.llUserLevel);
        LinearLayout anchorLevelTab = findViewById(R.id.llAnchorLevel);
        userLevelTabIcon = findViewById(R.id.ivUserLevelTab);
        anchorLevelTabIcon = findViewById(R.id.ivAnchorLevelTab);
        ImageView levelBgIcon1 = findViewById(R.id.ivLevelBg1);
        levelBgIcon2 = findViewById(R.id.ivLevelBg2);
        levelBgIcon3 = findViewById(R.id.ivLevelBg3);
        levelBg2Default = levelBgIcon2.getDrawable();
        levelBg3Default = levelBgIcon3.getDrawable();

        userLevelTabText = findViewById(R.id.tvUserLevelTab);
        anchorLevelTabText = findViewById(R.id.tvAnchorLevelTab);
        TextView toDoText = findViewById(R.id.tvTodo);
        expText = findViewById(R.id.tvExp);
        giftIcon = findViewById(R.id.ivGift);
        tabLayout = findViewById(R.id.llTab);

        findViewById(R.id.llUserLevel).setOnClickListener(this);
        findViewById(R.id.llAnchorLevel).setOnClickListener(this);
        findViewById(R.id.tvTodo).setOnClickListener(this);

        GlideUtils.loadTransformedImage(this, "live/" + user.getUid() + "/",
                user.getAvatar(), Color.parseColor("#979797"), R.color.transparent,
                R.drawable.img_default, avatarImage);
        nicknameText.setText(user.getNickname());
        // Only a badge list containing 2 makes the tab row visible here; this class never hides
        // it.
        if (user.getBadgeList() != null && user.getBadgeList().contains(2)) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // Opens on the user-level tab.
        showLevel(2);
    }

    private void showLevel(int tab) {
        updateTabs(tab);
        // Tab 1 reads the anchor level; any other value reads the user level.
        int level = 1 == tab ? user.getAnchorLevel() : user.getUserLevel();
        int[] icons;
        // The three icons come from the level array. Level 105 shows 103, 104, 105; level 1 shows
        // 1, 2, 3; any other level n shows n-1, n, n+1, so 10 gives 9, 10, 11.
        if (level == 105) {
            icons = new ResourceIdUtils().resolveResourceIds(R.array.level,
                    new int[]{level - 2, level - 1, level});
        } else if (level == 1) {
            // 最低级时展示当前级及往右的两个级
            icons = new ResourceIdUtils().resolveResourceIds(R.array.level,
                    new int[]{level, level + 1, level + 2});
        } else {
            icons = new ResourceIdUtils().resolveResourceIds(R.array.level,
                    new int[]{level - 1, level, level + 1});
        }
        userLevelIcon1.setImageResource(icons[0]);
        userLevelIcon2.setImageResource(icons[1]);
        userLevelIcon3.setImageResource(icons[2]);
        loadExp(tab, level);
    }

    /**
     * Tab 2 highlights the user tab and shows the first gift image; any other value highlights the
     * anchor tab and shows the second.
     */
    private void updateTabs(int tab) {
        if (2 == tab) {
            userLevelTabIcon.setVisibility(View.VISIBLE);
            anchorLevelTabIcon.setVisibility(View.INVISIBLE);
            userLevelTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
            anchorLevelTabText.setTextColor(getResources().getColor(R.color.color666666));
            giftIcon.setImageResource(R.mipmap.icon_level_gift);
        } else {
            userLevelTabIcon.setVisibility(View.INVISIBLE);
            anchorLevelTabIcon.setVisibility(View.VISIBLE);
            anchorLevelTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
            userLevelTabText.setTextColor(getResources().getColor(R.color.color666666));
            giftIcon.setImageResource(R.mipmap.icon_level_gift_2);
        }
    }

    /**
     * Fetches experience info for the tab type. On code 0 only, it fills the next-level text and
     * the progress state for the given level.
     */
    public void loadExp(int type, int level) {
        LiveApi.getInstance().getUserExperienceInfo(type, new ResultCallback<UserExpEntity>() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onResult(int code, String msg, UserExpEntity model) {
                LogUtils.debug("json : " + model);
                if (code == 0) {
                    if (type == 1) {
                        // The needed experience is the response's exp minus the user's anchor or
                        // user exp, matching the tab. For example, 1500 minus 1200 prints 300 into
                        // the next_level format.
                        expText.setText(String.format(getString(R.string.next_level),
                                model.getExp() - user.getAnchorExp()));
                    } else {
                        expText.setText(String.format(getString(R.string.next_level),
                                model.getExp() - user.getUserExp()));
                    }
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter =
                            new ColorMatrixColorFilter(matrix);
                    // The bar scale is 0 to 200; how far it fills depends on where the current
                    // level sits in the three-icon window.
                    levelProgressBar.setMax(200);
                    // Filters and backgrounds are reset first because the same views are reused
                    // across tabs; otherwise a slot greyed for an earlier level would stay grey.
                    userLevelIcon2.clearColorFilter();
                    userLevelIcon3.clearColorFilter();
                    levelBgIcon2.setImageDrawable(levelBg2Default);
                    levelBgIcon3.setImageDrawable(levelBg3Default);
                    // At level 1 the current level is the first icon, so both later icons go grey
                    // and progress is downExp alone, for example 40 of 200.
                    if (level == 1) {
                        userLevelIcon3.setColorFilter(colorMatrixColorFilter);
                        userLevelIcon2.setColorFilter(colorMatrixColorFilter);
                        levelBgIcon2.setImageResource(R.mipmap.icon_level_gray);
                        levelBgIcon3.setImageResource(R.mipmap.icon_level_gray);
                        levelProgressBar.setProgress((int) model.getDownExp());
                    } else if (level == 105) {
                        // At level 105 the current level is the last icon, so the bar is full and
                        // nothing is greyed.
                        levelProgressBar.setProgress(200);
                    } else {
                        // Otherwise the current level is the middle icon: only the third is greyed
                        // and progress starts at 100, so a downExp of 40 gives 140 of 200.
                        userLevelIcon3.setColorFilter(colorMatrixColorFilter);
                        levelBgIcon3.setImageResource(R.mipmap.icon_level_gray);
                        levelProgressBar.setProgress((int) model.getDownExp() + 100);
                    }
                }
            }
        });
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llUserLevel:
                showLevel(2);
                break;
            case R.id.llAnchorLevel:
                showLevel(1);
                break;
            case R.id.tvTodo:
                // Opens the main screen on its video tab and closes this one.
                MainActivity.start(this, MainActivity.TAB_VIDEO);
                finish();
                break;
        }
    }
}
