/*
 * Carries an authorization error and the product metadata it concerns between Android components
 * as a Parcelable. The error is flattened to a JSON string with VPGsonCreator and parsed back on
 * read. The metadata is written as a nested Parcelable.
 */
package com.bratebex.android.vc2.dialog.authentication.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bratebex.networkV2.api.VPGsonCreator;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

public final class VPAuthorizationDialogData implements Parcelable {

    @NonNull
    public final VPProductMetaData metaData;
    public VPAuthorizationResponseError errorResult;

    public VPAuthorizationDialogData(@NonNull VPAuthorizationResponseError errorResult,
                                     @NonNull VPProductMetaData metaData) {
        this.errorResult = errorResult;
        this.metaData = metaData;
    }

    public VPAuthorizationDialogData(Parcel in) {
        // Reads must follow writeToParcel's order: the error string first, then the metadata.
        this.errorResult = (VPAuthorizationResponseError) VPGsonCreator.fromJsonString(VPAuthorizationResponseError.class,
                in.readString());
        this.metaData = in.readParcelable(VPProductMetaData.class.getClassLoader());
    }

    public static final Creator<VPAuthorizationDialogData> CREATOR = new Creator<VPAuthorizationDialogData>() {
        @Override
        public VPAuthorizationDialogData createFromParcel(Parcel in) {
            return new VPAuthorizationDialogData(in);
        }

        @Override
        public VPAuthorizationDialogData[] newArray(int size) {
            return new VPAuthorizationDialogData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // errorResult must be non-null here because its json field is read. The field is public
        // and not final, so it can be replaced after construction.
        parcel.writeString(VPGsonCreator.toJson(this.errorResult.json));
        parcel.writeParcelable(metaData, i);
    }
}
