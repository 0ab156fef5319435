/*
 * Wraps a sport page response. The embedded blocks come from "_embedded", while categories, days,
 * flags and sortings are all forwarded from the inherited mLinks. hasCategories and hasData let
 * callers check for content before reading, because the list getters dereference mLinks directly.
 */
package com.bratebex.network_v2.api.dto.page.sport;

import androidx.annotation.NonNull;

import com.bratebex.network_v2.api.dto.page.base.VPCategoryFilter;
import com.bratebex.network_v2.api.dto.page.base.VPEmbeddedBlock;
import com.bratebex.network_v2.api.dto.page.base.VPLinks;
import com.bratebex.network_v2.api.dto.page.base.VPPageMetaData;
import com.bratebex.network_v2.api.dto.page.base.VPSorting;
import com.bratebex.network_v2.api.dto.page.sport.product.VPFlag;
import com.bratebex.network_v2.api.dto.page.sport.product.VPSportDay;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.collections4.CollectionUtils;

public final class VPSportPage extends VPPageMetaData {

    @SerializedName("_embedded")
    private VPEmbeddedBlock<VPSportBlock> mSportsBlock;

    public List<VPCategoryFilter> getCategories() {
        return mLinks.getCategoryFilters();
    }

    public List<VPSportDay> getDays() {
        return mLinks.getDays();
    }

    @NonNull
    public List<VPFlag> getFlags() {
        return mLinks.getFlags();
    }

    public List<VPSorting> getSortings() {
        return mLinks.getSortings();
    }

    public VPEmbeddedBlock<VPSportBlock> getSportsBlock() {
        return mSportsBlock;
    }

    public boolean hasCategories() {
        VPLinks links = mLinks;
        // Reads mLinks once into a local and returns false when it is null, so the category check
        // never reaches a null links object.
        return links != null && links.hasCategoryFilters();
    }

    public boolean hasData() {
        // True only when the block wrapper exists and its block list is neither null nor empty;
        // CollectionUtils.isEmpty treats a null list as empty.
        return mSportsBlock != null && !CollectionUtils.isEmpty(mSportsBlock.getBlocks());
    }
}
