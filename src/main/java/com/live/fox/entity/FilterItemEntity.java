package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a filter list. queryType 1 is a record type, anything else a time range; type is
 * the value sent to the server. The Parcel order is name, type, queryType, select.
 */
public class FilterItemEntity implements Parcelable {
    public static final Creator<FilterItemEntity> CREATOR = new Creator<FilterItemEntity>() {
        @Override
        public FilterItemEntity createFromParcel(Parcel in) {
            return new FilterItemEntity(in);
        }

        @Override
        public FilterItemEntity[] newArray(int size) {
            return new FilterItemEntity[size];
        }
    };

    private String name;
    private int type;
    private int queryType;
    private boolean select;

    protected FilterItemEntity(Parcel in) {
        name = in.readString();
        type = in.readInt();
        queryType = in.readInt();
        select = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getQueryType() {
        return queryType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(queryType);
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
