package com.live.fox.entity.cp;

/**
 * Bet tabs of Jiangsu 11-choose-5, built like Jiangxi 11-choose-5 with this lottery's code.
 */
public class Js11OutputFactory extends Jx11OutputFactory {
    public Js11OutputFactory(String type) {
        super(type);
    }
}
