/*
 * Groups the offline-download state of one product id into three optional parts: persistence data,
 * file data and download data. It passes them between Android components as a Parcelable. The
 * factories build the preparing or not-downloaded form, where the persistence data holds one of
 * the STATE_ codes, and withState changes that code in place. The copy constructor rebuilds each
 * part through its own copy constructor, while the main constructor and the setters store
 * references. equals and hashCode compare all four fields and allow nulls.
 */
package com.bratebex.android.vc2.model.offline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bratebex.android.core.utils.Logger;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.utility.ByteFormatter;
import com.bratebex.networkV2.api.dto.authorize.AuthorizeInfo;
import com.bratebex.networkV2.api.dto.authorize.Authorization;

public class VPDtgData implements Parcelable {
    private static final String TAG = "VPDtgData";

    /**
     * Negative codes mark errors or the not-downloaded state, and positive codes run from
     * preparing to finished. Any other value, such as 0, makes getDescriptiveState return
     * "Unknown".
     */
    public static final int STATE_FILE_DATA_MISSING = -6;
    public static final int STATE_PAUSED_FROM_ERROR = -5;
    public static final int STATE_DRM_ERROR = -4;
    public static final int STATE_NOT_DOWNLOADED = -1;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_QUEUED = 2;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_FINISHED = 5;

    /**
     * Parcelable requires this; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<VPDtgData> CREATOR =
        new Parcelable.Creator<VPDtgData>() {
            public VPDtgData createFromParcel(Parcel in) {
                return new VPDtgData(in);
            }

            public VPDtgData[] newArray(int size) {
                return new VPDtgData[size];
            }
        };
    private VPDtgDownloadData mDownloadData;
    private VPDtgFileData mFileData;
    @NonNull
    private String mProductId;
    private VPDtgPersistenceData mPersistenceData;

    public VPDtgData(@NonNull String mProductId, VPDtgPersistenceData mPersistenceData,
        VPDtgFileData mFileData, VPDtgDownloadData mDownloadData) {
        this.mProductId = mProductId;
        this.mPersistenceData = mPersistenceData;
        this.mFileData = mFileData;
        this.mDownloadData = mDownloadData;
    }

    /**
     * Reads in the same order that writeToParcel writes: id, persistence, file, download. Change
     * both together, or fields end up read into the wrong slots.
     */
    public VPDtgData(Parcel in) {
        this.mProductId = in.readString();
        this.mPersistenceData = in.readParcelable(VPDtgPersistenceData.class.getClassLoader());
        this.mFileData = in.readParcelable(VPDtgFileData.class.getClassLoader());
        this.mDownloadData = in.readParcelable(VPDtgDownloadData.class.getClassLoader());
    }

    /**
     * Null parts stay null, and the others become new objects, so changes to the copy's parts do
     * not reach the source.
     */
    public VPDtgData(VPDtgData data) {
        this.mProductId = data.getProductId();
        if (data.getPersistenceData() != null) {
            this.mPersistenceData = new VPDtgPersistenceData(data.getPersistenceData());
        }
        if (data.getFileData() != null) {
            this.mFileData = new VPDtgFileData(data.getFileData());
        }
        if (data.getDownloadData() != null) {
            this.mDownloadData = new VPDtgDownloadData(data.getDownloadData());
        }
    }

    @NonNull
    public static VPDtgData createDtgPersistenceData(VPProduct product, AuthorizeInfo authorizeInfo) {
        VPDtgPersistenceData persistenceData = new VPDtgPersistenceData(STATE_PREPARING);
        persistenceData.setTitle(product.getTitle());
        persistenceData.setType(product.getType());
        persistenceData.setSecondaryTitle(ByteFormatter.getSecondaryTitle(product));
        persistenceData.setWatchedTime(product.getProductUserData().getProgress().getWatchedTime());
        persistenceData.setWatchedPercentage(product.getProductUserData().getProgress().getWatchedPercentage());
        persistenceData.setMaxTime(product.getLength());
        persistenceData.setKids(product.isKids());
        // An almost fully watched product starts over from the beginning
        if (product.getProductUserData().getProgress().getWatchedPercentage() >= 95) {
            // The threshold is inclusive: 95 resets the time to 1, 94 keeps it, and the watched
            // percentage is left as is.
            persistenceData.setWatchedTime(1L);
        }
        // Season and episode numbers are set only for episodes.
        if (product.isTypeEpisode()) {
            persistenceData.setSeasonNumber(product.getSeasonNumber());
            persistenceData.setEpisodeNumber(product.getEpisodeNumber());
        }

        // Without authorizeInfo there is no created timestamp and no server manifest. When an
        // authorization exists, its manifest is dereferenced without a check.
        if (authorizeInfo != null) {
            persistenceData.setCreatedTimestamp(authorizeInfo.getCreatedTimestamp());
            Authorization autorize = authorizeInfo.getAuthorization();
            if (autorize != null) {
                persistenceData.setServerManifest(autorize.getManifest().getValue());
            }
        }

        // The id comes from getDtgProductId, not from any other product id.
        final VPDtgData dtgPersistenceData = new VPDtgData(product.getDtgProductId(),
            persistenceData, null, null);
        Logger.log(TAG,
            "createDtgPersistenceData() called with: " + dtgPersistenceData.toString());
        return dtgPersistenceData;
    }

    public static String getDescriptiveState(int dtgDownloadState) {
        switch (dtgDownloadState) {
            case STATE_FILE_DATA_MISSING:
                return "STATE_FILE_DATA_MISSING";
            case STATE_PAUSED_FROM_ERROR:
                return "STATE_PAUSED_FROM_ERROR";
            case STATE_DRM_ERROR:
                return "STATE_DRM_ERROR";
            case STATE_PREPARING:
                return "STATE_PREPARING";
            case STATE_QUEUED:
                return "STATE_QUEUED";
            case STATE_DOWNLOADING:
                return "STATE_DOWNLOADING";
            case STATE_PAUSED:
                return "STATE_PAUSED";
            case STATE_FINISHED:
                return "STATE_FINISHED";
            case STATE_NOT_DOWNLOADED:
                return "STATE_NOT_DOWNLOADED";
            default:
                return "Unknown";
        }
    }

    /**
     * Placeholder with only persistence data, in STATE_NOT_DOWNLOADED.
     */
    public static VPDtgData getNotDownloadedDtgData(@NonNull String productId) {
        return new VPDtgData(productId, new VPDtgPersistenceData(STATE_NOT_DOWNLOADED), null, null);
    }

    @VisibleForTesting
    public static VPDtgData getDownloadData(@NonNull String productId, VPDtgDownloadData downloadData) {
        return new VPDtgData(productId, null, null, downloadData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        VPDtgData that = (VPDtgData) o;

        // Null is checked despite @NonNull, since Parcel.readString can return null.
        if (mProductId != null ? !mProductId.equals(that.mProductId) : that.mProductId != null)
            return false;
        if (mPersistenceData != null ? !mPersistenceData.equals(that.mPersistenceData) :
            that.mPersistenceData != null) {
            return false;
        }
        if (mFileData != null ? !mFileData.equals(that.mFileData) : that.mFileData != null)
            return false;
        return mDownloadData != null ? mDownloadData.equals(that.mDownloadData) :
            that.mDownloadData == null;
    }

    public VPDtgDownloadData getDownloadData() {
        return mDownloadData;
    }

    public VPDtgFileData getFileData() {
        return mFileData;
    }

    public VPDtgPersistenceData getPersistenceData() {
        return mPersistenceData;
    }

    @NonNull
    public String getProductId() {
        return mProductId;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal objects get equal hashes.
        int result = mProductId != null ? mProductId.hashCode() : 0;
        result = 31 * result + (mPersistenceData != null ? mPersistenceData.hashCode() : 0);
        result = 31 * result + (mFileData != null ? mFileData.hashCode() : 0);
        result = 31 * result + (mDownloadData != null ? mDownloadData.hashCode() : 0);
        return result;
    }

    public void setDownloadData(VPDtgDownloadData mDownloadData) {
        this.mDownloadData = mDownloadData;
    }

    public void setFileData(VPDtgFileData mFileData) {
        this.mFileData = mFileData;
    }

    public void setPersistenceData(VPDtgPersistenceData mPersistenceData) {
        this.mPersistenceData = mPersistenceData;
    }

    public void setProductId(@NonNull String productId) {
        this.mProductId = productId;
    }

    @Override
    public String toString() {
        return "VPDtgData{" +
            "mProductId='" + mProductId + '\'' +
            ", mPersistenceData=" + mPersistenceData +
            ", mFileData=" + mFileData +
            ", mDownloadData=" + mDownloadData +
            '}';
    }

    /**
     * Changes this object's persistence data and returns this, not a copy. When there is no
     * persistence data, the state is dropped without notice.
     */
    public VPDtgData withState(int state) {
        if (mPersistenceData != null) {
            mPersistenceData.setState(state);
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must match the Parcel constructor.
        parcel.writeString(mProductId);
        parcel.writeParcelable(mPersistenceData, flags);
        parcel.writeParcelable(mFileData, flags);
        parcel.writeParcelable(mDownloadData, flags);
    }
}
