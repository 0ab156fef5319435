/*
 * Holds a production year, kept as the raw JSON string rather than as a number.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import com.google.gson.annotations.SerializedName;
public final class VPProduction {
    @SerializedName("year")
    public String mYear;

    public String getYear() {
        return mYear;
    }
}
