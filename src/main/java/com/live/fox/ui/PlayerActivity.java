/*
 * Shows a screen that plays one fixed remote video as soon as it opens. onCreate inflates the
 * layout and then calls initPlayer, which finds the VideoView, attaches a TikTokController
 * carrying a VodControlView, sets the source and starts playback.
 */
package com.live.fox.ui;

import android.os.Bundle;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.view.videoplayer.controller.BaseVideoController;
import com.live.fox.view.videoplayer.controller.ControlComponent;
import com.live.fox.view.videoplayer.controller.TikTokController;
import com.live.fox.view.videoplayer.player.VideoView;
import com.live.fox.view.videoplayer.view.VodControlView;

public class PlayerActivity extends BaseActivity {

    /**
     * Assigned only in initPlayer, so it stays null until onCreate has run.
     */
    private VideoView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initPlayer, because findViewById cannot find R.id.player until this
        // layout is inflated.
        setContentView(R.layout.fragment_video2);
        initPlayer();
    }

    protected void initPlayer() {
        player = findViewById(R.id.player);
        BaseVideoController controller = new TikTokController(this);
        VodControlView view = new VodControlView(this);
        controller.addControlComponent(new ControlComponent[]{view});
        // The controller is attached before the source is set and start is called.
        player.setVideoController(controller);
        // The address is hard-coded, so this screen always plays the same video.
        player.setUrl("https://v26-chc.douyinvod.com/74adacc335a8ab74e5c5c623813c63f4/6444a8b4/video/cn/mps/logo/r/p/v0200f470000bnj24h87q8i137v8k2t0/7b5a2ceef4b44a7eb391fe2e2b96b3b8/mp4/main.mp4?a=1128&ch=0&cr=0&dr=0&lr=aweme&cd=0%7C0%7C1%7C0&cv=1&br=0&bt=0&cs=0&ds=3&eid=1280&ft=cGb3l_DDhNQhVLFHqBMfusNMKRaySYbaM1MCThbL&mime_type=video_mp4&qs=0&rc=OzY5ZWhoNDZoZDc3aGZkZUBpMzU7OjQ7Oms1cTMzOmkzM0BfXzYvL2M2XzQxX2NiLzI0YSNxaHMwZm41MWdfLS0xLS9zcw%3D%3D&btag=90000&definition=720p&item_id=6766133253981195527&l=20230423104021B39E96FB89B034B90E20&logo_type=aweme_search_suffix");
        player.start();
    }


}
