/*
 * Checks NetworkChecker.isNotOnWifi against the transport of the active network, which the test
 * sets through Robolectric's connectivity shadows, and against the download-over-Wi-Fi-only
 * preference. With the preference untouched, a cellular network counts as not on Wi-Fi and a Wi-Fi
 * network does not. Once the preference is turned off, cellular no longer counts either.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.preferences.Preferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkCheckerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(ConnectivityManager::class.java)

    /**
     * Gives the active network capabilities with only the given transport, and replaces whatever
     * the previous call set.
     */
    private fun activeNetworkIs(transport: Int) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun downloadsWaitForWifiOnlyWhileTheWifiOnlySettingIsOn() {
        // The setting reads as on until the user changes it.
        activeNetworkIs(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertTrue(NetworkChecker.isNotOnWifi(context, manager))

        activeNetworkIs(NetworkCapabilities.TRANSPORT_WIFI)
        assertFalse(NetworkChecker.isNotOnWifi(context, manager))

        Preferences.getGeneralPreferences(context).setDownloadOverWifiOnly(false)
        activeNetworkIs(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertFalse(NetworkChecker.isNotOnWifi(context, manager))
    }
}
