/*
 * Serves as the base of the page models: shared title, tracking, type, cache time, section and
 * link fields, plus a list of user messages without duplicates. Subclasses decide what counts as
 * data and may offer starred products, which default to null.
 */
package app.content

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.networkV2.api.dto.common.VPBaseUrlLink
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem
import com.bratebex.network.features.login.VPLink
import org.json.JSONObject

abstract class Page {

    companion object {
        /**
         * Cache lifetimes in milliseconds: 240 minutes is 14,400,000 ms, fifteen minutes is
         * 900,000 ms, and CACHE_NO is zero.
         */
        const val CACHE_DEFAULT_VALIDITY = 240L * 60 * 1000
        const val CACHE_FIFTEEN_MINUTES = 15L * 60 * 1000
        const val CACHE_NO = 0L
    }

    var title: String? = null

    var trackingInfo: PageTrackingInfo? = null

    var pageType: String? = null

    var cacheValidTo: Long = 0L
    var sectionId: String? = null
    var tagId: String? = null
    var content: JSONObject? = null
    var notifierLink: VPLink? = null
    private val extraUserMessages = ArrayList<VPEvbeViaItem>()
    var userNotificationLink: VPBaseUrlLink? = null
    var inboxNotificationLink: VPBaseUrlLink? = null
    open var selfLink: VPLink? = null
    var activeSection: VPSection? = null

    fun addUserMessage(userMessage: VPEvbeViaItem) {
        // Duplicates are detected with equals, so an equal message added twice is stored once;
        // insertion order is kept.
        if (extraUserMessages.contains(userMessage).not()) {
            extraUserMessages.add(userMessage)
        }
    }

    /**
     * Returns the backing list itself as a read-only view, so readers see messages added later.
     */
    val userMessages: List<VPEvbeViaItem>
        get() = extraUserMessages

    fun hasInboxNotificationLink(): Boolean {
        return inboxNotificationLink != null
    }

    fun hasNotifierLink(): Boolean {
        return notifierLink != null
    }

    fun hasUserNotificationLink(): Boolean {
        return userNotificationLink != null
    }

    abstract fun hasData(): Boolean

    open fun getStarredProducts(): ArrayList<VPProduct>? = null
}
