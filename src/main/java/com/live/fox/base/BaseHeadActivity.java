/*
 * Base activity that wraps each subclass layout in a shared toolbar header and offers setters for
 * the title, back button, right icon and text, divider line and status-bar padding. setContentView
 * inflates the header layout, adds the subclass layout to its container and then binds the header
 * views. Every setter therefore works only after setContentView has run. Both the back button and
 * the toolbar navigation icon set AppState.headBackClicked and finish the activity.
 */
package com.live.fox.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.utils.StatusBarHelper;

public abstract class BaseHeadActivity extends BaseActivity implements View.OnClickListener{
    public TextView rightText;

    TextView titleView;

    ImageView titleIcon;

    public Toolbar toolbar;

    ImageView rightIcon;

    ImageView backButton;

    View titleLine;

    /**
     * Installs the toolbar as the support action bar with the back indicator and no default title,
     * then wires both back controls.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        ImageView leftIcon = findViewById(R.id.iv_head_left);
        TextView leftText = findViewById(R.id.tv_head_left);
        titleView = findViewById(R.id.tv_head_title);
        titleIcon = findViewById(R.id.iv_head_title);
        rightIcon = findViewById(R.id.iv_head_right);
        rightText = findViewById(R.id.tv_head_right);
        titleLine = findViewById(R.id.title_view_Line);
        backButton = findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar has just run.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.head_back_sel);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setNavigationListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the same flag as onBackClicked, but this listener does not call it, so
                // overriding onBackClicked affects only the toolbar navigation icon.
                AppState.headBackClicked = true;
                finish();
            }
        });
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setNavigationListener(){
        // Routes the navigation icon through HeadBackClickListener to onBackClicked.
        toolbar.setNavigationOnClickListener(new HeadBackClickListener(this));
    }

    public void onBackClicked(View view) {
        AppState.headBackClicked = true;
        finish();
    }

    /**
     * 标题和文字样式
     */
    public void setHeaderWithSubtitle(String title, boolean isRightShow,String rights, boolean top) {
        // isRightShow toggles the back button, not the right text, and the right text is shown
        // even when rights is empty.
        setTitleText(title);
        setBackVisible(isRightShow);
        setRightText(rights);
        if (top) {
            setTopPaddingStatusBarHeight(toolbar);
        }
    }

    public void setHeaderWithLine(String title, boolean isRightShow, boolean showLine, boolean top) {
        setTitleText(title);
        setBackVisible(isRightShow);
        // Only hides the line; passing true leaves it as the layout defines it.
        if(!showLine){
            titleLine.setVisibility(View.GONE);
        }
        if (top) {
            setTopPaddingStatusBarHeight(toolbar);
        }
    }

    public void setHeaderBasic(String title, boolean isRightShow, boolean top) {
        setTitleText(title);
        setBackVisible(isRightShow);
        if (top) {
            setTopPaddingStatusBarHeight(toolbar);
        }
    }

    public void setBackVisible(boolean isRightShow) {
        if (isRightShow) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }
    public void setToolbarBackground(int backgroundResourceId){
        toolbar.setBackgroundResource(backgroundResourceId);
    }

    public void setToolbarVisible(boolean visible){
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a drawable resource id and makes the icon visible each time.
     */
    public void setRightIcon(int url){
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(url);
    }

    public void setRightText(String rights){
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(rights);
    }

    public void setTitleText(String title){
        titleView.setVisibility(View.VISIBLE);
        // Showing a text title always hides the title icon.
        titleIcon.setVisibility(View.GONE);
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The header layout becomes the real content view, and the subclass layout is nested in
        // its container, so both share one hierarchy.
        super.setContentView(R.layout.head_line_include);
        LinearLayout container = findViewById(R.id.container);
        // Inflating with the container as parent but attachToRoot false gives the child
        // LinearLayout params, and addView then attaches it.
        container.addView(getLayoutInflater().inflate(layoutResID,container,false));
        initViews();
    }
    public void setTitleColor(int color){
        // color is a color resource id, resolved before it is applied.
        titleView.setTextColor(getResources().getColor(color));
    }

    /**
     * Grows the header by the status bar height and pads its top by the same amount, so the
     * content keeps its size. For example, a 56px toolbar with a 24px status bar becomes 80px with
     * 24px top padding. Each call adds the height again.
     */
    public void setTopPaddingStatusBarHeight(View layoutHead) {
        ViewGroup.LayoutParams lp = layoutHead.getLayoutParams();
        lp.height += StatusBarHelper.getStatusBarHeight();
        layoutHead.setLayoutParams(lp);
        layoutHead.setPadding(0, StatusBarHelper.getStatusBarHeight(), 0, 0);
    }

}
