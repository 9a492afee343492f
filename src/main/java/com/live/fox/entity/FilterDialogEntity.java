/*
 * Carries a type code, a position and a list of FilterItemEntity items, and can be passed between
 * Android components as a Parcelable. writeToParcel writes type, then position, then the list, and
 * the Parcel constructor reads them in that same order, so adding or reordering a field means
 * changing both sides together.
 */
package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FilterDialogEntity implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<FilterDialogEntity> CREATOR = new Creator<FilterDialogEntity>() {
        @Override
        public FilterDialogEntity createFromParcel(Parcel in) {
            return new FilterDialogEntity(in);
        }

        @Override
        public FilterDialogEntity[] newArray(int size) {
            return new FilterDialogEntity[size];
        }
    };
    private int position;//唯一标识Position

    private int type;//0传数字 1 传 uid

    private List<FilterItemEntity> filterItems;


    protected FilterDialogEntity(Parcel in) {
        type = in.readInt();
        position = in.readInt();
        // Items are rebuilt through FilterItemEntity.CREATOR, so this list holds whatever that
        // class writes and reads.
        filterItems = in.createTypedArrayList(FilterItemEntity.CREATOR);
    }

    public FilterDialogEntity() {
    }

    public List<FilterItemEntity> getFilterItems() {
        return filterItems;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setFilterItems(List<FilterItemEntity> filterItems) {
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
