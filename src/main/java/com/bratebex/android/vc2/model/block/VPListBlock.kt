/*
 * Extends the base block with a product list parsed from "_embedded", plus a search-result
 * suggestion, a guid and an editorial path. The JSON constructor runs parseListBlocks: base fields
 * first, then list fields, products and path. A block with no embedded products, or with an
 * editorial path, is marked lazy-loaded so it still counts as valid and visible. Assigning
 * products later clears that flag. hasPagination makes the next assignment append rather than
 * replace.
 */
package com.bratebex.android.vc2.model.block

import android.os.Parcel
import android.os.Parcelable

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isTrailer
import com.bratebex.network.features.login.VPLink

import app.logging2.Logger

import org.json.JSONException
import org.json.JSONObject

open class VPListBlock : VPBlock {

    /**
     * With hasPagination set, new products are appended, so 20 plus 10 gives 30; otherwise the
     * list is replaced. Appending needs the current list to be mutable, like the default
     * ArrayList. Both flags reset after every assignment, so each appended page needs
     * hasPagination set again.
     */
    @Transient
    var products: List<VPProduct> = ArrayList()
        set(newProducts) {
            if (hasPagination) {
                (field as MutableList<VPProduct>).addAll(newProducts)
            } else {
                field = newProducts
            }
            isLazyLoaded = false
            hasPagination = false
        }

    /**
     * A separate copy filled by setProductsSorted.
     */
    var productsSorted: List<VPProduct> = ArrayList()

    @Transient
    var isLazyLoaded: Boolean = false
        private set

    @Transient
    var guid: String? = null
        private set

    var searchResultSuggestion: String = ""
        private set

    var hasPagination: Boolean = false

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : super() {
        parseListBlocks(jsonObject)
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    private fun parseGuid(json: JSONObject) {
        guid = json.optString("guid")
    }

    @Throws(JSONException::class)
    open fun parseBlockProducts(aJsonObject: JSONObject) {
        // With no "_embedded" object, products keep their current value and the block is marked
        // lazy-loaded.
        if (aJsonObject.optJSONObject(KEY_EMBEDDED) != null) {
            products = parseProducts(aJsonObject.optJSONObject(KEY_EMBEDDED))
        } else {
            isLazyLoaded = true
        }
    }

    @Throws(JSONException::class)
    private fun parseProducts(json: JSONObject?): ArrayList<VPProduct> {
        val products = ArrayList<VPProduct>()
        if (json == null) return products
        // A missing "bratebex:products" array yields an empty list, which still replaces products
        // through the setter.
        val productsJsonArray = json.optJSONArray(KEY_BRATEBEX_PRODUCTS) ?: return products
        for (i in 0 until productsJsonArray.length()) {
            val product = VPProduct(productsJsonArray.getJSONObject(i), style)
            // Trailers are skipped without taking a position, so positions stay consecutive: with
            // a trailer second of three, the others get 1 and 2.
            if (!product.isTrailer) {
                products.add(product)
                product.position = products.size
                // The attached product, when non-null, shares its parent's position.
                product.continueWatchingSeriesProduct?.run {
                    position = products.size
                }
            }
        }
        return products
    }

    @Throws(JSONException::class)
    open fun parseListBlock(aJsonObject: JSONObject) {
        searchResultSuggestion = aJsonObject.optString("resultsFor")
        parseGuid(aJsonObject)
    }

    private fun parsePath(json: JSONObject) {
        try {
            val embedded = json.getJSONObject(KEY_EMBEDDED)
            val editorial = embedded.optJSONObject(KEY_BRATEBEX_EDITORIAL)
            if (editorial != null) {
                path = VPLink(editorial.getString("path"))
                // This runs after parseBlockProducts, so the products setter cannot clear this
                // flag. An editorial path makes the block lazy-loaded even when products were
                // parsed.
                isLazyLoaded = true
            }
        } catch (e: JSONException) {
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Valid when there is any product, when the block is lazy-loaded, or when the base check
     * accepts the style.
     */
    override fun isValid(): Boolean =
            products.isNotEmpty() || isLazyLoaded || super.isValid()

    fun isEmpty(): Boolean = products.isEmpty()

    /**
     * Unlike isValid, this ignores the style.
     */
    override fun shouldBeVisible(): Boolean =
            products.isNotEmpty() || isLazyLoaded

    @Throws(JSONException::class)
    fun parseListBlocks(aJsonObject: JSONObject) {
        // The base fields go first so that style is set before products are built with it.
        parseBaseBlock(aJsonObject)
        parseListBlock(aJsonObject)
        parseBlockProducts(aJsonObject)
        parsePath(aJsonObject)
    }

    /**
     * Takes a snapshot: later changes to products are not reflected until this is called again.
     */
    fun setProductsSorted() {
        (productsSorted as MutableList<VPProduct>).clear()
        (productsSorted as MutableList<VPProduct>).addAll(products)
    }

    companion object {
        private const val KEY_BRATEBEX_PRODUCTS = "bratebex:products"

        /**
         * Restores only the base Parcel fields. Products, flags, guid and the suggestion come back
         * at their defaults.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VPListBlock> = object : Parcelable.Creator<VPListBlock> {
            override fun createFromParcel(parcel: Parcel): VPListBlock? {
                return VPListBlock(parcel)
            }

            override fun newArray(size: Int): Array<VPListBlock?>? {
                return arrayOfNulls(size)
            }
        }
    }
}
