/*
 * Holds tracking metadata that Gson parses from JSON, mapping the "gallup" object onto a
 * VPGallupMetadata that stays null when the key is absent.
 */
package com.bratebex.android.vc2.model;

import com.google.gson.annotations.SerializedName;

public class VPExternalTracking {

    @SerializedName("gallup")
    private VPGallupMetadata mGallupMetadata;

    public boolean hasGallupMetadata() {
        return mGallupMetadata != null;
    }

    public VPGallupMetadata getGallupMetadata() {
        return mGallupMetadata;
    }

    @Override
    public String toString() {
        return "VPExternalTracking{" +
                "mGallupMetadata=" + mGallupMetadata +
                '}';
    }
}
