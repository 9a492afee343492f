/*
 * Wraps either one user asset record or a year-month group header for a sectioned list. type tells
 * which, ITEM or SECTION.
 */
package com.live.fox.entity;

public class Item extends RecordEntity.CenterUserAssetsPlusVOSBean{
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public Item(int type, RecordEntity.CenterUserAssetsPlusVOSBean user) {
        super(user);
        this.type = type;
    }
    public Item(int type,  String yearMonth) {
        // A header row carries no user record; groupName holds the given yearMonth text instead.
        super(null);
        this.type = type;
        this.groupName = yearMonth;
    }

    public String groupName;

    public int type;

    @Override
    public String toString() {
        return "Item{" +
                "groupName='" + groupName + '\'' +
                ", type=" + type +
                '}';
    }
}
