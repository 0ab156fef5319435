/*
 * Obtains a playback authorization for a playable item and hands the result to an
 * AuthorizeCallback, normally the host context. On start it either delivers a result already
 * stored on a program or reconnects or starts a loader whose arguments come from buildArguments,
 * which picks or expands a stream URL based on playable type and authorization type. Loader
 * results are posted to the main-thread handler, which sets receivedResult and calls the callback;
 * the flags are saved and restored so a result that was already delivered is not requested again
 * after recreation. A second loader refreshes authentication, and StreamUrlBuilder fills a URI
 * template with device, user and app values.
 */
package com.bratebex.android.vc2.player

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader
import app.authorization.AuthorizationLoader
import app.country.CountryProvider
import app.deviceid2.DeviceIdProvider
import app.download10.StreamingEnvironment
import app.gson.ApiResponse
import app.logging2.AppLog
import app.network.UserAgent
import app.pageloader.AsyncPageLoader
import app.pageloader.LoaderHelper
import app.player3.AuthorizeBaseFragment
import app.player3.AuthorizeResultRunnable
import app.profile5.UserSession
import com.bratebex.android.R
import app.url.ExoIdFormatter
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.authentication.model.ReloginLinks
import com.bratebex.android.vc2.exceptions.VPTemplatedUriException
import com.bratebex.android.vc2.model.VPPlayable
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import login2.RefreshAuthenticationExecutable

@StabilityInferred(parameters = 0)
class AuthorizeFragment : AuthorizeBaseFragment() {
    companion object {
        private const val ARG_AUTHORIZATION_TYPE = "bundle.auth.type"
        private const val ARG_AUTHORIZATION_URL = "bundle.auth.url"
        private const val ARG_RECEIVED_RESULT = "bundle.received.result"
        private const val ARG_CANCELLED = "bundle.cancelled"
        /**
         * The two ids keep the loaders apart: each callbacks class accepts only its own id in
         * onCreateLoader and throws for any other.
         */
        private const val LOADER_ID_AUTHORIZATION = 1003
        const val LOADER_ID_AUTHENTICATION = 1112
    }

    var playable: VPPlayable? = null

    var callback: AuthorizeCallback? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is only taken from the context while it is still null; if the context does
        // not implement AuthorizeCallback, the cast failure is logged, callback stays null and
        // every later result delivery through callback?. does nothing.
        if (callback == null) {
            try {
                callback = context as AuthorizeCallback
            } catch (e: ClassCastException) {
                AppLog.logThrowable(ClassCastException("$context must implement VPAuthorizeCallback"))
            }
        }
    }

    @JvmField
    var authType: Int = 0

    @JvmField
    var authUrl: String? = null
    /**
     * Set to true once a result has been handed to the callback; onStart skips starting a loader
     * while it is true, and startAuthorization clears it.
     */
    internal var receivedResult: Boolean = false
    private var cancelled: Boolean = false

    internal val authorizationCallbacks: AuthorizeFragment.AuthorizationLoaderCallbacks by lazy {
        AuthorizationLoaderCallbacks()
    }

    /**
     * Results are posted here instead of being delivered inside onLoadFinished; onStop removes all
     * pending posts, so no result reaches the callback after the fragment stops.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val reloginCallbacks: ReloginLoaderCallbacks by lazy {
        ReloginLoaderCallbacks()
    }

    private val loaderManagerHolder: LoaderHelper<LoaderCallbacks<ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?>> by lazy {
        LoaderHelper<LoaderCallbacks<ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?>>(this)
    }
    val loaderHolder: LoaderHelper<LoaderCallbacks<ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?>>
        get() {
            return loaderManagerHolder
        }

    internal val reloginLoaderHolder: LoaderHelper<*> by lazy {
        LoaderHelper<Any?>(this)
    }
    /**
     * Must be assigned before buildArguments reaches an expansion branch (a product with no
     * authUrl and type 1 or 2, or any program with a URL); otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var streamingEnvConfigProvider: StreamingEnvironment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance keeps both flags, while a fresh one starts with receivedResult
        // false; the arguments are read again every time and overwrite authType, authUrl and
        // playable.
        if (savedInstanceState != null) {
            receivedResult = savedInstanceState.getBoolean(ARG_RECEIVED_RESULT, false)
            cancelled = savedInstanceState.getBoolean(ARG_CANCELLED, false)
        } else {
            receivedResult = false
        }
        arguments?.let {
            authType = it.getInt(ARG_AUTHORIZATION_TYPE)
            authUrl = it.getString(ARG_AUTHORIZATION_URL)
            playable = it.getParcelable("bundle.playable")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_authorize, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ARG_RECEIVED_RESULT, receivedResult)
        outState.putBoolean(ARG_CANCELLED, cancelled)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val playable = playable
        // playable type 1: program
        if (playable?.playableType == 1) {
            val program = playable as? VPProgram
            // A pre-authorized program carries its own result: it is purged right away so it is
            // delivered only once, and the method returns before any loader is touched. If the
            // stored value is not an ApiResponse, the safe cast delivers null.
            if (program?.hasPlaybackAuthorizationResult() == true) {
                AppLog.infoTagged(
                    "b",
                    "Program ${program?.title} has been pre authorized. Delivering result",
                )
                val result =
                    program?.playbackAuthorizationResult as? ApiResponse<out VPAuthorizationResponse?, out VPAuthorizationResponseError?>
                program?.purgePlaybackAuthorizationResult()
                receivedResult = true
                callback?.onAuthorizeResult(result, this.playable)
                return
            }
        }
        // A new loader is only created when no result has arrived yet and reconnectLoader reports
        // false.
        if (!receivedResult && !loaderHolder.reconnectLoader(LOADER_ID_AUTHORIZATION, authorizationCallbacks)) {
            val bundle = buildArguments()
            loaderHolder.initLoader(LOADER_ID_AUTHORIZATION, bundle, authorizationCallbacks)
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
        // The relogin loader does not outlive onStop, while the authorization loader is left in
        // place for onStart to reconnect.
        reloginLoaderHolder.destroyLoader(LOADER_ID_AUTHENTICATION)
    }

    fun startAuthorization() {
        // Both loaders are destroyed and the flag is cleared first, so a retry starts clean with
        // freshly built arguments.
        reloginLoaderHolder.destroyLoader(LOADER_ID_AUTHENTICATION)
        loaderHolder.destroyLoader(LOADER_ID_AUTHORIZATION)
        receivedResult = false
        val args = buildArguments()
        loaderHolder.initLoader(LOADER_ID_AUTHORIZATION, args, authorizationCallbacks)
    }

    /**
     * URL choice, traced: for a product (type 0) with authUrl "x", "x" is used unexpanded; with
     * authUrl null and authType 1, templatedStream is expanded; with authType 3, an
     * IllegalArgumentException is logged and the URL is null. For a program (type 1), authUrl or
     * else streamLinkUrl is expanded. A failed expansion and any other playable type also give
     * null.
     */
    fun buildArguments(): Bundle {
        return bundleOf(
            ARG_AUTHORIZATION_TYPE to authType,
            // playable type 0: product, 1: program
            ARG_AUTHORIZATION_URL to when (playable?.playableType) {
                0 -> {
                    val playable = playable as? VPProduct
                    authUrl
                        ?: try {
                            when (authType) {
                                1, 2,
                                -> playable?.templatedStream?.let {
                                    streamingEnvConfigProvider.configuration().expandUri(Uri.parse(it))
                                }

                                else -> null.also { AppLog.logThrowable(IllegalArgumentException("Illegal authorization type: $authType")) }
                            }
                        } catch (e: VPTemplatedUriException) {
                            AppLog.logThrowable(e)
                            null
                        }
                }

                1 -> {
                    val playable = playable as? VPProgram
                    (authUrl ?: playable?.streamLinkUrl)?.let {
                        try {
                            streamingEnvConfigProvider.configuration().expandUri(Uri.parse(it))
                        } catch (e: VPTemplatedUriException) {
                            AppLog.logThrowable(e)
                            null
                        }
                    }
                }

                else -> null
            },
        )
    }

    internal inner class AuthorizationLoaderCallbacks : LoaderCallbacks<ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?> {
            AppLog.warnTagged(
                "b",
                "onCreateLoader: $id",
            )
            // Bundle.getInt returns 0 for a missing key, so the elvis throw only happens when args
            // itself is null; a null URL is passed on to AuthorizationLoader as it is.
            if (id == LOADER_ID_AUTHORIZATION) {
                val authUrl = args?.getString(ARG_AUTHORIZATION_URL)
                val authType = args?.getInt(ARG_AUTHORIZATION_TYPE)
                    ?: throw IllegalArgumentException("Authorization type is null")
                return AsyncPageLoader(
                    requireActivity(),
                    AuthorizationLoader(authUrl, authType),
                )
            }
            throw IllegalArgumentException("VPAuthorizationLoaderCallback.onCreateLoader")
        }

        override fun onLoadFinished(
            loader: Loader<ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?>,
            result: ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?,
        ) {
            AppLog.warnTagged(
                "b",
                "onLoadFinished - result: $result",
            )
            // The loader is destroyed before the post, and receivedResult is only set inside the
            // posted block; if onStop removes that post, the flag stays false and the next onStart
            // tries again.
            if (loader.id == LOADER_ID_AUTHORIZATION) loaderHolder.destroyLoader(
                loader.id,
            )
            handler.post {
                receivedResult = true
                callback?.onAuthorizeResult(result, playable)
            }
        }

        override fun onLoaderReset(loader: Loader<ApiResponse<VPAuthorizationResponse?, VPAuthorizationResponseError?>?>) {}
    }

    internal inner class ReloginLoaderCallbacks : LoaderCallbacks<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?> {
        /** The fragment these callbacks belong to; the posted result handler works through it. */
        val authorizeFragment: AuthorizeFragment
            get() = this@AuthorizeFragment

        /**
         * Wraps the error in a response with no success body and calls the callback directly,
         * without posting to the handler.
         */
        fun deliverError(error: VPAuthorizationResponseError?) {
            val finalResult = VPAuthorizationResponseImpl(null, error)
            callback?.onAuthorizeResult(finalResult, playable)
        }

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?> {
            AppLog.warnTagged(
                "b",
                "onCreateLoader - result: $id",
            )
            if (id == LOADER_ID_AUTHENTICATION) {
                // Both the current session's user data and the parcelable "relogin.link" argument
                // are required; if either is missing, the loader cannot be created and an
                // exception is thrown.
                val userData: VPUserData = UserSession.instance?.copyUserData() ?: throw IllegalArgumentException("User data is null")
                val link: ReloginLinks = args?.getParcelable("relogin.link")
                    ?: throw IllegalArgumentException("Relogin link is null")
                return AsyncPageLoader(
                    requireContext(),
                    RefreshAuthenticationExecutable(userData, link),
                )
            }
            throw IllegalArgumentException("VPAuthenticationLoaderCallback.onCreateLoader()")
        }

        override fun onLoadFinished(
            loader: Loader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?>,
            result: ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?,
        ) {
            // The relogin result is not delivered here but handed, together with these callbacks,
            // to AuthorizeResultRunnable on the main handler, so onStop can cancel it like an
            // authorization result.
            if (loader.id == LOADER_ID_AUTHENTICATION) {
                reloginLoaderHolder.destroyLoader(loader.id)
                handler.post(AuthorizeResultRunnable(this, result))
            }
        }

        override fun onLoaderReset(loader: Loader<ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?>) {}
    }

    /**
     * The result may be null, and its type parameters are covariant so that responses stored on
     * programs can be passed unchanged.
     */
    interface AuthorizeCallback {
        fun onAuthorizeResult(
            result: ApiResponse<out VPAuthorizationResponse?, out VPAuthorizationResponseError?>?,
            playable: VPPlayable?,
        )
    }

    object StreamUrlBuilder {
        @Throws(VPTemplatedUriException::class)
        fun buildStreamUrl(templateUrl: String): String {
            AppLog.debugTagged(
                "b",
                "templated stream url : $templateUrl",
            )
            var deviceId: String? = null
            var userId: String?
            try {
                val uriTemplate =
                    UriTemplate.fromTemplate(templateUrl)
                uriTemplate.set(
                    "deviceId",
                    DeviceIdProvider.cachedDeviceId?.id.also {
                        deviceId = it
                    },
                )
                // A missing session gives a null userId, which is still set on the template.
                userId = UserSession.instance?.copyUserData()?.userId
                uriTemplate.set(
                    "userId",
                    userId,
                )
                uriTemplate.set("userAgent", UserAgent.userAgent())
                uriTemplate.set("deviceType", "Mobile")
                uriTemplate.set("deviceName", Build.MODEL)
                uriTemplate.set("cse", true)
                uriTemplate.set(
                    "deviceKey",
                    ExoIdFormatter.sInstance.prefixExoName(CountryProvider.instance.getCurrentCountryCode()),
                )
                uriTemplate.set(
                    "appVersion",
                    "25.20.3",
                )
                uriTemplate.set("osVersion", Build.VERSION.RELEASE)
                val url = uriTemplate.expand()
                AppLog.debugTagged("b", "expanded url : $url")
                return url
            } catch (e: Exception) {
                AppLog.logException(e)
                // The message carries the template, the session user id and the device id captured
                // before the failure, which is null if the failure came before deviceId was read.
                throw VPTemplatedUriException(
                    "uri: $templateUrl, userId: ${UserSession.instance?.userId}, deviceId: $deviceId, playUrl: $templateUrl$deviceId",
                )
            }
        }
    }
}
