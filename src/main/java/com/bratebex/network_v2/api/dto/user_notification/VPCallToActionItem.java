/*
 * Holds one call-to-action entry of a user notification: seven string fields that Gson reads from
 * JSON under the keys kept as constants. writeToParcel and the Parcel constructor walk the fields
 * in the same fixed order. equals and hashCode give value equality over all seven fields. The only
 * constructor is protected, so outside this package and subclasses, instances come from Gson or
 * from CREATOR.
 */
package com.bratebex.network_v2.api.dto.user_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VPCallToActionItem implements Parcelable {
    /**
     * These key names feed the SerializedName annotations, so each JSON key is spelled in one
     * place.
     */
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String TYPE = "type";
    private static final String VALUE = "value";
    private static final String SUBJECT = "subject";
    private static final String BODY = "body";
    private static final String SORTED_BY = "sortedBy";

    @SerializedName(value = ID)
    private String mId;

    @SerializedName(value = TITLE)
    private String mTitle;

    @SerializedName(value = TYPE)
    private String mType;

    @SerializedName(value = VALUE)
    private String mValue;

    @SerializedName(value = SUBJECT)
    private String mSubject;

    @SerializedName(value = BODY)
    private String mBody;

    @SerializedName(value = SORTED_BY)
    private String mSortedBy;

    /**
     * Reads in the order writeToParcel writes. Any field may come back null, since writeString
     * accepts null.
     */
    protected VPCallToActionItem(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mType = in.readString();
        mValue = in.readString();
        mSubject = in.readString();
        mBody = in.readString();
        mSortedBy = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor. Swapping two lines here would
        // swap those values on the reading side without any error.
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mType);
        dest.writeString(mValue);
        dest.writeString(mSubject);
        dest.writeString(mBody);
        dest.writeString(mSortedBy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild items from a Parcel. VPUserNotificationItem
     * also passes it to createTypedArray.
     */
    public static final Creator<VPCallToActionItem> CREATOR = new Creator<VPCallToActionItem>() {
        @Override
        public VPCallToActionItem createFromParcel(Parcel in) {
            return new VPCallToActionItem(in);
        }

        @Override
        public VPCallToActionItem[] newArray(int size) {
            return new VPCallToActionItem[size];
        }
    };

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getBody() {
        return mBody;
    }

    public String getSortedBy() {
        return mSortedBy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPCallToActionItem that = (VPCallToActionItem) o;

        // Each field is compared null-safely: two nulls are equal, while null and a value are not.
        // The first mismatch returns false.
        if (mId != null ? !mId.equals(that.mId) : that.mId != null) return false;
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) return false;
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
        if (mValue != null ? !mValue.equals(that.mValue) : that.mValue != null) return false;
        if (mSubject != null ? !mSubject.equals(that.mSubject) : that.mSubject != null)
            return false;
        if (mBody != null ? !mBody.equals(that.mBody) : that.mBody != null) return false;
        return mSortedBy != null ? mSortedBy.equals(that.mSortedBy) : that.mSortedBy == null;

    }

    @Override
    public int hashCode() {
        // Folds the same seven fields as equals with multiplier 31, counting null as 0, so equal
        // items always produce equal hashes.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + (mSubject != null ? mSubject.hashCode() : 0);
        result = 31 * result + (mBody != null ? mBody.hashCode() : 0);
        result = 31 * result + (mSortedBy != null ? mSortedBy.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPCallToActionItem{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mBody='" + mBody + '\'' +
                ", mSortedBy='" + mSortedBy + '\'' +
                '}';
    }
}
