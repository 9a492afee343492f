/*
 * Demo screen that plays one of two alpha-channel MP4 animations from the app's resource directory
 * in an AnimView, switching between them on each Play press. initViews wires the buttons and the
 * view. init then sets scaling, a resource fetcher and this activity as listener before the first
 * playVideo, so the fetcher is in place before playback starts. Slot requests get a default
 * drawable for images and a fixed string for text, and bitmaps handed back on release are
 * recycled. Playback stops on the Stop button and in onPause, and the listener callbacks only log.
 */
package com.live.fox.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StatusBarHelper;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TestMP4Activity extends BaseActivity implements View.OnClickListener, IAnimListener {

    private AnimView animView;
    /**
     * Joined directly to ".mp4/" in playVideo, so any path separator must already be at its end.
     */
    private String storageDir = AppState.resourceDir;
    /**
     * Starts false, so the first playback uses vap1.mp4; each Play press flips it before playing.
     */
    private boolean useSecondVideo = false;
    private String videoFileName;

    /**
     * 选择vap/mp4播放方法
     */
    private void chooseVideoFile() {
        if (useSecondVideo) {
            videoFileName = "vap2.mp4";
        } else {
            videoFileName = "vap1.mp4";
        }
    }

    /**
     * 播放
     */
    private void playVideo() {
        // Halts any running animation before a new file is chosen and started.
        animView.stopPlay();
        chooseVideoFile();
        // A new thread is started for each play request, and startPlay gets the File without any
        // check that it exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: with storageDir "/data/res/" and useSecondVideo true this gives
                // "/data/res/.mp4/vap2.mp4".
                String filePath = storageDir + ".mp4/" + videoFileName;
                Log.e("AnimView", "==play=filePath==>" + filePath);
                File file = new File(filePath);
                animView.startPlay(file);
            }
        }).start();
    }

    private void init() {
        animView.setScaleType(ScaleType.FIT_CENTER);

        // Supplies the bitmap or text the player asks for each Resource, and takes back resources
        // when the player releases them.
        animView.setFetchResource(new IFetchResource() {
            @Override
            public void fetchImage(Resource resource, Function1<? super Bitmap, Unit> result) {
                String tag = resource.getTag();
                Log.e("AnimView", "=====fetchImage======>" + tag);
                // TextUtils.isEmpty covers null too; every non-empty tag gets the same default
                // drawable, and an empty or null tag yields null.
                if (!TextUtils.isEmpty(tag)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    result.invoke(BitmapFactory.decodeResource(getResources(), R.drawable.img_default, options));
                } else {
                    result.invoke(null);
                }
            }

            @Override
            public void fetchText(Resource resource, Function1<? super String, Unit> result) {
                String tag = resource.getTag();
                Log.e("AnimView", "=====fetchText======>" + tag);
                // Every non-empty tag receives the same fixed text; an empty tag yields null.
                if (tag.length() > 0) {
                    result.invoke("恭喜 uuuu 用户 升级");
                } else {
                    result.invoke(null);
                }
            }

            @Override
            public void releaseResource(List<Resource> source) {
                Log.e("AnimView", "=====releaseResource======>" + source);
                // Recycles each bitmap the player hands back; null entries, such as those from an
                // empty-tag fetchImage, are skipped.
                for (Resource resource : source) {
                    Bitmap bitmap = resource.getBitmap();
                    Log.e("AnimView", "=====bitmap======>" + bitmap);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        });
        // The listener and fetcher are set before the first playVideo, which plays vap1.mp4
        // because useSecondVideo is still false.
        animView.setAnimListener(this);
        playVideo();

    }

    public void initViews() {
        StatusBarUtils.setTransparent(this);
        StatusBarHelper.setStatusBarMode(this, false);
        findViewById(R.id.btnPlay).setOnClickListener(this);
        findViewById(R.id.btnStop).setOnClickListener(this);
        // Must be assigned before init, which uses animView at once.
        animView = (AnimView) findViewById(R.id.playerView);
        init();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPlay:
                // Flipping before playVideo makes successive presses alternate between the two
                // files.
                useSecondVideo = !useSecondVideo;
                playVideo();
                break;
            case R.id.btnStop:
                animView.stopPlay();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_mp4);

        initViews();
    }

    @Override
    public void onFailed(int errorType, String s1) {
        Log.e("onFailed", "=AnimView==errorType==>" + errorType);
        Log.e("onFailed", "=AnimView==errorMsg===>" + s1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the animation whenever the screen leaves the foreground.
        animView.stopPlay();

    }

    @Override
    public void onVideoComplete() {
        Log.e("AnimView", "=====onVideoComplete==4====>");

    }

    @Override
    public boolean onVideoConfigReady(AnimConfig animConfig) {
        Log.e("AnimView", "=====onVideoConfigReady==1====>");
        return true;
    }

    @Override
    public void onVideoDestroy() {
        Log.e("AnimView", "=====onVideoDestroy===5===>");

    }

    @Override
    public void onVideoRender(int i, AnimConfig animConfig) {

    }

    @Override
    public void onVideoStart() {
        Log.e("AnimView", "=====onVideoStart==2====>");
    }


}
