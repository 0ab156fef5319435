/*
 * Runs the splash check against a fake kill-switch service at a fixed app version of 3.0.0 and
 * reads which redirect the view model posts.
 */
package splash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.features.killswitch.data.apis.KillSwitchService
import com.bratebex.network.features.killswitch.data.responses.KillSwitchData
import com.bratebex.network.features.killswitch.data.usecases.GetKillSwitchUseCase
import com.bratebex.network.features.killswitch.di.KillSwitchModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TV start: the splash sends a TV below the TV minimum version to the kill switch. */
@RunWith(RobolectricTestRunner::class)
class SplashCheckTest {

    private fun redirectFor(service: KillSwitchService): SplashRedirect? {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Pins the version the splash compares against, so the minimums below decide the outcome.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.0.0"
        // The real use case and repository sit on top of the fake service, so only the network
        // answer is replaced.
        val viewModel = SplashViewModel(app, GetKillSwitchUseCase(KillSwitchModule().provideKillSwitchRepository(service)))
        runBlocking { viewModel.runSplashCheck() }
        assertFalse(viewModel.needsRedirect)
        return viewModel.redirect.value
    }

    /**
     * The mobile minimum of 99.0 lies far above 3.0.0. If it were used, every case would redirect,
     * so the Home results show that only the TV minimum counts.
     */
    private fun serving(tvMinimum: String) = object : KillSwitchService {
        override suspend fun getKillSwitchData() =
            KillSwitchData(minVersionMobile = "99.0", minVersionTv = tvMinimum, googlePlayMobile = "market://mobile", googlePlayTv = "market://tv")
    }

    @Test
    fun belowTheTvMinimumGoesToTheKillSwitchOtherwiseHome() {
        val killSwitch = redirectFor(serving("3.1.0")) as SplashRedirect.KillSwitch
        assertEquals("market://tv", killSwitch.item.googlePlayLink)
        // An equal version (3.0.0 against 3.0.0) is not below the minimum, so the check gives
        // Home.
        assertEquals(SplashRedirect.Home, redirectFor(serving("3.0.0")))
        // A service that throws still gives Home, so a failed fetch does not block the start.
        assertEquals(SplashRedirect.Home, redirectFor(object : KillSwitchService {
            override suspend fun getKillSwitchData(): KillSwitchData = throw IllegalStateException("offline")
        }))
    }
}
