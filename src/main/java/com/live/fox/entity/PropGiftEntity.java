/*
 * Holds an int code, two String fields named chLan and ynLan, and a list of Gift objects, each
 * exposed through a plain getter and setter; the list is kept by reference and is null until set.
 */
package com.live.fox.entity;

import java.util.List;

public class PropGiftEntity {
    private String chLan;
    private int code;
    private List<Gift> propBaseResponses;
    private String ynLan;

    public String getChLan() {
        return chLan;
    }

    public int getCode() {
        return code;
    }

    public List<Gift> getPropBaseResponses() {
        return propBaseResponses;
    }

    public String getYnLan() {
        return ynLan;
    }

    public void setChLan(String chLan) {
        this.chLan = chLan;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPropBaseResponses(List<Gift> propBaseResponses) {
        this.propBaseResponses = propBaseResponses;
    }

    public void setYnLan(String ynLan) {
        this.ynLan = ynLan;
    }
}
