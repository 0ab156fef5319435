/*
 * Kind 0 only assigns the OkHttp client; it is driven from the Ktor engine block built in
 * CallbackAdapter. Otherwise, the callback logs the title and queries the connectivity service
 * twice, once for a cellular transport and once for Wi-Fi. It builds the image binder before the
 * video player because the player takes the binder as an argument. It then runs at most one of
 * them.
 */
package app.setup

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.logging2.AppLog
import app.onboarding.PromoVideoPlayer
import app.onboarding.VerticalImageBinder
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment
import com.bratebex.network.features.onboarding.model.WelcomeScreenTitle
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

/**
 * Kind 0 makes target the engine's preconfigured OkHttp client. Any other kind renders a
 * WelcomeScreenTitle on the fragment, choosing video or image by the active network's transport.
 */
class NetworkTitleCallback(
    val target: Any?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val engineConfig = p1 as OkHttpConfig
                val client = target as OkHttpClient
                engineConfig.preconfigured = client
            }
            else -> {
                val welcomeScreenTitle = p1 as WelcomeScreenTitle
                AppLog.warn("::: Here we got the titles: " + welcomeScreenTitle, null)
                val postSignupWelcomeFragment = target as PostSignupWelcomeFragment
                // imageHasInternet becomes true only when the active network reports a cellular
                // transport, not merely any connection.
                val imageConnectivity = postSignupWelcomeFragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val imageNetwork = imageConnectivity.activeNetwork
                var imageHasInternet = false
                if (imageNetwork != null) {
                    val imageCapabilities = imageConnectivity.getNetworkCapabilities(imageNetwork)!!
                    imageHasInternet = imageCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                }
                // This second lookup checks the same active network for a Wi-Fi transport.
                val videoConnectivity = postSignupWelcomeFragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val videoNetwork = videoConnectivity.activeNetwork
                var videoHasInternet = false
                if (videoNetwork != null) {
                    val videoCapabilities = videoConnectivity.getNetworkCapabilities(videoNetwork)!!
                    videoHasInternet = videoCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
                val imageBinder = VerticalImageBinder(welcomeScreenTitle, postSignupWelcomeFragment)
                val videoPlayer = PromoVideoPlayer(postSignupWelcomeFragment, welcomeScreenTitle, imageBinder)
                // Wi-Fi takes priority. On Wi-Fi the video plays, on cellular only the image is
                // bound, and with no active network or another transport such as ethernet, neither
                // runs and nothing is logged.
                if (videoHasInternet) {
                    AppLog.warn("::: displaying video", null)
                    videoPlayer.invoke()
                } else if (imageHasInternet) {
                    AppLog.warn("::: displaying image", null)
                    imageBinder.invoke()
                }
            }
        }
        return Unit
    }
}
