/*
 * Shows a prize wheel in a centered dialog, spins it to a preset result and then closes itself. A
 * list of TurntableEntity is passed to newInstance and stored in the arguments. initData, run from
 * isParentInvisible, sorts that list, gives each entry a wheel slot order, builds the
 * WheelSurfView config and rotates to the slot of the entry flagged by isRes. When the rotation
 * ends, a two-second RxJava timer starts and SpinEndListener is told; the timer then dismisses the
 * dialog, and onDismiss cancels the timer and stops the wheel's SVGA animation.
 */
package com.live.fox.ui.live;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.live.fox.R;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.o1.DensityUtils;
import com.live.fox.view.rotate.listener.RotateListener;
import com.live.fox.view.wheel.view.WheelSurfView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 转盘礼物
 */
public class LiveTurntableFragment extends ActionBarFragment {
    SVGAImageView svgaImageView;
    SVGAImageView ivGif;
    //发送转盘之后的回调
    public interface SpinEndListener{
        void onSpinEnd();
    }
    /**
     * Called from onRotateEnd without a null check, so setSpinEndListener must be called before a
     * spin can finish.
     */
    SpinEndListener listener;

    public void setSpinEndListener(SpinEndListener listener) {
        this.listener = listener;
    }
    WheelSurfView wheelSurfView;
    /**
     * Parses the SVGA asset asynchronously and, once decoded, attaches it to the view and plays it
     * from frame 0. Parse errors are ignored, which leaves the view empty.
     */
    private void loadSvga(SVGAImageView img, String path) {
        SVGAParser parser = new SVGAParser(getActivity());
        parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (img != null) {
                    img.setVideoItem(svgaVideoEntity);
                    img.stepToFrame(0, true);//从第 0 帧开始播放
                }
            }

            @Override
            public void onError() {

            }

        }, null);
    }

    /**
     * The list goes into the Bundle as Serializable, so the caller must pass a Serializable List
     * such as ArrayList. initData casts it back and sorts it in place.
     */
    public static LiveTurntableFragment newInstance(List<TurntableEntity> turntableEntities) {
        LiveTurntableFragment turntableFragment = new LiveTurntableFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("turntableEntities", (Serializable) turntableEntities);
        turntableFragment.setArguments(bundle);
        return turntableFragment;
    }
    /**
     * Dismisses the dialog after the given number of one-second ticks. Any running timer is
     * disposed first, so only one countdown is live. For 2 the dialog closes about two seconds
     * after the call, on the main thread.
     */
    private void startCountdown(int seconds) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }
                });
    }
    /**
     * Holds the entries in ascending rate order after initData; resetWheel later overwrites each
     * rate.
     */
    private List<TurntableEntity> entities;
    private void initData() {
        loadSvga(ivGif,"svga_turn_btn.svga");
        loadSvga(svgaImageView,"svga_turn.svga");
        entities = (List<TurntableEntity>) getArguments().getSerializable("turntableEntities");
        // Sorts ascending by rate, so the slot numbering below follows rate, not the caller's
        // order.
        Collections.sort(entities, (first, second) -> first.getRate() - second.getRate()); // 使用比较器进行排序
        String[] deses = new String[entities.size()];
        // Index 0 gets slot 1, index 1 gets the last slot, and each later index gets one less.
        // With 4 entries the orders are 1, 4, 3, 2, so after the first entry the slots run
        // backwards around the wheel.
        for(int i = 0;i<entities.size();i++){
            if (i == 0) {
                entities.get(i).setOrder(1); // `0` 为 1
            } else if (i == 1) {
                entities.get(i).setOrder(entities.size()); // `1` 为数量
            } else {
                // 为其它的ID添加递减的顺序
                entities.get(i).setOrder(entities.size()-i+1); // `2` 开始，递减至 2
            }
            deses[i] =entities.get(i).getPropsName();
        }
        //初始化必选参数--------------------------------
        // 初始化颜色数组 (4种颜色, 使用十六进制格式)
        Integer[] colors = new Integer[]{
                Color.parseColor("#FFEFD5"), // 浅黄色 (淡黄色)
                Color.parseColor("#FFFFFF"), // 白色
                Color.parseColor("#FFEFD5"), // 浅黄色 (淡黄色)
                Color.parseColor("#FFFFFF")  // 白色
        };
        // There are four colours and four icons, and the bitmap loop runs over colors.length, so
        // both arrays must stay the same length.
        int[] icos = {
                R.mipmap.icon_empty_turn,
                R.mipmap.icon_empty_turn,
                R.mipmap.icon_empty_turn,
                R.mipmap.icon_empty_turn
        };
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), icos[i]));
        }
        List<Bitmap> bmIcons = WheelSurfView.rotateIcons(bitmaps);

        // Text size depends on the exact pixel width: 40 at 720, 60 at 1080, and 30 for any other
        // width.
        float textSize = 30;
        int screenWidth = DensityUtils.getScreenWidth(getActivity());
        if (screenWidth == 720) {
            textSize = 40;
        } else if (screenWidth == 1080) {
            textSize = 60;
        }
        // The slice count comes from deses, so it equals the number of entries even though the
        // colours and icons stay at four.
        WheelSurfView.Config config = new WheelSurfView.Config();
        config.setDeses(deses) // 设置描述数组
                .setColors(colors) // 设置颜色数组 (可选)
                .setIcons(bmIcons) // 设置图标数组 (Bitmap)
                .setHuanImgRes(R.drawable.icon_gift_zp_bg)
                .acceptInt(R.drawable.icon_gift_zp_start)
                .setTextSize(textSize) // 设置文本大小
                .setTextColor(Color.parseColor("#6B36B5"))
                .setVarTime(200) // 设置旋转时间 (可选)
                .setMinTimes(3) // 设置最小旋转次数 (可选)
                .setType(1) // 设置类型
                .setTypeNum(deses.length) // 设置类型数量
                .build();
        wheelSurfView.setConfig(config);
        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void onRotateEnd(int position, String des) {
                // Starts the auto-close timer before notifying the listener, so the dialog closes
                // two seconds after the wheel stops.
                startCountdown(2);
                listener.onSpinEnd();
            }

            @Override
            public void onRotateUpdate(ValueAnimator animation) {

            }
        });
        resetWheel();
    }
    /**
     * Gives the entry flagged by isRes rate 100 and every other entry 0, then rotates to the
     * flagged entry's slot order. If several entries are flagged, the last one in the list wins.
     * If none is flagged, the wheel goes to slot 1.
     */
    private void resetWheel(){
        int po = 1;
        for(int i = 0;i<entities.size();i++){
            entities.get(i).setRate(entities.get(i).isRes()?100:0);
            if (entities.get(i).isRes()){
                po = entities.get(i).getOrder();
            }
        }
        wheelSurfView.rotateTo(po);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_turntable;
    }

    @Override
    protected void isParentInvisible() {
        initData();
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivClose://关闭
                dismiss();
                break;
            default:
                break;
        }
    }
    private Disposable timerDisposable;
    /**
     * Disposing the timer keeps a pending countdown from calling dismiss after the dialog has
     * already closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        svgaImageView.stopAnimation();
        svgaImageView.clearAnimation();
    }

    /**
     * Makes the window transparent, full width, content height and centered, with the AnimCenter
     * animation, and lets a touch outside close it. getDialog must not be null here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.AnimCenter);
                }
            }
        }
    }
}
