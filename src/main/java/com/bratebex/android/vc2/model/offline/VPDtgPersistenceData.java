/*
 * Holds one media item's record as a mutable value: titles, manifest and subtitle locations, an
 * integer state code, watching progress, season and episode numbers, price, VOD type and a kids
 * flag. Objects can be built from explicit values, from only a state, as a field-by-field copy of
 * another instance, or from an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. equals and hashCode cover every field, so two instances
 * match only when all stored values match. setState also writes a debug log entry.
 */
package com.bratebex.android.vc2.model.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratebex.android.core.utils.Logger;

public class VPDtgPersistenceData implements Parcelable {

    /**
     * Log tag used only by setState.
     */
    private static final String TAG = "VPDtgPersistenceData";

    /**
     * Android rebuilds parcelled objects through this static field, so it must stay public and
     * named CREATOR. createFromParcel hands off to the Parcel constructor, which fixes the read
     * order.
     */
    public static final Creator<VPDtgPersistenceData> CREATOR = new Creator<VPDtgPersistenceData>() {
        public VPDtgPersistenceData createFromParcel(Parcel source) {
            return new VPDtgPersistenceData(source);
        }

        public VPDtgPersistenceData[] newArray(int size) {
            return new VPDtgPersistenceData[size];
        }
    };
    /**
     * Starts at -1, and the state-only constructor leaves it there. The other constructors
     * overwrite it.
     */
    private int mId = -1;
    private String mTitle;
    private String mSecondaryTitle;
    private String mType;
    private String mServerManifest;
    private String mSubtitleUrl;
    /**
     * Only the setter, the copy constructor and the Parcel constructor set this field. The long
     * value constructor has no parameter for it, so it stays null there.
     */
    private String mLocalManifestUrl;

    /**
     * Integer state code. Its readable form comes from VPDtgData.getDescriptiveState, both in the
     * setState log and in toString.
     */
    private int mState;

    //Watching status
    private long mWatchedTime;
    /**
     * Stored exactly as given: neither the constructors nor the setter check its range.
     */
    private int mWatchedPercentage;
    private long mMaxTime;

    private String mCreatedTimestamp;

    private int mSeasonNumber;
    private int mEpisodeNumber;

    private String mPrice;

    private String mVodType;

    private boolean mIsKids;


    /**
     * Sets only the state. The id stays -1, every String stays null, the numbers stay 0 and the
     * kids flag stays false.
     */
    public VPDtgPersistenceData(int state) {
        mState = state;
    }

    /**
     * The subtitle argument is stored in mSubtitleUrl. mLocalManifestUrl is left null and must be
     * set through its setter afterwards.
     */
    public VPDtgPersistenceData(int id,
                                String title,
                                String secondaryTitle,
                                String type,
                                String serverManifest,
                                String subtitle,
                                int state,
                                long watchedTime,
                                int watchedPercentage,
                                long maxTime,
                                String createdTimestamp,
                                int seasonNumber,
                                int episodeNumber,
                                String price,
                                String vodType,
                                boolean isKids) {

        mId = id;
        mTitle = title;
        mSecondaryTitle = secondaryTitle;
        mType = type;
        mServerManifest = serverManifest;
        mSubtitleUrl = subtitle;
        mState = state;
        mWatchedTime = watchedTime;
        mWatchedPercentage = watchedPercentage;
        mMaxTime = maxTime;
        mCreatedTimestamp = createdTimestamp;
        mSeasonNumber = seasonNumber;
        mEpisodeNumber = episodeNumber;
        mPrice = price;
        mVodType = vodType;
        mIsKids = isKids;
    }

    /**
     * Copies all seventeen fields through the source's getters, including the local manifest URL.
     * Strings are shared by reference, which is harmless because String is immutable. The new
     * object equals the source at the moment of copying. A null source throws NullPointerException
     * on the first getter call.
     */
    public VPDtgPersistenceData(VPDtgPersistenceData vpDtgPersistenceData) {
        mId = vpDtgPersistenceData.getId();
        mTitle = vpDtgPersistenceData.getTitle();
        mSecondaryTitle = vpDtgPersistenceData.getSecondaryTitle();
        mType = vpDtgPersistenceData.getType();
        mServerManifest = vpDtgPersistenceData.getServerManifest();
        mSubtitleUrl = vpDtgPersistenceData.getSubtitleUrl();
        mState = vpDtgPersistenceData.getState();
        mWatchedTime = vpDtgPersistenceData.getWatchedTime();
        mWatchedPercentage = vpDtgPersistenceData.getWatchedPercentage();
        mMaxTime = vpDtgPersistenceData.getMaxTime();
        mLocalManifestUrl = vpDtgPersistenceData.getLocalManifestUrl();
        mCreatedTimestamp = vpDtgPersistenceData.getCreatedTimestamp();
        mSeasonNumber = vpDtgPersistenceData.getSeasonNumber();
        mEpisodeNumber = vpDtgPersistenceData.getEpisodeNumber();
        mPrice = vpDtgPersistenceData.getPrice();
        mVodType = vpDtgPersistenceData.getVodType();
        mIsKids = vpDtgPersistenceData.isKids();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A field added to one method
     * must go at the same position in the other. Otherwise every later read takes bytes meant for
     * a different field, for example an int landing where a long or String is expected.
     */
    public VPDtgPersistenceData(Parcel source) {
        mId = source.readInt();
        mTitle = source.readString();
        mSecondaryTitle = source.readString();
        mType = source.readString();
        mServerManifest = source.readString();
        mSubtitleUrl = source.readString();
        mLocalManifestUrl = source.readString();
        mState = source.readInt();
        mWatchedTime = source.readLong();
        mWatchedPercentage = source.readInt();
        mMaxTime = source.readLong();
        mCreatedTimestamp = source.readString();
        mSeasonNumber = source.readInt();
        mEpisodeNumber = source.readInt();
        mPrice = source.readString();
        mVodType = source.readString();
        // The flag travels as an int. Only 1 reads back as true; any other value gives false.
        mIsKids = source.readInt()==1;
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a plain
     * instance. Primitive fields are checked first, then each String with a null-safe comparison
     * in which two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VPDtgPersistenceData vpDtgPersistenceData = (VPDtgPersistenceData) o;
        if (mId != vpDtgPersistenceData.mId) return false;
        if (mState != vpDtgPersistenceData.mState) return false;
        if (mWatchedTime != vpDtgPersistenceData.mWatchedTime)
            return false;
        if (mWatchedPercentage != vpDtgPersistenceData.mWatchedPercentage)
            return false;
        if (mMaxTime != vpDtgPersistenceData.mMaxTime) return false;
        if (mSeasonNumber != vpDtgPersistenceData.mSeasonNumber) return false;
        if (mEpisodeNumber != vpDtgPersistenceData.mEpisodeNumber) return false;
        if (mIsKids != vpDtgPersistenceData.mIsKids) return false;
        if (mTitle != null ? !mTitle.equals(vpDtgPersistenceData.mTitle) : vpDtgPersistenceData.mTitle != null)
            return false;
        if (mSecondaryTitle != null ? !mSecondaryTitle.equals(vpDtgPersistenceData.mSecondaryTitle) : vpDtgPersistenceData.mSecondaryTitle != null)
            return false;
        if (mType != null ? !mType.equals(vpDtgPersistenceData.mType) : vpDtgPersistenceData.mType != null)
            return false;
        if (mServerManifest != null ? !mServerManifest.equals(vpDtgPersistenceData.mServerManifest) : vpDtgPersistenceData.mServerManifest != null)
            return false;
        if (mSubtitleUrl != null ? !mSubtitleUrl.equals(vpDtgPersistenceData.mSubtitleUrl) : vpDtgPersistenceData.mSubtitleUrl != null)
            return false;
        if (mLocalManifestUrl != null ? !mLocalManifestUrl.equals(vpDtgPersistenceData.mLocalManifestUrl) : vpDtgPersistenceData.mLocalManifestUrl != null)
            return false;
        if (mCreatedTimestamp != null ? !mCreatedTimestamp.equals(vpDtgPersistenceData.mCreatedTimestamp) : vpDtgPersistenceData.mCreatedTimestamp != null)
            return false;
        if (mPrice != null ? !mPrice.equals(vpDtgPersistenceData.mPrice) : vpDtgPersistenceData.mPrice != null)
            return false;
        // The last String comparison returns its result directly instead of branching.
        return mVodType != null ? mVodType.equals(vpDtgPersistenceData.mVodType) : vpDtgPersistenceData.mVodType == null;

    }

    public String getCreatedTimestamp() {
        return mCreatedTimestamp;
    }

    public int getEpisodeNumber() {
        return mEpisodeNumber;
    }

    public int getId() {
        return mId;
    }

    public String getLocalManifestUrl() {
        return mLocalManifestUrl;
    }

    public long getMaxTime() {
        return mMaxTime;
    }

    public String getPrice() {
        return mPrice;
    }

    public int getSeasonNumber() {
        return mSeasonNumber;
    }

    public String getSecondaryTitle() {
        return mSecondaryTitle;
    }

    public String getServerManifest() {
        return mServerManifest;
    }

    public int getState() {
        return mState;
    }

    public String getSubtitleUrl() {
        return mSubtitleUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getVodType() {
        return mVodType;
    }

    public int getWatchedPercentage() {
        return mWatchedPercentage;
    }

    public long getWatchedTime() {
        return mWatchedTime;
    }

    /**
     * Folds the same fields that equals compares, using the usual multiply-by-31 chain. Objects
     * that are equal therefore always share a hash code. Because the setters change these fields,
     * the hash changes after mutation, so an instance must not be mutated while stored as a key in
     * a hash-based collection.
     */
    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + mState;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mSecondaryTitle != null ? mSecondaryTitle.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mServerManifest != null ? mServerManifest.hashCode() : 0);
        result = 31 * result + (mSubtitleUrl != null ? mSubtitleUrl.hashCode() : 0);
        result = 31 * result + (mLocalManifestUrl != null ? mLocalManifestUrl.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half. For
        // example, 4294967301 (0x100000005) shifted right by 32 gives 1. XOR gives 0x100000004,
        // and the int cast keeps 4.
        result = 31 * result + (int) (mWatchedTime ^ (mWatchedTime >>> 32));
        result = 31 * result + mWatchedPercentage;
        // Same high-to-low fold as for the watched time.
        result = 31 * result + (int) (mMaxTime ^ (mMaxTime >>> 32));
        result = 31 * result + (mCreatedTimestamp != null ? mCreatedTimestamp.hashCode() : 0);
        result = 31 * result + mSeasonNumber;
        result = 31 * result + mEpisodeNumber;
        result = 31 * result + (mPrice != null ? mPrice.hashCode() : 0);
        result = 31 * result + (mVodType != null ? mVodType.hashCode() : 0);
        // True adds 1 and false adds 0, matching the 1/0 encoding used in the parcel.
        result = 31 * result + (mIsKids ? 1 : 0);
        return result;
    }

    public boolean isKids() {
        return mIsKids;
    }

    public void setCreatedTimestamp(String createdTimestamp) {
        mCreatedTimestamp = createdTimestamp;
    }

    public void setEpisodeNumber(int episodeNumber) {
        mEpisodeNumber = episodeNumber;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setKids(boolean kids) {
        mIsKids = kids;
    }

    public void setLocalManifestUrl(String mLocalManifestUrl) {
        this.mLocalManifestUrl = mLocalManifestUrl;
    }

    public void setMaxTime(long maxTime) {
        mMaxTime = maxTime;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setSeasonNumber(int seasonNumber) {
        mSeasonNumber = seasonNumber;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        mSecondaryTitle = secondaryTitle;
    }

    public void setServerManifest(String serverManifest) {
        mServerManifest = serverManifest;
    }

    public void setState(int state) {
        // Logs before assigning, showing the readable new state and the current id. An object
        // built with only a state therefore logs id -1.
        Logger.debug(TAG, "setState() called with: " + "state = [" + VPDtgData.getDescriptiveState(state) + "], for ID = [" + getId() + "]");
        mState = state;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        mSubtitleUrl = subtitleUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setVodType(String vodType) {
        mVodType = vodType;
    }

    public void setWatchedPercentage(int watchedPercentage) {
        mWatchedPercentage = watchedPercentage;
    }

    public void setWatchedTime(long watchedTime) {
        mWatchedTime = watchedTime;
    }

    @Override
    public String toString() {
        // Shows only the state, the two titles, and the season and episode numbers. Two objects
        // with identical strings here can still differ in equals.
        return "VPDtgPersistenceData{" +
                "mState=" + VPDtgData.getDescriptiveState(mState) +
                ", mTitle='" + mTitle + '\'' +
                ", mSecondaryTitle='" + mSecondaryTitle + '\'' +
                ", mSeasonNumber=" + mSeasonNumber +
                ", mEpisodeNumber=" + mEpisodeNumber +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor. Parcel.writeString accepts null, and
        // readString returns it as null, so null titles or URLs survive the round trip.
        dest.writeInt(mId);
        dest.writeString(mTitle);
        dest.writeString(mSecondaryTitle);
        dest.writeString(mType);
        dest.writeString(mServerManifest);
        dest.writeString(mSubtitleUrl);
        dest.writeString(mLocalManifestUrl);
        dest.writeInt(mState);
        dest.writeLong(mWatchedTime);
        dest.writeInt(mWatchedPercentage);
        dest.writeLong(mMaxTime);
        dest.writeString(mCreatedTimestamp);
        dest.writeInt(mSeasonNumber);
        dest.writeInt(mEpisodeNumber);
        dest.writeString(mPrice);
        dest.writeString(mVodType);
        // Encodes the boolean as 1 or 0, which the Parcel constructor decodes by testing for 1.
        dest.writeInt(mIsKids ? 1:0);
    }
}
