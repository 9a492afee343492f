/*
 * Serializable description of one game column: ids, a title, icons for the normal and active
 * states, a type id, two display codes explained in the field comments, and its list of GameItem
 * entries. Every field has a plain getter and setter, and list is null until set.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class GameColumn implements Serializable {
    private String icon;
    /**
     * Separate from icon; nothing here chooses between the two.
     */
    private String iconActive;
    /**
     * A String, while typeId is an int; the two are set independently.
     */
    private String id;
    private int isMore;//0 无需加载 1展开 2关闭
    private int uiType;//0简单 1复杂
    private String title;
    private int typeId;
    /**
     * Package-private unlike the other fields, so classes in com.live.fox.entity can reach it
     * without the getter.
     */
    List<GameItem> list;

    public String getIcon() {
        return icon;
    }

    public String getIconActive() {
        return iconActive;
    }

    public String getId() {
        return id;
    }

    public int getIsMore() {
        return isMore;
    }

    public List<GameItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUiType() {
        return uiType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconActive(String iconActive) {
        this.iconActive = iconActive;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setList(List<GameItem> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }
}
