package com.live.fox.svga;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state of the lottery bet sheets: the chosen chip (an index into ChipsVO.chipsVOS()) and
 * the bet options picked so far, kept in pick order and keyed by option id.
 */
public class ChipSelectionManager {
    /** Index of the checked multiple in GameModeDialog's ratio group; kept between dialogs. */
    public static int ratioIndex;

    private static final ChipSelectionManager INSTANCE = new ChipSelectionManager();

    private final Map<String, MinuteTabItem> items = new LinkedHashMap<>();
    private int selectedIndex;

    public static ChipSelectionManager getInstance() {
        return INSTANCE;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, index);
    }

    /** Same as setSelectedIndex. */
    public void selectChip(int index) {
        setSelectedIndex(index);
    }

    /** Same as setSelectedIndex. */
    public void select(int index) {
        setSelectedIndex(index);
    }

    public void addBetItem(MinuteTabItem item) {
        items.put(item.getId(), item);
    }

    public void removeBetItem(MinuteTabItem item) {
        items.remove(item.getId());
    }

    /** Picked options by id. */
    public Map<String, MinuteTabItem> getItems() {
        return items;
    }

    public MinuteTabItem getItem(String id) {
        return items.get(id);
    }

    /** Picked options in pick order; with checkedOnly only those still marked checked. */
    public List<MinuteTabItem> getSelectedItems(boolean checkedOnly) {
        List<MinuteTabItem> list = new ArrayList<>();
        for (MinuteTabItem item : items.values()) {
            if (!checkedOnly || item.check) {
                list.add(item);
            }
        }
        return list;
    }

    public int getBetCount() {
        return items.size();
    }

    /** Forgets the picked options; their check marks stay as they are. */
    public void clear() {
        items.clear();
    }

    /** Same as clear, for a bet sheet letting go of the options it was shown. */
    public void release() {
        clear();
    }

    /** After a bet: unchecks the picked options and forgets them. */
    public void reset() {
        for (MinuteTabItem item : items.values()) {
            item.check = false;
        }
        clear();
    }
}
