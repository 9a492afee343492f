/*
 * Describes one selectable filter entry: a name, a code, a selected flag, a start and end time,
 * and several extra attributes. Only five of its nine fields go through the Parcel. writeToParcel
 * writes assertCode, assertName, isSelect as one byte, startTime and endTime, and the Parcel
 * constructor reads them in that same order. status, activityLanguage, day and type are not
 * written, so after a Parcel round trip they hold their defaults of 0 or null.
 */
package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterTypeEntity implements Parcelable {
    public static final Creator<FilterTypeEntity> CREATOR = new Creator<FilterTypeEntity>() {
        @Override
        public FilterTypeEntity createFromParcel(Parcel in) {
            return new FilterTypeEntity(in);
        }

        @Override
        public FilterTypeEntity[] newArray(int size) {
            return new FilterTypeEntity[size];
        }
    };
    private String assertName;
    private String assertCode;
    private boolean isSelect;
    private long startTime;
    private long endTime;
    private int status;//1活动  2暂停中 3停止活动
    private String activityLanguage;
    private int day;//天数
    private int type;//0 默认，1 充值任务 2任务首页

    public FilterTypeEntity() {
    }

    protected FilterTypeEntity(Parcel in) {
        // Reads must match the write order in writeToParcel exactly: code first, then name, even
        // though the fields are declared name first.
        assertCode = in.readString();
        assertName = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isSelect = in.readByte() != 0;
        startTime = in.readLong();
        endTime = in.readLong();
    }


    public String getActivityLanguage() {
        return activityLanguage;
    }

    public String getAssertCode() {
        return assertCode;
    }

    public String getAssertName() {
        return assertName;
    }

    public int getDay() {
        return day;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActivityLanguage(String activityLanguage) {
        this.activityLanguage = activityLanguage;
    }

    public void setAssertCode(String assertCode) {
        this.assertCode = assertCode;
    }

    public void setAssertName(String assertName) {
        this.assertName = assertName;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The setter drops the is prefix while the getter keeps it as isSelect, so tools that pair
     * accessors by name must handle both forms.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assertCode);
        dest.writeString(assertName);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
}
