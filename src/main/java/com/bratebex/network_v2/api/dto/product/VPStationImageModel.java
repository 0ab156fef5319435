/*
 * Wraps two station images, one from the key fallbackImage and one from catchupUnavailableImage,
 * and exposes only the fallback as a URL through the inherited getImageUrl. Both slots go into the
 * parcel in fixed order. Equality and hash code cover both slots with null-safe checks.
 */
package com.bratebex.network_v2.api.dto.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
public class VPStationImageModel extends VPImageModel implements Parcelable {

    @SerializedName("fallbackImage")
    private VPImage mFallbackImage;

    @SerializedName("catchupUnavailableImage")
    private VPImage mCatchUnavailableImage;

    /**
     * This is the only constructor. It reads the two slots in the order writeToParcel writes them,
     * fallback first, and a slot written as null comes back null.
     */
    public VPStationImageModel(final Parcel in) {
        mFallbackImage = in.readParcelable(VPImage.class.getClassLoader());
        mCatchUnavailableImage = in.readParcelable(VPImage.class.getClassLoader());
    }

    public String getFallbackImageUrl() {
        return getImageUrl(mFallbackImage);
    }

    public boolean hasFallbackImage() {
        // True only when the fallback URL is neither null nor empty. getFallbackImageUrl returns
        // the same URL without this check.
        return !TextUtils.isEmpty(getImageUrl(mFallbackImage));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(mFallbackImage, flags);
        dest.writeParcelable(mCatchUnavailableImage, flags);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final VPStationImageModel that = (VPStationImageModel) o;

        if (mFallbackImage != null ? !mFallbackImage.equals(that.mFallbackImage) :
                that.mFallbackImage != null) {
            return false;
        }
        return mCatchUnavailableImage != null ? mCatchUnavailableImage.equals(that
                .mCatchUnavailableImage) : that.mCatchUnavailableImage == null;

    }

    @Override
    public int hashCode() {
        // If the two slots have hashes f and c, the result is 31*f+c. A null slot contributes 0,
        // so a model with both slots null hashes to 0.
        int result = mFallbackImage != null ? mFallbackImage.hashCode() : 0;
        result = 31 * result + (mCatchUnavailableImage != null ? mCatchUnavailableImage.hashCode
                () : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPStationImageModel{");
        sb.append("mFallbackImage=").append(mFallbackImage);
        sb.append(", mCatchUnavailableImage=").append(mCatchUnavailableImage);
        sb.append('}');
        return sb.toString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<VPStationImageModel> CREATOR = new Parcelable
            .Creator<VPStationImageModel>() {
        @Override
        public VPStationImageModel createFromParcel(Parcel source) {
            return new VPStationImageModel(source);
        }

        @Override
        public VPStationImageModel[] newArray(int size) {
            return new VPStationImageModel[size];
        }
    };
}
