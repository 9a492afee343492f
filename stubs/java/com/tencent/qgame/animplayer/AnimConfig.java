// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), a video-animation renderer not served here: nothing is played.
package com.tencent.qgame.animplayer;

/** Layout of a VAP video (none is ever read here). */
public class AnimConfig {
}
