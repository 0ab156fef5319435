/*
 * Holds the state a player screen is launched with: a deep-link flag, the authorization response
 * kept as a JSON string, an optional product and a downloaded flag. Gson can fill the two
 * annotated fields, and toBundle packs the response string, product and downloaded flag into a
 * Bundle. Equality, hashing and toString use the deep-link flag, the response string and the
 * product, but never downloaded.
 */
package app.player5;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.networkV2.api.VPGsonCreator;
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse;

public final class PlayerActivityModel {
    @SerializedName("launchedFromDeepLink")
    private boolean launchedFromDeepLink;
    @SerializedName("authorizationResponse")
    private String authorizationResponse;
    public VPProduct product;
    public boolean downloaded;

    public PlayerActivityModel() {}

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The bundle key is "authorizationResult", not the field's serialized name
        // "authorizationResponse". A null response is stored under that key as a null string.
        bundle.putString("authorizationResult", authorizationResponse);
        // When product is null the "product" key is left out entirely, so a reader must treat a
        // missing key as no product.
        if (product != null) {
            bundle.putParcelable("product", product);
        }
        bundle.putBoolean("isDownloaded", downloaded);
        return bundle;
    }

    public final String getAuthorizationResponse() {
        return authorizationResponse;
    }

    public final boolean isLaunchedFromDeepLink() {
        return launchedFromDeepLink;
    }

    /**
     * Only the serialized JSON text is kept, so getAuthorizationResponse returns that string, not
     * the response object.
     */
    public final void setAuthorizationResponse(@NonNull VPAuthorizationResponse response) {
        authorizationResponse = VPGsonCreator.toJson(response);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o instanceof PlayerActivityModel)) {
            PlayerActivityModel prevModel = (PlayerActivityModel) o;
            // Compares the deep-link flag first, then the response strings, where two nulls count
            // as equal, then the products. Two models that differ only in downloaded are equal.
            if (launchedFromDeepLink != prevModel.launchedFromDeepLink) {
                return false;
            } else if (authorizationResponse != null ? !authorizationResponse.equals(prevModel.authorizationResponse)
                    : prevModel.authorizationResponse != null) {
                return false;
            } else {
                return product != null ? product.equals(prevModel.product) : prevModel.product == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from 1 or 0 for the deep-link flag and folds in each field with multiplier 31.
        // For example, flag true with a null response and a null product gives (31*1+0)*31+0 =
        // 961. It covers the same fields as equals, so equal models hash alike.
        int result = (launchedFromDeepLink ? 1 : 0);
        result = 31 * result + (authorizationResponse != null ? authorizationResponse.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        return result;
    }


    @Override
    public final String toString() {
        // The printed label and field names differ from this class's names, and downloaded is not
        // printed.
        return "VPPlayerActivityModel{"
                + "mLaunchedFromDeepLink="
                + launchedFromDeepLink
                + ", mAuthorizationResponse='"
                + authorizationResponse
                + '\''
                + ", mProduct="
                + product
                + '}';
    }

    public PlayerActivityModel(boolean launchedFromDeepLink, String authorizationResponse, VPProduct product,
                               boolean downloaded) {
        this.launchedFromDeepLink = launchedFromDeepLink;
        this.authorizationResponse = authorizationResponse;
        this.product = product;
        this.downloaded = downloaded;
    }
}
