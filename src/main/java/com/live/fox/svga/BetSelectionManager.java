package com.live.fox.svga;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Options picked in the lucky airship sheet. The chip is the one chosen app-wide, so a chip
 * picked in ChipsDialog shows here too.
 */
public class BetSelectionManager {
    private static final BetSelectionManager INSTANCE = new BetSelectionManager();

    private final List<MinuteTabItem> items = new ArrayList<>();

    public static BetSelectionManager getInstance() {
        return INSTANCE;
    }

    public int getChipIndex() {
        return ChipSelectionManager.getInstance().getSelectedIndex();
    }

    public void setChipIndex(int index) {
        ChipSelectionManager.getInstance().setSelectedIndex(index);
    }

    public void addItem(MinuteTabItem item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void removeItem(MinuteTabItem item) {
        items.remove(item);
    }

    public List<MinuteTabItem> getItems() {
        return new ArrayList<>(items);
    }

    public int getSelectedCount() {
        return items.size();
    }

    /** Unchecks the picked options and forgets them. */
    public void clear() {
        for (MinuteTabItem item : items) {
            item.check = false;
        }
        items.clear();
    }
}
