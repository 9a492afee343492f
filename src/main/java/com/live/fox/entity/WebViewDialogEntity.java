/*
 * Carries a title and a web address as an Android Parcelable so the pair can travel in a Parcel,
 * for example inside an Intent or Bundle; writeToParcel and the Parcel constructor write and
 * restore the two strings in one fixed order.
 */
package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewDialogEntity implements Parcelable {
    private String title;
    private String webUrl;

    public WebViewDialogEntity() {

    }

    /**
     * Reads title then webUrl, the same order writeToParcel writes them; swapping either side
     * would put each value into the other field.
     */
    protected WebViewDialogEntity(Parcel in) {
        title = in.readString();
        webUrl = in.readString();
    }

    public static final Creator<WebViewDialogEntity> CREATOR = new Creator<WebViewDialogEntity>() {
        @Override
        public WebViewDialogEntity createFromParcel(Parcel in) {
            return new WebViewDialogEntity(in);
        }

        @Override
        public WebViewDialogEntity[] newArray(int size) {
            return new WebViewDialogEntity[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(webUrl);
    }
}
