/*
 * Parcelable page section mapped from json by Gson, or built with one of two constructors. It
 * holds an id, title, href, type, name and an active flag, and active is the only field that can
 * change after construction. writeToParcel and the Parcel constructor must stay in the same field
 * order, because a Parcel has no keys. getLink packs the href and title into a VPLink.
 */
package com.bratebex.networkV2.api.dto.page.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bratebex.network.features.login.VPLink;

import com.google.gson.annotations.SerializedName;
public final class VPSection implements Parcelable {

    /**
     * Android uses this to unmarshal: createFromParcel delegates to the Parcel constructor, and
     * newArray returns a typed VPSection array.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new VPSection(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new VPSection[size];
        }
    };

    @SerializedName("active")
    private boolean active;

    @SerializedName("href")
    private String href;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * The short form for app-internal sections: the name is empty, the type is fixed to
     * "app_internal" and the section starts inactive.
     */
    public VPSection(String id, String title, String url) {
        this.name = "";
        this.id = id;
        this.title = title;
        this.href = url;
        this.type = "app_internal";
        this.active = false;
    }

    /**
     * The type must not be null; the name is taken as given, and the section starts inactive.
     */
    public VPSection(String id, String title, String href, @NonNull String type, String name) {
        this.id = id;
        this.title = title;
        this.href = href;
        this.type = type;
        this.active = false;
        this.name = name;
    }

    public VPSection(Parcel source) {
        // These defaults are overwritten by the reads below.
        this.name = "";
        this.id = "";
        this.title = "";
        this.type = "";
        this.href = "";
        this.active = false;
        // Reads must match writeToParcel's order: id, title, type, href, active, name.
        this.id = source.readString();
        this.title = source.readString();
        this.type = source.readString();
        this.href = source.readString();
        // Any stored int other than 1 reads back as false.
        this.active = source.readInt() == 1;
        this.name = source.readString();
    }

    @Override
    public final int describeContents() {
        // 0 declares that there are no special contents, such as file descriptors.
        return 0;
    }

    public final String getId() {
        return this.id;
    }

    public final VPLink getLink() {
        // Builds a new VPLink on every call, so changes to the returned link do not reach this
        // section.
        return new VPLink(this.href, this.title);
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final String toString() {
        // Leaves out href and name.
        return "VPSection{mId='" + this.id + "', mTitle='" + this.title + "', mType='" + this.type + "', mIsActive="
                + this.active + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.href);
        // The boolean is written as 1 or 0, matching the readInt() == 1 check on the read side.
        dest.writeInt(this.active ? 1 : 0);
        dest.writeString(this.name);
    }
}
