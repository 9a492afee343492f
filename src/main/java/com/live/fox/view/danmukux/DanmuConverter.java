/*
 * Abstract factory that turns an item into its danmu view and gives the line height.
 */
package com.live.fox.view.danmukux;

import android.view.View;

public abstract class DanmuConverter<M> {
    public abstract int getLineHeight();

    public abstract View createView(M m);

}
