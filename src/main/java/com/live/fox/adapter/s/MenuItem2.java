/*
 * Plain data for one menu row, read by the menu adapters. The type code picks which parts of the
 * row are shown, and the other fields supply the text, icon and colour those parts display. Only
 * extra and menuId can change after construction.
 */
package com.live.fox.adapter.s;

import android.graphics.Color;

public class MenuItem2 {

    private int type = 1;    // 0:Title   1:normal   2:有leftdes   3:有rightdes   大于10:显示右箭头
    private int iconRes = -1;
    private String name;
    private String label = "";
    private String subtitle = "";
    private int textColor = Color.WHITE;
    private int extra;
    private boolean fixed = false;

    public MenuItem2() {
    }

    public MenuItem2(int type, int iconRes, String name) {
        // Passes empty label and subtitle, so those getters do not return null for items built
        // this way.
        this(type, iconRes, name, "", "");
    }

    public MenuItem2(int type, int iconRes, String name, String label, String subtitle) {
        this.type = type;
        this.iconRes = iconRes;
        this.name = name;
        this.label = label;
        this.subtitle = subtitle;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Holds a caller-defined number that the adapters never read.
     */
    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public int getExtra() {
        return extra;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * Id the mine page dispatches clicks on; each list numbers its items from 1.
     */
    private int menuId;

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }
}
