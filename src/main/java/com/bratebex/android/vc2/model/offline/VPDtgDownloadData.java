/*
 * Holds the progress and state of one media download: how many milliseconds are downloaded out of
 * the total length, the bitrate, content info, a downloader state code and a local manifest URL,
 * and passes them between Android components as a Parcelable. Percent progress and byte sizes are
 * computed on demand from these fields rather than stored. Setters change fields in place, so an
 * instance can be updated as a download goes on. The copy constructor wraps the content info in a
 * new VPContentInfo so the copy holds its own content info object.
 */
package com.bratebex.android.vc2.model.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmelia.drm.agent.downloadable.custodian.android.ContentInfo;

public class VPDtgDownloadData implements Parcelable {
    /**
     * State codes: negative values are errors or removal, INITIALIZING is Integer.MIN_VALUE, and
     * the rest count up from CLOSED at 0 to RENEWED at 11; getDescriptiveDownloadState maps each
     * code to its label.
     */
    public static final int DOWNLOADER_STATE_ADDITIONAL_LAYERS = 9;
    public static final int DOWNLOADER_STATE_CLOSED            = 0;
    public static final int DOWNLOADER_STATE_DOWNLOADING       = 3;
    public static final int DOWNLOADER_STATE_DOWNLOAD_FINISHED = 5;
    public static final int DOWNLOADER_STATE_DRM_ERROR         = -3;
    public static final int DOWNLOADER_STATE_GENERAL_ERROR     = -4;
    public static final int DOWNLOADER_STATE_INITIALIZING      = Integer.MIN_VALUE;
    public static final int DOWNLOADER_STATE_NO_SPACE_LEFT     = -5;
    public static final int DOWNLOADER_STATE_OPENED            = 1;
    public static final int DOWNLOADER_STATE_PAUSED            = 4;
    public static final int DOWNLOADER_STATE_PAUSED_NO_CONN    = 7;
    public static final int DOWNLOADER_STATE_PREPARED          = 2;
    public static final int DOWNLOADER_STATE_PREPARING         = 8;
    public static final int DOWNLOADER_STATE_REMOVED           = -2;
    public static final int DOWNLOADER_STATE_RENEWED           = 11;
    public static final int DOWNLOADER_STATE_RENEWING          = 10;
    public static final int DOWNLOADER_STATE_STOPPED           = 6;
    public static final int DOWNLOADER_STATE_UNKNOWN           = -1;
    /**
     * Nullable; this constructor, getSimpleWithState and the VPContentInfo constructor leave it
     * null, and getFileSize and getDownloadedFileSize unbox it.
     */
    private Long            mBitrate;
    private VPContentInfo   mContentInfo;
    private long            mDownloadedMS;
    private int             mDownloaderState;
    private String          mLocalManifestUrl;
    /**
     * Divisor in getDownloadProgressPercent and the time base for getFileSize.
     */
    private long            mTotalMediaLenghtMS;
    /**
     * Does not set the bitrate, so mBitrate stays null until setBitrate is called.
     */
    public VPDtgDownloadData(long downloadedMS, long totalMediaLenghtMS, VPContentInfo contentInfo, int downloaderState, String localManifestUrl) {
        this.mDownloadedMS = 0;
        this.mTotalMediaLenghtMS = 1;
        this.mDownloaderState = Integer.MIN_VALUE;
        this.mDownloadedMS = downloadedMS;
        this.mTotalMediaLenghtMS = totalMediaLenghtMS;
        this.mContentInfo = contentInfo;
        this.mDownloaderState = downloaderState;
        this.mLocalManifestUrl = localManifestUrl;
    }

    /**
     * Returns a label for logging. Codes 0 to 11 and the three non-error negatives are matched
     * first; the three error codes are matched in the inner switch. Any other value, e.g. 12 or
     * -6, gives "UNKNOWN", the same label as code -1.
     */
    public static String getDescriptiveDownloadState(int state) {
        String defaultName = "UNKNOWN";
        switch (state) {
            case Integer.MIN_VALUE:
                return "INITIALIZING";
            case DOWNLOADER_STATE_REMOVED:
                return "REMOVED";
            case DOWNLOADER_STATE_UNKNOWN:
                return "UNKNOWN";
            case 0:
                return "CLOSED";
            case 1:
                return "OPENED";
            case 2:
                return "PREPARED";
            case 3:
                return "DOWNLOADING";
            case 4:
                return "PAUSED";
            case 5:
                return "DOWNLOAD_FINISHED";
            case 6:
                return "STOPPED";
            case 7:
                return "PAUSED_NO_CONN";
            case 8:
                return "PREPARING";
            case 9:
                return "ADDITIONAL_LAYERS";
            case 10:
                return "RENEWING";
            case 11:
                return "RENEWED";
            default:
                switch (state) {
                    case DOWNLOADER_STATE_NO_SPACE_LEFT:
                        return "NO_SPACE_LEFT";
                    case DOWNLOADER_STATE_GENERAL_ERROR:
                        return "GENERAL_ERROR";
                    case DOWNLOADER_STATE_DRM_ERROR:
                        return "DRM_ERROR";
                    default:
                        return defaultName;
                }
        }
    }

    /**
     * Builds a placeholder with no content info, URL or bitrate. For state 5 (DOWNLOAD_FINISHED),
     * downloaded and total are both Long.MAX_VALUE, so progress is 100; for every other state
     * downloaded is 0, so progress is 0.
     */
    public static VPDtgDownloadData getSimpleWithState(int state) {
        return new VPDtgDownloadData(state == 5 ? Long.MAX_VALUE : 0, Long.MAX_VALUE, null, state, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all six fields, content info last; mBitrate, mLocalManifestUrl and mContentInfo
     * count as equal when both are null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this==obj) return true;
        boolean equal = false;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VPDtgDownloadData other = (VPDtgDownloadData) obj;
        if (this.mDownloadedMS != other.mDownloadedMS) {
            return false;
        }
        if (this.mTotalMediaLenghtMS != other.mTotalMediaLenghtMS) {
            return false;
        }
        if (this.mDownloaderState != other.mDownloaderState) {
            return false;
        }
        if (this.mBitrate != null ? !this.mBitrate.equals(other.mBitrate) : other.mBitrate != null) {
            return false;
        }
        if (this.mLocalManifestUrl != null ? !this.mLocalManifestUrl.equals(other.mLocalManifestUrl) : other.mLocalManifestUrl != null) {
            return false;
        }
        if (this.mContentInfo != null ? this.mContentInfo.equals(other.mContentInfo) : other.mContentInfo == null) {
            equal = true;
        }
        return equal;
    }

    public Long getBitrate() {
        return this.mBitrate;
    }

    public VPContentInfo getContentInfo() {
        return this.mContentInfo;
    }

    /**
     * Divides in double to avoid long overflow and truncation, then clamps to 0..100. Example:
     * 30000 of 120000 ms gives 25. A zero total returns 0 instead of dividing by zero.
     */
    public int getDownloadProgressPercent() {
        if (this.mTotalMediaLenghtMS == 0) {
            return 0;
        }
        return (int) Math.max(Math.min(100, (this.mDownloadedMS * 100.0) / this.mTotalMediaLenghtMS), 0);
    }

    public long getDownloadedFileSize() {
        // Multiplies milliseconds by bitrate, then divides by 8000, which is 1000 ms per second
        // times 8 bits per byte. Example: 60000 ms at 8000000 gives 60000000. Requires a non-null
        // bitrate.
        return (getDownloadedMS() * getBitrate().longValue()) / 8000;
    }

    public long getDownloadedMS() {
        return this.mDownloadedMS;
    }

    public int getDownloaderState() {
        return this.mDownloaderState;
    }

    public long getFileSize() {
        // Same formula as getDownloadedFileSize, applied to the total length, so both sizes share
        // a unit and can be compared.
        return (getTotalMediaLenghtMS() * getBitrate().longValue()) / 8000;
    }

    public String getLocalManifestUrl() {
        return this.mLocalManifestUrl;
    }

    public long getTotalMediaLenghtMS() {
        return this.mTotalMediaLenghtMS;
    }

    public boolean hasRightsEndTime() {
        return this.mContentInfo != null && this.mContentInfo.getRightsEndTime() != null;
    }

    /**
     * Combines the same six fields equals compares, each folded with the usual multiply-by-31
     * pattern. Longs are reduced to int by XOR of their high and low halves, so equal objects hash
     * equally.
     */
    @Override
    public int hashCode() {
        int result = ((int) (this.mDownloadedMS ^ (this.mDownloadedMS >>> 32))) * 31;
        long totalMediaLength = this.mTotalMediaLenghtMS;
        return ((((((((result + ((int) (totalMediaLength ^ (totalMediaLength >>> 32)))) * 31) + (this.mBitrate != null ? this.mBitrate.hashCode() : 0)) * 31) + (this.mContentInfo != null ? this.mContentInfo.hashCode() : 0)) * 31) + (this.mLocalManifestUrl != null ? this.mLocalManifestUrl.hashCode() : 0)) * 31) + this.mDownloaderState;
    }

    public void setBitrate(Long bitrate) {
        this.mBitrate = bitrate;
    }

    public void setContentInfo(VPContentInfo contentInfo) {
        this.mContentInfo = contentInfo;
    }

    public void setDownloadedMS(long downloadedMS) {
        this.mDownloadedMS = downloadedMS;
    }

    public void setDownloaderState(int downloaderState) {
        this.mDownloaderState = downloaderState;
    }

    public void setLocalManifestUrl(String localManifestUrl) {
        this.mLocalManifestUrl = localManifestUrl;
    }

    public void setTotalMediaLenghtMS(long totalMediaLenghtMS) {
        this.mTotalMediaLenghtMS = totalMediaLenghtMS;
    }

    @Override
    public String toString() {
        return "VPDtgDownloadData{mDownloadedMS=" + this.mDownloadedMS + ", mTotalMediaLenghtMS=" + this.mTotalMediaLenghtMS + ", mBitrate=" + this.mBitrate + ", mContentInfo=" + this.mContentInfo + ", mLocalManifestUrl='" + this.mLocalManifestUrl + '\'' + ", mDownloaderState=" + this.mDownloaderState + '}';
    }

    /**
     * The write order here must match the read order in the Parcel constructor; reordering either
     * side would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.mDownloadedMS);
        parcel.writeLong(this.mTotalMediaLenghtMS);
        // Written as Serializable so a null bitrate survives the round trip.
        parcel.writeSerializable(this.mBitrate);
        parcel.writeParcelable(this.mContentInfo, flags);
        parcel.writeInt(this.mDownloaderState);
        parcel.writeString(this.mLocalManifestUrl);
    }

    /**
     * Overload that wraps a raw ContentInfo in a VPContentInfo before storing it.
     */
    public void setContentInfo(ContentInfo contentInfo) {
        this.mContentInfo = new VPContentInfo(contentInfo);
    }

    /**
     * Unlike the other value constructor, this one takes a primitive bitrate, so mBitrate is never
     * null afterwards; a null content info leaves mContentInfo null.
     */
    public VPDtgDownloadData(long downloadedMS, long totalMediaLenghtMS, long bitrate, ContentInfo contentInfo, int downloaderState, String localManifestUrl) {
        this.mDownloadedMS = 0;
        this.mTotalMediaLenghtMS = 1;
        this.mDownloaderState = Integer.MIN_VALUE;
        this.mDownloadedMS = downloadedMS;
        this.mTotalMediaLenghtMS = totalMediaLenghtMS;
        this.mBitrate = Long.valueOf(bitrate);
        if (contentInfo != null) {
            this.mContentInfo = new VPContentInfo(contentInfo);
        }
        this.mDownloaderState = downloaderState;
        this.mLocalManifestUrl = localManifestUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public VPDtgDownloadData(Parcel parcel) {
        this.mDownloadedMS = 0;
        this.mTotalMediaLenghtMS = 1;
        this.mDownloaderState = Integer.MIN_VALUE;
        this.mDownloadedMS = parcel.readLong();
        this.mTotalMediaLenghtMS = parcel.readLong();
        this.mBitrate = (Long) parcel.readSerializable();
        // VPContentInfo's class loader is passed so the nested Parcelable can be found when
        // unmarshalling.
        this.mContentInfo = (VPContentInfo) parcel.readParcelable(VPContentInfo.class.getClassLoader());
        this.mDownloaderState = parcel.readInt();
        this.mLocalManifestUrl = parcel.readString();
    }

    public VPDtgDownloadData(VPDtgDownloadData other) {
        this.mDownloadedMS = 0;
        this.mTotalMediaLenghtMS = 1;
        this.mDownloaderState = Integer.MIN_VALUE;
        this.mDownloadedMS = other.getDownloadedMS();
        this.mTotalMediaLenghtMS = other.getTotalMediaLenghtMS();
        this.mBitrate = other.getBitrate();
        // Content info is wrapped in a new VPContentInfo and the URL copied into a new String;
        // mBitrate is a Long and is shared as is.
        if (other.getContentInfo() != null) {
            this.mContentInfo = new VPContentInfo(other.getContentInfo());
        }
        this.mDownloaderState = other.getDownloaderState();
        if (other.getLocalManifestUrl() != null) {
            this.mLocalManifestUrl = new String(other.getLocalManifestUrl());
        }
    }

    /**
     * Required by Android to rebuild instances and arrays from a Parcel; delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<VPDtgDownloadData> CREATOR = new Parcelable.Creator<VPDtgDownloadData>() {
        @Override
        public VPDtgDownloadData createFromParcel(Parcel parcel) {
            return new VPDtgDownloadData(parcel);
        }

        @Override
        public VPDtgDownloadData[] newArray(int size) {
            return new VPDtgDownloadData[size];
        }
    };
}
