package com.live.fox.entity;

/**
 * A game type used as a filter in the all-games page; check marks the chosen one.
 */
public class GameListItem {
    private long id;
    private String typeName;
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
