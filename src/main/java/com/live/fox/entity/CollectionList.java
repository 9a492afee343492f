package com.live.fox.entity;

/**
 * A football match the user has collected: id of the collection and the match id.
 */
public class CollectionList {
    private int id;
    private int matchId;

    public int getId() {
        return id;
    }

    public int getMatchId() {
        return matchId;
    }
}
