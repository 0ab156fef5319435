/*
 * Turns a base authorization error into a richer error whose getters read a product title and up
 * to three prices from a nested object tree. The nested classes mirror the JSON path down to
 * content, which holds the title, and to system then availability, where a top-level planInfo sits
 * next to tvod and est branches that both use VPTvodEstAvailability for their own planInfo.
 * createTvodConfirmationError builds the tree by re-parsing the base error's raw JSON. Every
 * getter walks the tree from mEmbedded and returns null as soon as a link on its path is missing.
 */
package com.bratebex.network_v2.api.dto.authorize.error;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import json.JsonMapper;

/**
 * Error for code 5003. Title and prices sit in "_embedded" under the "bratebex:product" key.
 */
public class VPTvodConfirmationError extends VPAuthorizationResponseError {
    /**
     * Leaf of each price path; the price stays the string found in the JSON and is not parsed into
     * a number.
     */
    public static final class VPTvodAvailabilityPlanInfo {
        @SerializedName("price")
        public String mPrice;

        private VPTvodAvailabilityPlanInfo() {
        }

        public String getPrice() {
            return mPrice;
        }

        @Override
        public String toString() {
            return "VPTvodAvailabilityPlanInfo{" +
                    "mPrice='" + mPrice + '\'' +
                    '}';
        }
    }

    /**
     * Shape shared by the tvod and est branches: only a planInfo.
     */
    public static final class VPTvodEstAvailability {
        @SerializedName("planInfo")
        public VPTvodAvailabilityPlanInfo mPlanInfo;

        private VPTvodEstAvailability() {
        }

        public VPTvodAvailabilityPlanInfo getPlanInfo() {
            return mPlanInfo;
        }

        @Override
        public String toString() {
            return "VPTvodAvailabilityInfo{" +
                    "mPlanInfo=" + mPlanInfo +
                    '}';
        }
    }

    /**
     * Availability block: getPrice reads planInfo, getTvodPrice reads tvod and getEstPrice reads
     * est.
     */
    public static final class VPTvodAvailabilityInfo {
        @SerializedName("planInfo")
        public VPTvodAvailabilityPlanInfo mPlanInfo;
        @SerializedName("tvod")
        public VPTvodEstAvailability mTvod;
        @SerializedName("est")
        public VPTvodEstAvailability mEst;

        private VPTvodAvailabilityInfo() {
        }

        public VPTvodEstAvailability getEst() {
            return mEst;
        }

        public VPTvodAvailabilityPlanInfo getPlanInfo() {
            return mPlanInfo;
        }

        public VPTvodEstAvailability getTvod() {
            return mTvod;
        }

        @Override
        public String toString() {
            return "VPTvodAvailabilityInfo{" +
                    "mPlanInfo=" + mPlanInfo +
                    ", tvod=" + mTvod +
                    ", est=" + mEst +
                    '}';
        }
    }

    public static final class VPTvodProductSystemInfo {
        @SerializedName("availability")
        public VPTvodAvailabilityInfo mAvailabilityInfo;

        private VPTvodProductSystemInfo() {
        }

        public VPTvodAvailabilityInfo getAvailabilityInfo() {
            return mAvailabilityInfo;
        }

        @Override
        public String toString() {
            return "VPTvodProductSystemInfo{" +
                    "mAvailabilityInfo=" + mAvailabilityInfo +
                    '}';
        }
    }

    public static final class VPTvodProductInfo {
        @SerializedName("title")
        public String mTitle;

        private VPTvodProductInfo() {
        }

        public String getTitle() {
            return mTitle;
        }

        @Override
        public String toString() {
            return "VPTvodProductInfo{" +
                    "mTitle='" + mTitle + '\'' +
                    '}';
        }
    }

    /**
     * One product, with title data under content and pricing data under system.
     */
    public static final class VPTvodProduct {
        @SerializedName("content")
        public VPTvodProductInfo mContent;
        @SerializedName("system")
        public VPTvodProductSystemInfo mSystem;

        private VPTvodProduct() {
        }

        public VPTvodProductInfo getContent() {
            return mContent;
        }

        public VPTvodProductSystemInfo getSystem() {
            return mSystem;
        }

        @Override
        public String toString() {
            return "VPTvodProduct{" +
                    "mContent=" + mContent +
                    ", mSystem=" + mSystem +
                    '}';
        }
    }

    public static final class VPTvodContent {
        /**
         * The key keeps the "bratebex:" prefix exactly as it appears in the JSON.
         */
        @SerializedName("bratebex:product")
        public VPTvodProduct mTvodProduct;

        private VPTvodContent() {
        }

        public VPTvodProduct getTvodProduct() {
            return mTvodProduct;
        }

        @Override
        public String toString() {
            return "VPTvodContent{" +
                    "mTvodProduct=" + mTvodProduct +
                    '}';
        }
    }

    public static VPTvodConfirmationError createTvodConfirmationError(@NonNull VPAuthorizationResponseError authorizationResponseError) {
        // Other codes are rejected before any parsing.
        if (authorizationResponseError.getStatusCode() != 5003) {
            throw new IllegalArgumentException("Illegal status code: " + authorizationResponseError);
        }
        // Reads the raw JSON stored by the base error's deserializer; this subclass's fields are
        // filled only through this re-parse.
        JsonElement rawData = authorizationResponseError.getRawData();
        return JsonMapper.fromJson(rawData, VPTvodConfirmationError.class);
    }

    @SerializedName("_embedded")
    private VPTvodContent mEmbedded;

    private VPTvodConfirmationError() {
    }

    public String getEstPrice() {
        // Also needs hasPlanInfo(), so the est price is null whenever the top-level planInfo is
        // absent, even if the est branch has its own; each deeper step is null-checked before the
        // final read.
        if (hasPlanInfo() && mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getEst() != null
                && mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getEst().getPlanInfo() != null) {
            return mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getEst().getPlanInfo().getPrice();
        }
        return null;
    }

    public String getPrice() {
        // hasPlanInfo() proves every link down to the top-level planInfo, so the chained read
        // cannot meet a null object.
        if (hasPlanInfo()) {
            return mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getPlanInfo().getPrice();
        }
        return null;
    }

    private boolean hasContent() {
        // Checks only the title path, independent of the price path that hasPlanInfo checks.
        return mEmbedded != null && mEmbedded.getTvodProduct() != null
                && mEmbedded.getTvodProduct().getContent() != null;
    }

    private boolean hasPlanInfo() {
        // Links are tested from the root down, so && stops at the first null before a deeper
        // getter is called.
        return mEmbedded != null && mEmbedded.getTvodProduct() != null
                && mEmbedded.getTvodProduct().getSystem() != null
                && mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo() != null
                && mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getPlanInfo() != null;
    }

    public String getTitle() {
        if (hasContent()) {
            return mEmbedded.getTvodProduct().getContent().getTitle();
        }
        return null;
    }

    public String getTvodPrice() {
        // Same pattern as getEstPrice: needs the top-level planInfo as well as the tvod branch and
        // its own planInfo.
        if (hasPlanInfo() && mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getTvod() != null
                && mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getTvod().getPlanInfo() != null) {
            return mEmbedded.getTvodProduct().getSystem().getAvailabilityInfo().getTvod().getPlanInfo().getPrice();
        }
        return null;
    }
}
