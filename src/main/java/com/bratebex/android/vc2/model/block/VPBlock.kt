/*
 * Models one content block of a JSON feed and moves it between Android components as a Parcelable.
 * parseBaseBlock fills the fields from a JSON object through a fixed series of small parsers. The
 * Parcel constructor reads values back in exactly the order writeToParcel writes them. The
 * file-level style sets drive the portrait, sport and validity checks. Three optional navigation
 * links are merged into one by the navigationLink getter. VPListBlock starts from the empty
 * constructor and then calls parseBaseBlock, and subclasses override isValid and shouldBeVisible.
 */
package com.bratebex.android.vc2.model.block

import android.os.Parcel
import android.os.Parcelable

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.helper.VPBlockHelper
import com.bratebex.android.vc2.model.link.VPNavigationLink
import com.bratebex.android.vc2.model.link.VPNavigationLink.NavigationType
import com.bratebex.network.features.login.VPLink

import app.logging2.Logger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * isPortrait is true when the chosen style is in this set, or when "portrait" appears anywhere in
 * the full styles list.
 */
private val portraitStyles: Set<String> = setOf("portrait", "starred-list", "children-portrait", "year-list", "highest_ratings-list")
/**
 * isValid compares the chosen style to these ignoring case, so a style of "Grid" counts the same
 * as "grid".
 */
private val validBlockStyles: Set<String> = setOf("editorial", "grid", "sport-live", "sport-live-player", "watching-starred", "children-watching", "starred-list", "children-starred-list", "trending", "hero", "buttons", "section-navigation", "single-static")
/**
 * Unlike isPortrait, the sport checks scan every entry of styles, not just the chosen style.
 */
private val sportsBroadcastRightsStyles: Set<String> = setOf("sport-main", "sport-live", "sport-main-catchup")
private val sportsRightsStyles: Set<String> = setOf("sport-right-main", "sport-right-main-catchup", "sport-right-with-catchup")

open class  VPBlock : Parcelable {
    var id: String = ""

    // lateinit: reading it before parseBaseBlock or one of the non-empty constructors has set it
    // throws UninitializedPropertyAccessException.
    lateinit var type: String

    lateinit var title: String

    lateinit var profileBlockTitle: String

    // Assigned only by parseBlockStyles and the full constructor. The Parcel constructor leaves it
    // unset, so isPortrait and the sport checks need one of those paths first.
    lateinit var styles: List<String>
        private set

    var productsPerPage: Int = 0
        private set

    // Besides being @Transient, it is also left out of writeToParcel. It is 0 when
    // "totalProductCount" is absent.
    @Transient
    var totalProductCount: Int = 0
        private set

    // The href of _links.next. It stays null when any level is missing, and hasNextPage treats an
    // empty string like null.
    var nextPage: String? = null

    // The single style picked by VPBlockHelper from the styles array. isValid and the products
    // built by parseFrames use this value.
    var style: String = ""

    // Defaults to 1 and is carried through the Parcel.
    var position: Int = 1

    var selfLink: VPLink? = null

    open var nextLink: VPLink? = null

    // The three navigation links are kept only when they carry an href; otherwise they stay null.
    private var seeAllLink: VPNavigationLink? = null

    private var seeTableauLink: VPNavigationLink? = null

    private var seeExternalLink: VPNavigationLink? = null

    var path: VPLink? = null

    constructor()

    // The link parameter is stored in nextLink.
    constructor(
            id: String,
            type: String,
            title: String,
            profileBlockTitle: String,
            style: String,
            styles: List<String>,
            nextPage: String?,
            position: Int,
            selfLink: VPLink?,
            link: VPLink?,
            seeAllLink: VPNavigationLink?,
            seeTableauLink: VPNavigationLink?,
            seeExternalLink: VPNavigationLink?
    ) {
        this.id = id
        this.type = type
        this.title = title
        this.profileBlockTitle = profileBlockTitle
        this.style = style
        this.styles = styles
        this.nextPage = nextPage
        this.position = position
        this.selfLink = selfLink
        // nextLink is open, so this assignment goes through any subclass override of it.
        nextLink = link
        this.seeAllLink = seeAllLink
        this.seeTableauLink = seeTableauLink
        this.seeExternalLink = seeExternalLink
    }

    // Fields are read in the same order writeToParcel writes them. Null strings become "" for the
    // non-null fields, while nextPage stays nullable. style, styles, productsPerPage,
    // totalProductCount and path are not in the Parcel, so they keep their defaults or stay unset.
    constructor(parcel: Parcel) {
        id = parcel.readString().orEmpty()

        type = parcel.readString().orEmpty()

        title = parcel.readString().orEmpty()

        profileBlockTitle = parcel.readString().orEmpty()

        nextPage = parcel.readString()
        position = parcel.readInt()
        selfLink = parcel.readParcelable(VPLink::class.java.classLoader)
        nextLink = parcel.readParcelable(VPLink::class.java.classLoader)
        seeAllLink = parcel.readParcelable(VPNavigationLink::class.java.classLoader)
        seeTableauLink = parcel.readParcelable(VPNavigationLink::class.java.classLoader)
        seeExternalLink = parcel.readParcelable(VPNavigationLink::class.java.classLoader)
    }

    // Missing keys give "" or 0 through optString and optInt. JSONExceptions from the next-page
    // and link lookups are swallowed, so a sparse object still yields a block.
    fun parseBaseBlock(jsonObject: JSONObject) {
        id = jsonObject.optString("id")
        title = jsonObject.optString("title")
        profileBlockTitle = jsonObject.optString("profileBlockTitle")
        Logger.infoTagged(TAG, "**** List block title :" + jsonObject.optString("title"))
        parseBlockType(jsonObject)
        parseBlockStyles(jsonObject)
        parseTotalProductCount(jsonObject)
        parseNextPageLink(jsonObject)
        parseProductsPerPage(jsonObject)
        parseLinks(jsonObject)
    }

    private fun parseBlockType(json: JSONObject) {
        type = json.optString(KEY_TYPE)
    }

    private fun parseBlockStyles(json: JSONObject) {
        // A missing or non-array "styles" is replaced by an empty array, so the helper always
        // receives an array.
        val jsonStyles = json.optJSONArray("styles") ?: JSONArray()
        style = VPBlockHelper.getSupportedBlockStyle(jsonStyles)
        styles = VPBlockHelper.getAllStyles(jsonStyles)
    }

    private fun parseTotalProductCount(json: JSONObject) {
        totalProductCount = json.optInt("totalProductCount")
    }

    private fun parseNextPageLink(json: JSONObject) {
        try {
            // Any missing level (_links, next or href) throws here and leaves nextPage at its
            // previous value.
            nextPage = json.getJSONObject("_links").getJSONObject("next").getString("href")
        } catch (e: JSONException) {
            //next page is not present
        }
    }

    private fun parseProductsPerPage(json: JSONObject) {
        productsPerPage = json.optInt("productsPerPage")
    }

    // Builds products from the "frames" array using the current style, so call it after
    // parseBaseBlock. The result is returned, not stored. A null json gives an empty list. On a
    // JSONException, such as a missing array or a non-object element, the exception is logged and
    // the products built so far are returned.
    fun parseFrames(json: JSONObject?): ArrayList<VPProduct> {
        val products = ArrayList<VPProduct>()
        if (json != null) {
            try {
                val productsJsonArray = json.getJSONArray("frames")
                for (i in 0 until productsJsonArray.length()) {
                    val product = VPProduct(productsJsonArray.getJSONObject(i), style)
                    products.add(product)
                    // Set after add, so positions are 1-based: the third frame gets position 3.
                    product.position = products.size
                }
            } catch (e: JSONException) {
                Logger.logException(e)
            }
        }
        return products
    }

    // _links and its self object are required. If either is missing, the JSONException is
    // swallowed and none of the links are set, because self is read before next and the navigation
    // links. Other exceptions are logged.
    private fun parseLinks(json: JSONObject) {
        try {
            val links = json.getJSONObject(KEY_LINKS)
            selfLink = VPLink(links.getJSONObject(KEY_SELF))
            val next = links.optJSONObject(KEY_NEXT)
            if (next != null) {
                nextLink = VPLink(next)
            }
            val seeAllJson = links.optJSONObject(KEY_BRATEBEX_SEE_ALL)
            if (seeAllJson != null) {
                val seeAllLink = VPNavigationLink(seeAllJson)
                // A link without an href is dropped, so navigationLink can fall back to the next
                // kind of link.
                if (seeAllLink.hasHref()) {
                    // Each link is tagged with its kind, so a consumer of navigationLink can tell
                    // which one it got.
                    seeAllLink.navigationType = NavigationType.SEE_ALL
                    this.seeAllLink = seeAllLink
                }
            }
            val seeTableauJson = links.optJSONObject(KEY_BRATEBEX_SEE_TABLEAU)
            if (seeTableauJson != null) {
                val seeTableauLink = VPNavigationLink(seeTableauJson)
                if (seeTableauLink.hasHref()) {
                    seeTableauLink.navigationType = NavigationType.SEE_TABLEAU
                    this.seeTableauLink = seeTableauLink
                }
            }
            val seeExternalJson = links.optJSONObject(KEY_BRATEBEX_EXTERNAL_LINK)
            if (seeExternalJson != null) {
                val seeExternalLink = VPNavigationLink(seeExternalJson)
                if (seeExternalLink.hasHref()) {
                    seeExternalLink.navigationType = NavigationType.SEE_EXTERNAL
                    this.seeExternalLink = seeExternalLink
                }
            }
        } catch (e: JSONException) {
            //links are not present
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    open fun shouldBeVisible(): Boolean {
        return true
    }

    // Tableau link wins over the external link, which wins over see-all
    val navigationLink: VPNavigationLink?
        get() {
            var navigationLink = seeTableauLink
            if (navigationLink == null) {
                navigationLink = seeExternalLink
                if (navigationLink == null) {
                    navigationLink = seeAllLink
                }
            }
            return navigationLink
        }

    fun hasNavigationLink(): Boolean = navigationLink != null

    // Both null and "" count as having no next page.
    fun hasNextPage(): Boolean = !nextPage.isNullOrEmpty()

    // For example, style "grid" with styles ["grid", "portrait"] gives true through the second
    // check.
    fun isPortrait(): Boolean = portraitStyles.contains(style) || styles.contains("portrait")

    fun isSportBroadcastBlock(): Boolean = styles.any { sportsBroadcastRightsStyles.contains(it) }

    fun isSportRightBlock(): Boolean = styles.any { sportsRightsStyles.contains(it) }

    // For example, style "HERO" is valid, but a style absent from validBlockStyles, or "", is not.
    open fun isValid(): Boolean = validBlockStyles.any { it.equals(style, ignoreCase = true) }

    // The write order must match the Parcel constructor field for field. A new field has to be
    // added to both methods in the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(profileBlockTitle)
        parcel.writeString(nextPage)
        parcel.writeInt(position)
        parcel.writeParcelable(selfLink, flags)
        parcel.writeParcelable(nextLink, flags)
        parcel.writeParcelable(seeAllLink, flags)
        parcel.writeParcelable(seeTableauLink, flags)
        parcel.writeParcelable(seeExternalLink, flags)
    }

    companion object {

        private const val TAG = "VPBlock"

        const val KEY_BLOCKS = "bratebex:blocks"

        const val KEY_EMBEDDED = "_embedded"

        const val KEY_TYPE = "type"

        const val KEY_PAGE_TYPE = "pageType"

        const val KEY_LINKS = "_links"

        private const val KEY_SELF = "self"

        const val KEY_NEXT = "next"

        const val KEY_PAGE_TITLE = "title"

        const val KEY_BRATEBEX_EDITORIAL = "bratebex:editorial"

        private const val KEY_BRATEBEX_SEE_ALL = "bratebex:seeAll"

        private const val KEY_BRATEBEX_SEE_TABLEAU = "bratebex:seeTableau"

        const val KEY_BRATEBEX_UPCOMING_PRODUCTS = "bratebex:upcomingProducts"

        private const val KEY_BRATEBEX_EXTERNAL_LINK = "bratebex:externalLink"

        /**
         * Always rebuilds a plain VPBlock. VPListBlock declares its own CREATOR so that it gets
         * its own type back.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VPBlock> = object : Parcelable.Creator<VPBlock> {
            override fun createFromParcel(parcel: Parcel): VPBlock? {
                return VPBlock(parcel)
            }

            override fun newArray(size: Int): Array<VPBlock?>? {
                return arrayOfNulls(size)
            }
        }
    }
}
