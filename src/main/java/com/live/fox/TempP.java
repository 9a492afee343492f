/*
 * Lifecycle observer that reacts to its owner's create, resume and destroy events. Resume only
 * logs; create and destroy also show a toast.
 */
package com.live.fox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.LogUtils;

public class TempP implements LifecycleObserver {

    /**
     * Invoked by the lifecycle through the annotation, so the method name plays no part.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void test33(){
        LogUtils.log("test33");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void test331(){
        LogUtils.log("test331");
        ToastUtils.showCenteredText("test331");
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void test44(){
        LogUtils.log("test44");
        ToastUtils.showCenteredText("test2");
    }
}
