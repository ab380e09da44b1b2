/*
 * Lets a search type travel in an Intent extra by parcelling itself: writeToParcel and the Parcel
 * constructor must write and read type, name, image and hint in the same order. CREATOR rebuilds
 * the object on the receiving side.
 */
package com.example.locationphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search type (0 phone, 1 WeChat, 2 QQ, 3 and 4 phone queries, 5 SOS), handed to the search
 * screen as a Parcelable extra; image is a drawable resource id.
 */
public class SearchTypesBean implements Parcelable {
    private int type;
    private String name;
    /**
     * A resource id is a plain int, so it goes into the Parcel as an int.
     */
    private int image;
    private String hint;

    public SearchTypesBean() {
    }

    /**
     * The read order must match writeToParcel exactly; reordering or adding a field on only one
     * side shifts every later read.
     */
    protected SearchTypesBean(Parcel in) {
        type = in.readInt();
        name = in.readString();
        image = in.readInt();
        hint = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR, which rebuilds the object from a Parcel and
     * makes typed arrays.
     */
    public static final Creator<SearchTypesBean> CREATOR = new Creator<SearchTypesBean>() {
        @Override
        public SearchTypesBean createFromParcel(Parcel in) {
            return new SearchTypesBean(in);
        }

        @Override
        public SearchTypesBean[] newArray(int size) {
            return new SearchTypesBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(image);
        dest.writeString(hint);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getHint() {
        return hint;
    }
}
