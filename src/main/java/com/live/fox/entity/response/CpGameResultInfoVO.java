/*
 * Plain holder for a result record: three strings, a nullable Integer and a boolean flag that
 * starts false.
 */
package com.live.fox.entity.response;

public class CpGameResultInfoVO {

    private String expect;
    private String code;
    private String create_time;
    /**
     * Boxed, so it may be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer multiple;

    private boolean isLHC;

    /**
     * Sets the flag explicitly, though a boolean field would start false anyway; only setLHC
     * changes it afterwards.
     */
    public CpGameResultInfoVO() {
        this.isLHC = false;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getMultiple() {
        return multiple;
    }

    public void setMultiple(Integer multiple) {
        this.multiple = multiple;
    }

    public boolean isLHC() {
        return isLHC;
    }

    public void setLHC(boolean LHC) {
        isLHC = LHC;
    }
}
