/*
 * Holds one block of a sport page as read from JSON: its locator, id, title and the products
 * embedded under "_embedded", which callers reach through getEmbeddedProducts. Fields are filled
 * by name mapping and only read afterwards, since the class has no setters.
 */
package com.bratebex.network_v2.api.dto.page.sport;

import com.bratebex.network_v2.api.dto.page.base.VPBlock;
import com.bratebex.network_v2.api.dto.page.base.VPEmbeddedProduct;
import com.bratebex.network_v2.api.dto.page.sport.product.VPSportProduct;

import com.google.gson.annotations.SerializedName;
public final class VPSportBlock extends VPBlock {
    @SerializedName("ablocator")
    private String mAblocator;

    @SerializedName("_embedded")
    private VPEmbeddedProduct<VPSportProduct> mEmbeddedProducts;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String mTitle;

    @Override
    public String toString() {
        // Prints the locator, title and embedded products in that order, with each string value
        // wrapped in single quotes.
        final StringBuilder sb = new StringBuilder("VPSportBlock{");
        sb.append("mAblocator='").append(mAblocator).append('\'');
        sb.append(", mTitle='").append(mTitle).append('\'');
        sb.append(", mEmbeddedProducts=")
                .append(mEmbeddedProducts);
        sb.append('}');
        return sb.toString();
    }

    public String getAblocator() {
        return mAblocator;
    }

    public VPEmbeddedProduct<VPSportProduct> getEmbeddedProducts() {
        return mEmbeddedProducts;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return mTitle;
    }
}
