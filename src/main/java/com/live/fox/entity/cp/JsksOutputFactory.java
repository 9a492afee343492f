package com.live.fox.entity.cp;

/**
 * Bet tabs of the Jiangsu kuai 3 lotteries (jsks, jsks5). They are three-dice games like
 * Guangxi kuai 3, so the tabs are built the same way, with this lottery's code.
 */
public class JsksOutputFactory extends GxksOutputFactory {
    public JsksOutputFactory(String type) {
        super(type);
    }
}
