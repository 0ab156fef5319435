/*
 * Represents one user notification parsed by Gson: id, title, body, image URL, a type string, an
 * array of VPCallToActionItem and an integer view state. It also holds a reporting URL field that
 * has no SerializedName key and is set through its setter. The constant groups list the
 * message-type and CTA-type strings that callers compare against. isValid requires a non-empty
 * title, body and image URL, and isInboxNotificationMessage picks out the three notification-cta
 * types. The item is Parcelable with its call-to-action items nested as a typed array, and equals,
 * hashCode and toString cover every field.
 */
package com.bratebex.network_v2.api.dto.user_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class VPUserNotificationItem implements Parcelable {
    private static final String TAG = VPUserNotificationItem.class.getSimpleName();
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String BODY = "body";
    private static final String IMG = "img";
    private static final String TYPE = "type";
    private static final String CTA = "cta";
    private static final String STATE = "state";
    public static final String CTA_LINK_PARAMETER_CID = "cid";
    /**
     * isStateViewed matches exactly 100. Any other state counts as not viewed, including 0 when
     * the JSON has no state key.
     */
    public static final int STATE_VIEWED = 100;
    public static final int STATE_NOT_VIEWED = 200;

    // Message types

    public static final String USER_NOTIFICATION_TYPE_OVERLAY_NO_CTA_INFO = "overlay-nocta-info";
    public static final String USER_NOTIFICATION_TYPE_OVERLAY_NO_CTA_EXP = "overlay-nocta-exp";
    public static final String USER_NOTIFICATION_TYPE_OVERLAY_CTA_INFO = "overlay-cta-info";
    public static final String USER_NOTIFICATION_TYPE_OVERLAY_CTA_EXP = "overlay-cta-exp";
    public static final String USER_NOTIFICATION_TYPE_OVERLAY_CTA_EXP_SHARE = "overlay-cta-exp-share";
    public static final String USER_NOTIFICATION_TYPE_OVERLAY_CTA_SETTINGS_PROFILES = "overlay-cta-settings-profiles";
    public static final String USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_INFO = "notification-cta-info";
    public static final String USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP = "notification-cta-exp";
    public static final String USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP_SHARE = "notification-cta-exp-share";
    public static final String USER_NOTIFICATION_TYPE_OVERLAY = "overlay";

    // Call to action types

    public static final String USER_NOTIFICATION_CTA_TYPE_SHARE = "share";
    public static final String USER_NOTIFICATION_CTA_TYPE_PRODUCT = "program";
    public static final String USER_NOTIFICATION_CTA_TYPE_MORE_INFO = "moreinfo";
    public static final String USER_NOTIFICATION_CTA_TYPE_SETTINGS_PROFILES = "settingsProfiles";
    public static final String USER_NOTIFICATION_CTA_TYPE_OTHER = "otherPage";

    @SerializedName(value = ID)
    private String mId;

    @SerializedName(value = TITLE)
    private String mTitle;

    @SerializedName(value = BODY)
    private String mBody;

    @SerializedName(value = IMG)
    private String mImageUrl;

    @SerializedName(value = TYPE)
    private String mType;

    @SerializedName(value = CTA)
    private VPCallToActionItem[] mCallToActionItems;

    @SerializedName(value = STATE)
    private int mState;

    /**
     * Not bound to a JSON key by annotation. It is still parcelled and compared like the other
     * fields.
     */
    private String mTemplatedReportingUrl;

    public boolean hasCallToAction() {
        // True only for a non-null array with at least one element.
        return ArrayUtils.isNotEmpty(mCallToActionItems);
    }

    public boolean isValid() {
        // StringUtils.isNotEmpty rejects null and "" but accepts whitespace, so a title of " "
        // passes.
        return StringUtils.isNotEmpty(mTitle) && StringUtils.isNotEmpty(mBody) &&
                StringUtils.isNotEmpty(mImageUrl);
    }

    public String getBody() {
        return mBody;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public VPCallToActionItem[] getCallToActionItems() {
        // Returns a new empty array when none was parsed, so callers can loop without a null
        // check. Otherwise it returns the stored array itself, not a copy.
        return mCallToActionItems == null ? new VPCallToActionItem[0] : mCallToActionItems;
    }

    public String getTemplatedReportingUrl() {
        return mTemplatedReportingUrl;
    }

    public void setTemplatedReportingUrl(String templatedReportingUrl) {
        mTemplatedReportingUrl = templatedReportingUrl;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public boolean isStateViewed() {
        // Compares against 100 only, so STATE_NOT_VIEWED and unknown values both give false.
        return mState == STATE_VIEWED;
    }

    public boolean isInboxNotificationMessage() {
        // Precondition: the type must be non-null, because it is dereferenced directly. Overlay
        // types and any other strings give false.
        return mType.equals(USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP) ||
                mType.equals(USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_INFO) ||
                mType.equals(USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP_SHARE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPUserNotificationItem that = (VPUserNotificationItem) o;

        if (mState != that.mState) return false;
        if (mId != null ? !mId.equals(that.mId) : that.mId != null) return false;
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) return false;
        if (mBody != null ? !mBody.equals(that.mBody) : that.mBody != null) return false;
        if (mImageUrl != null ? !mImageUrl.equals(that.mImageUrl) : that.mImageUrl != null)
            return false;
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
        // Arrays.equals compares element by element through VPCallToActionItem.equals. Two null
        // arrays are equal, but a null array and an empty one are not.
        if (!Arrays.equals(mCallToActionItems, that.mCallToActionItems)) return false;
        return mTemplatedReportingUrl != null ? mTemplatedReportingUrl.equals(that.mTemplatedReportingUrl) : that.mTemplatedReportingUrl == null;

    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mBody != null ? mBody.hashCode() : 0);
        result = 31 * result + (mImageUrl != null ? mImageUrl.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        // Arrays.hashCode gives 0 for a null array and combines the element hashes otherwise.
        result = 31 * result + Arrays.hashCode(mCallToActionItems);
        // The state int is added directly. For example, 100 versus 200 shifts the hash by 100
        // times 31.
        result = 31 * result + mState;
        result = 31 * result + (mTemplatedReportingUrl != null ? mTemplatedReportingUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPUserNotificationItem{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mBody='" + mBody + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mType='" + mType + '\'' +
                ", mCallToActionItems=" + Arrays.toString(mCallToActionItems) +
                ", mState=" + mState +
                ", mTemplatedReportingUrl='" + mTemplatedReportingUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mBody);
        dest.writeString(mImageUrl);
        dest.writeString(mType);
        // writeTypedArray writes the length and then each item through its own writeToParcel. The
        // Parcel constructor reverses this with createTypedArray and the item CREATOR.
        dest.writeTypedArray(mCallToActionItems, flags);
        dest.writeInt(mState);
        dest.writeString(mTemplatedReportingUrl);
    }

    public VPUserNotificationItem() {
    }

    /**
     * Reads in the exact order writeToParcel writes, with the CTA array between type and state.
     */
    protected VPUserNotificationItem(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mBody = in.readString();
        mImageUrl = in.readString();
        mType = in.readString();
        mCallToActionItems = in.createTypedArray(VPCallToActionItem.CREATOR);
        mState = in.readInt();
        mTemplatedReportingUrl = in.readString();
    }

    /**
     * Android finds this field by name to rebuild notification items. newArray only allocates the
     * array.
     */
    public static final Creator<VPUserNotificationItem> CREATOR = new Creator<VPUserNotificationItem>() {
        @Override
        public VPUserNotificationItem createFromParcel(Parcel source) {
            return new VPUserNotificationItem(source);
        }

        @Override
        public VPUserNotificationItem[] newArray(int size) {
            return new VPUserNotificationItem[size];
        }
    };
}
