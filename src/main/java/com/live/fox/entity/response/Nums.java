package com.live.fox.entity.response;

/**
 * A number (0 to 99) of the Vietnam lottery number grid and whether it is picked.
 */
public class Nums {
    public boolean check;
    private final int num;

    public Nums(int num, boolean check) {
        this.num = num;
        this.check = check;
    }

    public int getNum() {
        return num;
    }
}
