package com.live.fox.utils;

import com.live.fox.entity.Anchor;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor whose room is being opened and the list of rooms the viewer can slide through.
 */
public final class LiveRoomManager {

    private static final LiveRoomManager INSTANCE = new LiveRoomManager();

    private final List<Anchor> anchorList = new ArrayList<>();
    private Anchor anchor;

    private LiveRoomManager() {
    }

    public static LiveRoomManager getInstance() {
        return INSTANCE;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    /** The live list itself, so callers can clear or refill it. */
    public List<Anchor> getAnchorList() {
        return anchorList;
    }
}
