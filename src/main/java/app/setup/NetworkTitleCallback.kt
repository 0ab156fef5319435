package app.setup

import android.net.ConnectivityManager
import app.logging2.Log2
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
                val wsConfig = p1 as OkHttpConfig
                val mainAppModule = target as OkHttpClient
                wsConfig.preconfigured = mainAppModule
            }
            else -> {
                val welcomeScreenTitle = p1 as WelcomeScreenTitle
                Log2.warn("::: Here we got the titles: " + welcomeScreenTitle, null)
                val postSignupWelcomeFragment = target as PostSignupWelcomeFragment
                val requireContext = postSignupWelcomeFragment.requireContext()
                val systemService1 = requireContext.getSystemService("connectivity") as ConnectivityManager
                val activeNetwork1 = systemService1.activeNetwork
                // Both flags start false, so with no active network neither video nor image is
                // shown.
                var imageHasInternet = false
                if (activeNetwork1 != null) {
                    val networkCapabilities = systemService1.getNetworkCapabilities(activeNetwork1)!!
                    // transport 0: cellular
                    imageHasInternet = networkCapabilities.hasTransport(0)
                }
                val requireContext2 = postSignupWelcomeFragment.requireContext()
                val systemService2 = requireContext2.getSystemService("connectivity") as ConnectivityManager
                val activeNetwork2 = systemService2.activeNetwork
                var videoHasInternet = false
                if (activeNetwork2 != null) {
                    val networkCapabilities2 = systemService2.getNetworkCapabilities(activeNetwork2)!!
                    // transport 1: wifi
                    videoHasInternet = networkCapabilities2.hasTransport(1)
                }
                val imageBinder = VerticalImageBinder(welcomeScreenTitle, postSignupWelcomeFragment)
                val videoPlayer = PromoVideoPlayer(postSignupWelcomeFragment, welcomeScreenTitle, imageBinder)
                // Wi-Fi takes precedence: on Wi-Fi the video plays, on cellular the image is
                // bound, and any other transport shows nothing.
                if (videoHasInternet) {
                    Log2.warn("::: displaying video", null)
                    videoPlayer.invoke()
                } else if (imageHasInternet) {
                    Log2.warn("::: displaying image", null)
                    imageBinder.invoke()
                }
            }
        }
        return Unit
    }
}
