/*
 * Custom title bar that inflates its own layout into itself and has ButterKnife fill its view
 * fields through Actionbar_ViewBinding. Callers get the back, close, title, right-side text and
 * image views, bottom line and start/end containers through getters and configure them directly.
 * centerTitle keeps the title visually centered whatever the side containers hold.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.fox.R;

public class Actionbar extends RelativeLayout {

    ImageView ivBack;
    ImageView ivClose;
    TextView tvTitle;
    TextView tvRight;
    TextView tvRightOther;
    ImageView tvRighImg;
    View actionBarBottomLine;
    ImageView tvRighImg2;
    LinearLayout mLlStartView;
    LinearLayout mLlEndView;

    public Actionbar(Context context) {
        this(context, null);
    }

    public Actionbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Actionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with this as root and attached, so its views become children of
        // the bar and bind can find them by id; binding before this call would find none of them.
        LayoutInflater.from(context).inflate(R.layout.layout_actionbar, this, true);
        ButterKnife.bind(this);
    }

    /**
     * title居中
     */
    public void centerTitle() {
        // Posted so it runs after a layout pass, when the side containers have real widths; run at
        // once after inflation, both widths could still be 0. Equal margins taken from the wider
        // side keep the title centered: start 120px and end 48px give 120px on each side. The cast
        // requires the title's parent to be a RelativeLayout.
        getTvTitle().post(new Runnable() {
            @Override
            public void run() {
                int max = Math.max(getLlStartView().getWidth(), getLlEndView().getWidth());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getTvTitle().getLayoutParams();
                layoutParams.setMargins(max, 0, max, 0);
                getTvTitle().requestLayout();
            }
        });

    }

    public View getActionBarBottomLine() {
        return actionBarBottomLine;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public LinearLayout getLlEndView() {
        return mLlEndView;
    }

    public LinearLayout getLlStartView() {
        return mLlStartView;
    }

    public ImageView getRightImg2() {
        return tvRighImg2;
    }

    public ImageView getTvRighImg() {
        return tvRighImg;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvRightOther() {
        return tvRightOther;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
