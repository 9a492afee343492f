/*
 * Wraps a promotion entry, or a named header, as a sticky-list row whose own type picks the row
 * kind.
 */
package com.live.fox.entity;

public class PromoteItem extends PromoteEntity.ListDTO {
    public static final int SECTION = 1;
    public static final int ITEM = 0;
    /**
     * Hides ListDTO's private type, so the inherited getType returns the copied entry's type, not
     * this value.
     */
    public int type;

    public PromoteItem(int type, PromoteEntity.ListDTO promoteEntity) {
        super(promoteEntity);
        this.type = type;
    }

    public String groupName;

    public PromoteItem(int type, String groupName) {
        super(null);
        this.type = type;
        this.groupName = groupName;
    }

    @Override
    public int getItemType() {
        // Example: SECTION (1) yields GROUP_ITEM (0); ITEM (0) or any other value yields DATA_ITEM
        // (1).
        return type == SECTION ? GROUP_ITEM : DATA_ITEM;
    }

    @Override
    public String toString() {
        return "Item{" +
                "groupName='" + groupName + '\'' +
                ", type=" + type +
                '}';
    }
}
