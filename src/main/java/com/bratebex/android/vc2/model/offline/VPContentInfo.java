/*
 * Holds a DRM rights record (status, license acquisition URL, start and end times, first-use
 * expiry flag and expiration interval) in a form that can travel through an Android Parcel. It can
 * be built from the library's ContentInfo, from individual values, as a deep copy of another
 * instance, or from a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order. equals and hashCode cover all six fields, while lightCompare checks only the rights
 * status.
 */
package com.bratebex.android.vc2.model.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmelia.drm.agent.downloadable.custodian.android.ContentInfo;
import com.obmelia.drm.agent.downloadable.custodian.android.RightsStatus;

import java.util.Date;

public class VPContentInfo implements Parcelable {

    /**
     * Creator that Parcel reads go through; it hands each Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<VPContentInfo> CREATOR
            = new Parcelable.Creator<VPContentInfo>() {
        public VPContentInfo createFromParcel(Parcel in) {
            return new VPContentInfo(in);
        }

        public VPContentInfo[] newArray(int size) {
            return new VPContentInfo[size];
        }
    };
    /**
     * The fields are public and mutable as well as reachable through setters, and the getters
     * return the stored Date objects themselves.
     */
    public RightsStatus mRightsStatus;
    public String mLicenseAcquisitionURL;
    public Date mRightsStartTime;
    public Date mRightsEndTime;
    public boolean mRightsExpireAfterFirstUse;
    public int mExpirationInterval;

    public VPContentInfo(RightsStatus rightsStatus) {
        mRightsStatus = rightsStatus;
    }

    public VPContentInfo(RightsStatus rightsStatus, String licenseAcquisitionURL, Date rightsStartTime, Date rightsEndTime,
                         boolean rightsExpireAfterFirstUse, int expirationInterval) {
        super();
        mRightsStatus = rightsStatus;
        mLicenseAcquisitionURL = licenseAcquisitionURL;
        mRightsStartTime = rightsStartTime;
        mRightsEndTime = rightsEndTime;
        mRightsExpireAfterFirstUse = rightsExpireAfterFirstUse;
        mExpirationInterval = expirationInterval;
    }

    /**
     * Copies references, so the Date objects are shared with the source ContentInfo, and a setTime
     * on one shows in the other.
     */
    public VPContentInfo(ContentInfo contentInfo) {
        super();
        mRightsStatus = contentInfo.mRightsStatus;
        mLicenseAcquisitionURL = contentInfo.mLicenseAcquisitionURL;
        mRightsStartTime = contentInfo.mRightsStartTime;
        mRightsEndTime = contentInfo.mRightsEndTime;
        mRightsExpireAfterFirstUse = contentInfo.mRightsExpireAfterFirstUse;
        mExpirationInterval = contentInfo.mExpirationInterval;
    }

    /**
     * Builds a copy that shares no Date with the source, rebuilding both Dates from their
     * millisecond values. The enum is looked up again by name, which yields the same constant, and
     * the URL goes into a new String; a null status or URL stays null.
     */
    public VPContentInfo(VPContentInfo contentInfo) {
        super();
        if (contentInfo.getRightsStatus() != null) {
            mRightsStatus = RightsStatus.valueOf("" + contentInfo.getRightsStatus().name());
        }
        if (contentInfo.mLicenseAcquisitionURL != null) {
            mLicenseAcquisitionURL = new String(contentInfo.mLicenseAcquisitionURL);
        }
        mRightsStartTime = new Date(contentInfo.mRightsStartTime.getTime());
        mRightsEndTime = new Date(contentInfo.mRightsEndTime.getTime());
        mRightsExpireAfterFirstUse = contentInfo.mRightsExpireAfterFirstUse;
        mExpirationInterval = contentInfo.mExpirationInterval;
    }

    /**
     * Reads in the exact order that writeToParcel writes: status, URL, start, end, flag as a byte,
     * then interval. Changing one side without the other misreads every later field.
     */
    public VPContentInfo(Parcel in) {
        mRightsStatus = (RightsStatus) in.readSerializable();
        mLicenseAcquisitionURL = in.readString();
        mRightsStartTime = (Date) in.readSerializable();
        mRightsEndTime = (Date) in.readSerializable();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        mRightsExpireAfterFirstUse = in.readByte() != 0;
        mExpirationInterval = in.readInt();
    }

    public RightsStatus getRightsStatus() {
        return mRightsStatus;
    }

    public void setRightsStatus(RightsStatus rightsStatus) {
        mRightsStatus = rightsStatus;
    }

    public String getLicenseAcquisitionURL() {
        return mLicenseAcquisitionURL;
    }

    public void setLicenseAcquisitionURL(String licenseAcquisitionURL) {
        mLicenseAcquisitionURL = licenseAcquisitionURL;
    }

    public Date getRightsStartTime() {
        return mRightsStartTime;
    }

    public void setRightsStartTime(Date rightsStartTime) {
        mRightsStartTime = rightsStartTime;
    }

    public Date getRightsEndTime() {
        return mRightsEndTime;
    }

    public void setRightsEndTime(Date rightsEndTime) {
        mRightsEndTime = rightsEndTime;
    }

    public boolean isRightsExpireAfterFirstUse() {
        return mRightsExpireAfterFirstUse;
    }

    public void setRightsExpireAfterFirstUse(boolean rightsExpireAfterFirstUse) {
        mRightsExpireAfterFirstUse = rightsExpireAfterFirstUse;
    }

    public int getExpirationInterval() {
        return mExpirationInterval;
    }

    public void setExpirationInterval(int expirationInterval) {
        mExpirationInterval = expirationInterval;
    }

    /**
     * Returns true when both statuses are null or equal and ignores the other five fields. For
     * example, two records with the same status but different end times match here but not in
     * equals.
     */
    public Boolean lightCompare(VPContentInfo o) {
        if (mRightsStatus != null) {
            return mRightsStatus.equals(o.mRightsStatus);
        } else {
            return (o.mRightsStatus == null ? true : false);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VPContentInfo that = (VPContentInfo) o;

        if (mRightsExpireAfterFirstUse != that.mRightsExpireAfterFirstUse) {
            return false;
        }
        if (mExpirationInterval != that.mExpirationInterval) {
            return false;
        }
        // Comparing references is enough here because RightsStatus is an enum.
        if (mRightsStatus != that.mRightsStatus) {
            return false;
        }
        if (mLicenseAcquisitionURL != null ? !mLicenseAcquisitionURL.equals(that.mLicenseAcquisitionURL) : that.mLicenseAcquisitionURL != null) {
            return false;
        }
        if (mRightsStartTime != null ? !mRightsStartTime.equals(that.mRightsStartTime) : that.mRightsStartTime != null) {
            return false;
        }
        return mRightsEndTime != null ? mRightsEndTime.equals(that.mRightsEndTime) : that.mRightsEndTime == null;

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiply-by-31 scheme, counting
        // null as 0 and the flag as 1 or 0, so equal objects get equal hashes.
        int result = mRightsStatus != null ? mRightsStatus.hashCode() : 0;
        result = 31 * result + (mLicenseAcquisitionURL != null ? mLicenseAcquisitionURL.hashCode() : 0);
        result = 31 * result + (mRightsStartTime != null ? mRightsStartTime.hashCode() : 0);
        result = 31 * result + (mRightsEndTime != null ? mRightsEndTime.hashCode() : 0);
        result = 31 * result + (mRightsExpireAfterFirstUse ? 1 : 0);
        result = 31 * result + mExpirationInterval;
        return result;
    }

    @Override
    public String toString() {
        return "VPContentInfo" +
                "{mRightsStatus=" + mRightsStatus +
                ", mLicenseAcquisitionURL='" + mLicenseAcquisitionURL + '\'' +
                ", mRightsStartTime=" + mRightsStartTime +
                ", mRightsEndTime=" + mRightsEndTime +
                ", mRightsExpireAfterFirstUse=" + mRightsExpireAfterFirstUse +
                ", mExpirationInterval=" + mExpirationInterval +
                '}';
    }

    /**
     * Leaves the status, URL and both dates null and the interval at 0.
     */
    public VPContentInfo() {
        mRightsExpireAfterFirstUse = false;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.mRightsStatus);
        dest.writeString(this.mLicenseAcquisitionURL);
        dest.writeSerializable(this.mRightsStartTime);
        dest.writeSerializable(this.mRightsEndTime);
        dest.writeByte((byte) (this.mRightsExpireAfterFirstUse ? 1 : 0));
        dest.writeInt(this.mExpirationInterval);
    }
}
