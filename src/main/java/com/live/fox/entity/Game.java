package com.live.fox.entity;

/**
 * A game entry of the game picker.
 */
public class Game {
    private String image;

    public String getImage() {
        return image;
    }
}
