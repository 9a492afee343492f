/*
 * Plain holder for one language row: the flag Drawable and the display title that LanguageAdapter
 * renders.
 */
package com.live.fox.ui.language;

import android.graphics.drawable.Drawable;

public class LanguageItem {
    private Drawable flag;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setFlag(Drawable flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getFlag() {
        return flag;
    }
}
