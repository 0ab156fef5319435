/*
 * Describes one menu section, either read by Gson from the id, title, type, href, active and name
 * keys or built in code, where the type defaults to TYPE_APP_INTERNAL. It is Parcelable, so the
 * parcel constructor and writeToParcel must keep the same field order. The active flag is the only
 * field with a setter, and the two predicates let commons-collections utilities pick sections by
 * that flag or by id.
 */
package com.bratebex.network_v2.api.dto.page.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bratebex.network.features.login.VPLink;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.collections4.Predicate;

public final class VPSection implements Parcelable {

    /**
     * This value starts with "app_internal" but is not equal to it, so sectionFromContent treats a
     * root section as content.
     */
    public static final String TYPE_ROOT = "app_internal_root";
    public static final String TYPE_SPORT = "sport";
    public static final String TYPE_CHANNELS = "channels";
    public static final String TYPE_VOD = "vod";
    public static final String TYPE_TVOD = "tvod";
    public static final String TYPE_TVE = "tve";

    /**
     * The only type for which sectionFromContent returns false.
     */
    public static final String TYPE_APP_INTERNAL = "app_internal";

    @SerializedName("id")
    private String mId = "";

    @SerializedName("title")
    private String mTitle= "";

    @SerializedName("type")
    private String mType = "";

    @SerializedName("href")
    private String mHref = "";

    @SerializedName("active")
    private boolean mIsActive = false;

    @SerializedName("name")
    private String mName = "";

    /**
     * Transient, so Gson neither reads nor writes it; the non-parcel constructors set it to null,
     * and getLink does not use it.
     */
    private transient VPLink mLink;

    /**
     * Sections built here get TYPE_APP_INTERNAL and so count as not coming from content.
     */
    public VPSection(final String id, final String title, final String href) {
        mId = id;
        mTitle = title;
        mHref = href;
        mType = TYPE_APP_INTERNAL;
        mIsActive = false;
        mLink = null;
    }

    public VPSection(final String id, final String title, final String href, @NonNull final String type) {
        mId = id;
        mTitle = title;
        mHref = href;
        mType = type;
        mIsActive = false;
        mLink = null;
    }

    /**
     * The only constructor that sets a name; the others leave it at its initial empty string.
     */
    public VPSection(final String id, final String title, final String href, @NonNull final String type, final String name) {
        this(id, title, href, type);
        mName = name;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: id, title, type, href, active
     * flag, link, name. Change both together.
     */
    public VPSection(final Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mType = in.readString();
        mHref = in.readString();
        // The active flag travels as an int: 1 reads back as true, anything else as false.
        mIsActive = in.readInt() == 1;
        mLink = in.readParcelable(VPLink.class.getClassLoader());
        mName = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public VPSection createFromParcel(final Parcel in) {
            return new VPSection(in);
        }

        @Override
        public VPSection[] newArray(final int size) {
            return new VPSection[size];
        }
    };

    public boolean sectionFromContent() {
        // Exact, case-sensitive match: type "app_internal" gives false, while "app_internal_root",
        // "vod" or a null type give true.
        return !("app_internal").equals(mType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    /**
     * @return new link instance built from the section's href and title
     */
    public VPLink getLink() {
        // Built fresh on each call from href and title, so changes to the returned link do not
        // touch the section.
        return new VPLink(mHref, mTitle);
    }

    public String getName() {
        return mName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setIsActive(final boolean isActive) {
        mIsActive = isActive;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mType);
        dest.writeString(mHref);
        dest.writeInt(mIsActive ? 1 : 0);
        // Written even when null, since the reading constructor always expects a parcelable slot
        // before the name.
        dest.writeParcelable(mLink, flags);
        dest.writeString(mName);
    }

    @Override
    public String toString() {
        // Leaves out href and name.
        return "VPSection{" +
            "mId='" + mId + '\'' +
            ", mTitle='" + mTitle + '\'' +
            ", mType='" + mType + '\'' +
            ", mIsActive=" + mIsActive +
            ", mLink=" + mLink +
            '}';
    }

    public static class ActiveSectionPredicate implements Predicate<VPSection> {
        @Override
        public boolean evaluate(final VPSection section) {
            return section.isActive();
        }
    }

    public static class SectionByIdPredicate implements Predicate<VPSection> {
        public final String mSectionId;

        public SectionByIdPredicate(final String sectionId) {
            mSectionId = sectionId;
        }

        @Override
        public boolean evaluate(final VPSection section) {
            // Compares ids with equals, so matching is exact and case-sensitive.
            return section.getId().equals(mSectionId);
        }
    }
}
