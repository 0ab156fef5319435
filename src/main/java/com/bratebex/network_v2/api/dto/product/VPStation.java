/*
 * Holds a station's id, title and image set as read from JSON; only the image set has an accessor.
 */
package com.bratebex.network_v2.api.dto.product;

import com.google.gson.annotations.SerializedName;
public class VPStation {

    @SerializedName("id")
    private String mStationId;

    @SerializedName("title")
    private String mStationTitle;

    @SerializedName("images")
    private VPStationImageModel mImages;

    public VPStationImageModel getImages() {
        return mImages;
    }
}
