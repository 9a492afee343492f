// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), a video-animation renderer not served here: nothing is played.
package com.tencent.qgame.animplayer.inter;

import android.graphics.Bitmap;

import com.tencent.qgame.animplayer.mix.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Supplies the images and texts an animation mixes in. */
public interface IFetchResource {
    void fetchImage(Resource resource, Function1<? super Bitmap, Unit> result);

    void fetchText(Resource resource, Function1<? super String, Unit> result);

    void releaseResource(List<Resource> resources);
}
