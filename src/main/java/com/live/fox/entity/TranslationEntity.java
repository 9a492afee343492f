/*
 * Holds a language type string, a name and a checked flag. All three fields are package-private
 * and have accessors.
 */
package com.live.fox.entity;

public class TranslationEntity {

    String lanType;
    String name;
    boolean isCheck;

    public String getLanType() {
        return lanType;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Writes isCheck, which starts out false.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setLanType(String lanType) {
        this.lanType = lanType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
