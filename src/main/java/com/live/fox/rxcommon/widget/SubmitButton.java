/*
 * Submit button that shows a label with an optional progress indicator and switches between a
 * loading state and a clickable state. XML attributes set the starting label, alpha and indicator
 * visibility. startLoading dims the button and drops its click listener; stopLoading restores it
 * and installs a SubmitClickListener that forwards taps to dispatchClick and on to the
 * SubClickListener. An optional mark view follows the indicator's visibility.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.fox.R;

public class SubmitButton extends LinearLayout {
    ProgressBar avLoading;
    TextView tvSubmit;
    LinearLayout llSubmit;

    private String text;
    private float alpha;
    private boolean showLoading;

    private View markView;
    private SubClickListener clickListener;


    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.submitBtn);
        if (typedArray != null) {
            // Attributes are read by index in the submitBtn styleable's order: 0 is the label, 1
            // the alpha defaulting to 1.0, 2 the indicator visibility defaulting to true.
            this.text = typedArray.getString(0);

            this.alpha = typedArray.getFloat(1, 1.0f);
            this.showLoading = typedArray.getBoolean(2, true);

            typedArray.getDimension(3, 14);
            typedArray.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_submint_btn, this, true);
        ButterKnife.bind(this);
        tvSubmit.setText(text);

        llSubmit.setAlpha(alpha);

        avLoading.setVisibility(showLoading ? VISIBLE : GONE);

        // No tap action is installed here, so taps do nothing until the first stopLoading call.
        llSubmit.setOnClickListener(null);
    }

    public void startLoading() {


        llSubmit.setAlpha(0.6f);
        // Removing the listener while loading keeps repeated taps from submitting again.
        llSubmit.setOnClickListener(null);
        avLoading.setVisibility(VISIBLE);

        if (markView != null) {
            markView.setVisibility(VISIBLE);
        }
    }

    /**
     * 触发点击事件
     */
    public void dispatchClick(View view) {
        // Throws NullPointerException if no SubClickListener has been set, so
        // setOnSubClickListener must come before stopLoading enables taps.
        clickListener.onClick(view);
    }

    public void stopLoading() {
        llSubmit.setAlpha(1f);

        llSubmit.setOnClickListener(new SubmitClickListener(this));
        avLoading.setVisibility(GONE);

        if (markView != null) {
            markView.setVisibility(GONE);
        }
    }

    /**
     * 获取提示文字
     */
    public String getText() {
        return tvSubmit.getText().toString().trim();
    }

    /**
     * 设置透明度
     */
    @Override
    public void setAlpha(float alpha) {
        // Applies to the inner llSubmit only; the SubmitButton view's own alpha is left unchanged.
        llSubmit.setAlpha(alpha);
    }

    public void setAvVisibility(boolean isEnable) {
        avLoading.setVisibility(isEnable ? VISIBLE : GONE);
        if (markView != null) {
            markView.setVisibility(isEnable ? VISIBLE : GONE);
        }

    }

    public void setMark(View markView) {
        this.markView = markView;

    }

    public void setOnSubClickListener(SubClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String title) {
        tvSubmit.setText(title);
    }

    public interface SubClickListener {
        void onClick(View view);
    }

}
