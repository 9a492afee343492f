/*
 * Carries a type code, a position and a list of FilterTypeEntity items, and can be passed between
 * Android components as a Parcelable. writeToParcel writes type, then position, then the list, and
 * the Parcel constructor reads them back in that same order, so any change to one side must be
 * mirrored on the other.
 */
package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FilterDialogBean implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<FilterDialogBean> CREATOR = new Creator<FilterDialogBean>() {
        @Override
        public FilterDialogBean createFromParcel(Parcel in) {
            return new FilterDialogBean(in);
        }

        @Override
        public FilterDialogBean[] newArray(int size) {
            return new FilterDialogBean[size];
        }
    };
    private int position;//唯一标识Position

    private int type;//0传数字 1 传 uid

    private List<FilterTypeEntity> filterItems;


    protected FilterDialogBean(Parcel in) {
        type = in.readInt();
        position = in.readInt();
        // Each item is rebuilt through FilterTypeEntity.CREATOR, so it comes back with only the
        // fields that class writes.
        filterItems = in.createTypedArrayList(FilterTypeEntity.CREATOR);
    }

    public FilterDialogBean() {
    }

    public List<FilterTypeEntity> getFilterItems() {
        return filterItems;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setFilterItems(List<FilterTypeEntity> filterItems) {
        this.filterItems = filterItems;
    }

    public void setPosition(int position) {
        this.position = position;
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
        dest.writeInt(type);
        dest.writeInt(position);
        // A null list can be written here, and createTypedArrayList then reads it back as null.
        dest.writeTypedList(filterItems);
    }
}
