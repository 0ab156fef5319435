/*
 * Gson-mapped authorization error whose "_embedded" object holds a product with a content title
 * and a system availability block. That block carries a top-level plan info plus optional tvod and
 * est entries, each of which may have its own plan info with a price string. The getters walk
 * these nested links and return null wherever a link is absent. hasPlanInfo checks the chain down
 * to the top-level plan info, and the price getters build on it.
 */
package com.bratebex.networkV2.api.dto.authorize.error;

import com.google.gson.annotations.SerializedName;
public final class AuthErrorResponse extends VPAuthorizationResponseError {

    /**
     * Gson leaves this null when the json has no "_embedded" key, so every getter checks it before
     * going deeper.
     */
    @SerializedName("_embedded")
    private VmsError embedded;

    /**
     * Uses hasPlanInfo first, so this returns null whenever availability.planInfo is missing, even
     * if est and its plan info are present.
     */
    public final String getEstPrice() {
        return (hasPlanInfo() && embedded.product.system.availability.est != null
                && embedded.product.system.availability.est.planInfo != null) ?
                embedded.product.system.availability.est.planInfo.price : null;
    }

    public final String getPlanPrice() {
        // hasPlanInfo has already proved every link down to availability.planInfo non-null, so
        // only the price itself can be null here.
        return hasPlanInfo() ? embedded.product.system.availability.planInfo.price : null;
    }

    public final String getTitle() {
        // Checks only the content branch, so a title is returned even when system or its plan info
        // is absent.
        return (embedded != null && embedded.product != null && embedded.product.content != null) ?
                embedded.product.content.title : null;
    }

    public final String getTvodPrice() {
        // Same guard as getEstPrice: a tvod price is reachable only when the top-level plan info
        // also exists.
        return (hasPlanInfo() && embedded.product.system.availability.tvod != null
                && embedded.product.system.availability.tvod.planInfo != null) ?
                embedded.product.system.availability.tvod.planInfo.price : null;
    }

    /**
     * The short-circuit order matters, because each check guards the next dereference. For
     * example, with embedded.product null it returns false without touching system.
     */
    public final boolean hasPlanInfo() {
        return embedded != null
                && embedded.product != null
                && embedded.product.system != null
                && embedded.product.system.availability != null
                && embedded.product.system.availability.planInfo != null;
    }

    /**
     * Shape shared by the est and tvod entries, each holding only its own plan info.
     */
    public static final class TvodAvailabilityDetail {

        @SerializedName("planInfo")
        TvodPlanInfo planInfo;

        @Override
        public final String toString() {
            return "VPTvodAvailabilityInfo{mPlanInfo=" + planInfo + '}';
        }
    }

    public static final class TvodAvailabilityInfo {

        @SerializedName("est")
        TvodAvailabilityDetail est;

        @SerializedName("planInfo")
        TvodPlanInfo planInfo;

        @SerializedName("tvod")
        TvodAvailabilityDetail tvod;

        @Override
        public final String toString() {
            return "VPTvodAvailabilityInfo{mPlanInfo=" + planInfo + ", tvod=" + tvod + ", est=" + est + '}';
        }
    }

    /**
     * The price is kept as the string received, with no parsing.
     */
    public static final class TvodPlanInfo {

        @SerializedName("price")
        String price;

        @Override
        public final String toString() {
            return "VPTvodAvailabilityPlanInfo{mPrice='" + price + '\'' + '}';
        }
    }

    public static final class TvodProduct {

        @SerializedName("content")
        TvodProductInfo content;

        @SerializedName("system")
        TvodProductSystemInfo system;

        @Override
        public final String toString() {
            return "VPTvodProduct{mContent=" + content + ", mSystem=" + system + '}';
        }
    }

    public static final class TvodProductInfo {

        @SerializedName("title")
        String title;

        @Override
        public final String toString() {
            return "VPTvodProductInfo{mTitle='" + title + '\'' + '}';
        }
    }

    public static final class TvodProductSystemInfo {

        @SerializedName("availability")
        TvodAvailabilityInfo availability;

        @Override
        public final String toString() {
            return "VPTvodProductSystemInfo{mAvailabilityInfo=" + availability + '}';
        }
    }

    public static final class VmsError {

        /**
         * The json key is namespaced as "bratebex:product" inside "_embedded".
         */
        @SerializedName("bratebex:product")
        TvodProduct product;

        @Override
        public final String toString() {
            return "VPTvodContent{mTvodProduct=" + product + '}';
        }
    }
}
