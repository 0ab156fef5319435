/*
 * Extends a list block with a season's active number and its upcoming episodes. Two overrides
 * widen the inherited parsing: parseListBlock also reads activeSeasonNumber, and
 * parseBlockProducts also reads upcoming products from _embedded. getAllEpisodes merges both
 * product lists. The active number doubles as the selection state exposed through SelectableItem.
 */
package com.bratebex.android.vc2.model.block;

import androidx.annotation.NonNull;

import com.bratebex.android.vc2.model.VPProduct;

import app.clicks.SelectableItem;

import app.logging2.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

/**
 * A season block.
 *
 */
public class VPSeasonBlock extends VPListBlock implements SelectableItem {

    private static final String TAG = "VPSeasonBlock";

    private int mActiveSeasonNumber;

    private ArrayList<VPProduct> mUpcomingProducts;

    /**
     * A VPSeasonBlock object.
     *
     * @param aJsonObject The json object for the block.
     */
    public VPSeasonBlock(JSONObject aJsonObject) throws JSONException {
        parseListBlocks(aJsonObject);
    }

    private void parseCurrentSeasonBlock(JSONObject aJsonObject) {
        // optInt gives 0 when the key is missing or not numeric, and isActive reads 0 as inactive.
        mActiveSeasonNumber = aJsonObject.optInt("activeSeasonNumber");

        AppLog.debugForTag(TAG, "active season number : " + mActiveSeasonNumber);
    }

    private ArrayList<VPProduct> parseUpcomingProducts(JSONObject aJsonObject) throws JSONException {
        ArrayList<VPProduct> tempList = new ArrayList<>();

        // A missing object or key yields an empty list rather than null.
        if(aJsonObject != null && aJsonObject.has("bratebex:upcomingProducts")) {
            JSONArray responseUpcomingArray = aJsonObject.getJSONArray("bratebex:upcomingProducts");

            for (int i = 0; i < responseUpcomingArray.length(); i++) {
                JSONObject upcomingObject = responseUpcomingArray.getJSONObject(i);
                VPProduct product = new VPProduct(upcomingObject, getStyle());
                // Overwrites whatever type the product parsed, marking it as an upcoming episode.
                product.type = "upcoming.episode";
                tempList.add(product);
            }
        }

        return tempList;
    }

    /**
     * Get the active season number.
     *
     * @return The active season number.
     */
    public int getActiveSeasonNumber() {
        return mActiveSeasonNumber;
    }


    public List<VPProduct> getAllEpisodes() {

        List<VPProduct> currentSeasonProducts = getProducts();

        List<VPProduct> upcomingProducts = getUpcomingProducts();

        if(upcomingProducts == null) {
            // The upcoming list stays null when parseBlockProducts never saw an _embedded object,
            // so it is treated as empty here.
            upcomingProducts = Collections.emptyList();
        }

        // Returns a new list with upcoming episodes first, then the current season's products. For
        // example, two upcoming and three current give five items, with the upcoming ones at
        // indexes 0 and 1.
        return CollectionsKt.plus(upcomingProducts, currentSeasonProducts);
    }

    /**
     * Get the upcoming products.
     */
    public ArrayList<VPProduct> getUpcomingProducts() {
        return mUpcomingProducts;
    }

    @Override
    public boolean isActive() {
        return getActiveSeasonNumber() != 0;
    }

    @Override
    public void parseBlockProducts(@NonNull JSONObject aJsonObject) throws JSONException {
        super.parseBlockProducts(aJsonObject);

        // Only replaces the upcoming list when _embedded is present, leaving any earlier list
        // otherwise.
        if(aJsonObject.optJSONObject("_embedded") != null) {
            setUpcomingProducts(parseUpcomingProducts(aJsonObject.optJSONObject("_embedded")));
        }
    }

    @Override
    public void parseListBlock(JSONObject aJsonObject) throws JSONException {
        super.parseListBlock(aJsonObject);

        parseCurrentSeasonBlock(aJsonObject);
    }

    public void setActive(boolean active) {
        // Maps the flag to 1 or 0, so setActive(true) replaces a parsed season number such as 3
        // with 1.
        int activeSeasonNumber = active ? 1 : 0;
        setActiveSeasonNumber(activeSeasonNumber);
    }

    /**
     * Set the active season number.
     */
    public void setActiveSeasonNumber(int aActiveSeasonNumber) {
        mActiveSeasonNumber = aActiveSeasonNumber;
    }

    /**
     * Set upcoming Products.
     */
    public void setUpcomingProducts(ArrayList<VPProduct> aUpcomingProducts) {
        mUpcomingProducts = aUpcomingProducts;
    }

}
