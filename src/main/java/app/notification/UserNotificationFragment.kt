/*
 * Loads user notifications through loader 1025, built from a link and a sticky flag passed in the
 * fragment arguments, and prefixes each reporting URL with that link's base URL. In sticky mode
 * the shared store's notification list is replaced with the loaded one. The primary notification
 * must pass a supported-type check, a call-to-action check and a template-variable check. It then
 * either has its image prefetched (sticky) or is passed to the host's callback to show. onResume
 * reconnects or starts the loader, and onPause removes the fragment once loading is done.
 */
package app.notification

import android.content.Context
import android.os.Bundle
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.networkV2.api.dto.common.VPBaseUrlLink
import com.bratebex.networkV2.api.dto.usernotification.VPUserNotificationResponse
import app.emptystate.EmptyStateFragment
import app.gson.ApiResponse
import app.image.ImageLoader
import app.image.ImageUrlBuilder
import app.logging2.AppLog
import app.notification2.UserNotificationCallback
import app.notification2.UserNotificationExecutable
import app.notification2.UserNotificationStore
import app.pageloader.AsyncPageLoader
import app.pageloader.LoaderHelper
import app.profile5.UserSession
import app.profiles.ProfilesFeature
import app.resources.ResourceIds

class UserNotificationFragment : EmptyStateFragment(), LoaderCallbacks<ApiResponse<VPUserNotificationResponse?, AuthenticationResponseError?>> {
    /**
     * Set after any result for loader 1025, success or not, so that onPause can remove the
     * fragment.
     */
    private var loaded = false
    /**
     * Picks between replacing the store list with an image prefetch and showing through the
     * callback; it also forces a reload in onResume.
     */
    private var sticky = false
    private lateinit var callback: UserNotificationCallback
    private lateinit var loaderUtils: LoaderHelper<LoaderCallbacks<ApiResponse<VPUserNotificationResponse?, AuthenticationResponseError?>>>
    private lateinit var url: VPBaseUrlLink

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement the callback; otherwise the cast failure is rethrown
            // wrapped, so attaching fails at once.
            callback = context as UserNotificationCallback
        } catch (e: ClassCastException) {
            throw RuntimeException(ClassCastException("$context must implement VPUserNotificationCallback"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, and missing ones throw here.
        val arguments = arguments ?: throw RuntimeException(ClassCastException("${this.context} must missing the arguments"))
        // An absent or differently typed value makes this cast throw.
        url = arguments.get("bundle.extra.url") as VPBaseUrlLink
        sticky = arguments.getBoolean("bundle.extra.is.sticky.notification")
        loaderUtils = LoaderHelper(this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<ApiResponse<VPUserNotificationResponse?, AuthenticationResponseError?>> {
        // Only id 1025 is created here, and any other id throws.
        if (id != 1025) {
            throw RuntimeException("Unexpected loader id: $id")
        }
        return AsyncPageLoader(requireContext(), UserNotificationExecutable(requireContext(), url.href, sticky))
    }

    override fun onLoadFinished(loader: Loader<ApiResponse<VPUserNotificationResponse?, AuthenticationResponseError?>>, data: ApiResponse<VPUserNotificationResponse?, AuthenticationResponseError?>?) {
        when (loader.id) {
            1025 -> {
                // A failed or null result skips all processing but still reaches the loader
                // cleanup below.
                if (data?.success() == true) {
                    // Set on success, which stops a non-sticky fragment from starting the loader
                    // again in onResume.
                    UserNotificationStore.isSyncing = true
                    data.data?.let {
                        AppLog.debugTagged("VPUserNotificationFragment", "Loader finished: $it")
                        val inboxUrl = url
                        val primaryNotification = it.primaryNotification
                        inboxUrl.let {
                            primaryNotification?.let {
                                // A relative reporting path is joined to the base URL, for example
                                // base "B" and path "/r" give "B/r"; a null path becomes an empty
                                // string.
                                it.templatedReportingUrl = it.templatedReportingUrl?.let { reportingUrl ->
                                    "${inboxUrl.baseUrl}$reportingUrl"
                                } ?: ""
                            }
                        }
                        for (item in it.notifications) {
                            item.templatedReportingUrl = item.templatedReportingUrl?.let { reportingUrl ->
                                "${inboxUrl.baseUrl}$reportingUrl"
                            } ?: ""
                        }
                        // Only a sticky load overwrites the shared list, clearing it first so that
                        // duplicates do not build up.
                        if (sticky) {
                            UserNotificationStore.notifications.clear()
                            UserNotificationStore.notifications.addAll(it.notifications)
                        }
                        primaryNotification?.let {
                            if (it.isValid()) {
                                val notificationType = it.type
                                // The profiles overlay is only supported while the profiles feature is enabled
                                val isSupportedType = if (!ProfilesFeature.isEnabled() && notificationType == "overlay-cta-settings-profiles") {
                                    false
                                } else {
                                    arrayOf("overlay", "overlay-nocta-exp", "overlay-nocta-info", "overlay-cta-exp",
                                            "overlay-cta-info", "notification-cta-exp", "notification-cta-info",
                                            "overlay-cta-exp-share", "notification-cta-exp-share",
                                            "overlay-cta-settings-profiles").contains(notificationType)
                                }
                                var isSupportedNotification = false
                                // The first call-to-action item decides the type; with no call to
                                // action it is the empty string.
                                val type = if (it.hasCallToAction())
                                    it.callToActionItems[0].type else ""
                                if (isSupportedType) {
                                    // Read as (empty type) or (deep link supported), so a
                                    // notification without a call to action always qualifies here.
                                    if (type != null && type.isEmpty() || UserNotificationStore.isDeepLinkSupported(type)) {
                                        isSupportedNotification = true
                                    } else {
                                        AppLog.warnTagged("VPUserNotificationManager", "No supported user notification")
                                    }
                                } else {
                                    AppLog.warnTagged("VPUserNotificationManager", "No supported user notification")
                                }
                                // With no session the user id falls back to the empty string; only
                                // the key is checked below, not this value.
                                val userId = UserSession.instance?.userId ?: ""

                                // Every variable of the call-to-action template must be resolvable
                                val valid = if (!it.hasCallToAction()) {
                                    true
                                } else {
                                    when (type) {
                                        "otherPage", "share" -> {
                                            UriTemplate.fromTemplate(it.callToActionItems[0].value)
                                                    .expressions
                                                    .flatMap { it.varSpecs }
                                                    .all { varSpec ->
                                                        mapOf(Pair("cid", userId)).containsKey(varSpec.value)
                                                    }
                                        }
                                        else -> {
                                            true
                                        }
                                    }
                                }
                                if (isSupportedNotification && valid) {
                                    if (sticky) {
                                        // The sticky path clears the callback and does not show
                                        // the notification; an unviewed one only has its image
                                        // warmed in Picasso's cache by fetch().
                                        callback.clear()
                                        if (!it.isStateViewed()) {
                                            // The prefetch size comes from the extra-extra-large
                                            // landscape image dimensions.
                                            val width = resources.getDimensionPixelSize(ResourceIds.image_width_landscape_xxlarge)
                                            val height = resources.getDimensionPixelSize(ResourceIds.image_height_landscape_xxlarge)
                                            ImageLoader.instance.picasso!!.load(ImageUrlBuilder.buildUrlSafely(it.imageUrl, width.toFloat(), height.toFloat())).fetch()
                                        }
                                    } else {
                                        // In the non-sticky path the host displays the
                                        // notification directly.
                                        callback.showNotification(it)
                                    }
                                }
                            } else {
                                AppLog.warnTagged("VPUserNotificationFragment", "User Notification not valid")
                            }
                        }
                    }
                }
                // The loader is destroyed after each result, and loaded is set, so that the next
                // onPause removes the fragment.
                loaderUtils.destroyLoader(loader.id)
                loaded = true
            }
            else -> AppLog.logThrowable(IllegalArgumentException("Unknown loader id: ${loader.id}"))
        }
    }

    /**
     * No loaded data is kept in fields, so a reset has nothing to release.
     */
    override fun onLoaderReset(loader: Loader<ApiResponse<VPUserNotificationResponse?, AuthenticationResponseError?>>) {

    }

    override fun onPause() {
        super.onPause()
        // The fragment stays while a load is still pending; otherwise it removes itself.
        if (!loaded && loaderUtils.loaderManager.getLoader<Any>(1025) != null) {
            return
        }

        AppLog.debugTagged("VPUserNotificationFragment", "Removing the VPUserNotificationFragment as it is done")
        // commitAllowingStateLoss does not throw when onPause runs after the state has been saved.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // An existing loader is reconnected first; if none is reconnected, a new load starts only
        // when sticky or when the store is not yet syncing.
        if (!loaderUtils.reconnectLoader(1025, this) && (sticky || !UserNotificationStore.isSyncing)) {
            loaderUtils.restartLoader(1025, Bundle(), this)
        }
    }
}
