package com.live.fox.view;

/**
 * Item spacing under another name; see adapter.decoration.SpaceItemDecoration.
 */
public class SpaceItemDecoration extends com.live.fox.adapter.decoration.SpaceItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }
}
