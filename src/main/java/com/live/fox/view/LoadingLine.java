/*
 * A pulsing line indicator: each constructor inflates line_layout, starts an endless
 * scale-and-fade on its loadingView, then adds the layout, and stopLoading cancels the scale part.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.live.fox.R;

public class LoadingLine extends FrameLayout {
    private View loadingView;
    private ScaleAnimation scaleAnimation;
    public LoadingLine(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the pulse starts as soon as the view is built, without any
     * call from outside.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.line_layout, null);
        loadingView = view.findViewById(R.id.loadingView);
        startLoading();
        addView(view);
    }

    /**
     * Each 500 ms cycle stretches the line's width from 30% to full around its center while fading
     * alpha from 1 to 0.2, repeating forever. Each call stores a new scaleAnimation, replacing the
     * previous one.
     */
    public void startLoading() {
        // 创建一个缩放动画
        scaleAnimation = new ScaleAnimation(0.3f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, // X轴相对于自身的缩放类型
                0.5f, // X轴中心点的相对位置
                Animation.RELATIVE_TO_SELF, // Y轴相对于自身的缩放类型
                0.5f); // Y轴中心点的相对位置
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
        // 设置动画执行的重复次数
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // 创建一个 AnimationSet 来组合多个动画
        AnimationSet animationSet = new AnimationSet(true);
        // 将缩放动画和透明度动画添加到 AnimationSet 中
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // 设置 AnimationSet 的执行时长
        animationSet.setDuration(500);
        // 在 View 上应用 AnimationSet
        loadingView.startAnimation(animationSet);
    }

    /**
     * Cancels only the animation held in scaleAnimation, the one made by the latest startLoading.
     */
    public void stopLoading() {
        if (scaleAnimation != null)
            scaleAnimation.cancel();
    }
}
