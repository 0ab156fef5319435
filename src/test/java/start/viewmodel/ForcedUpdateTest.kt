package start.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import com.bratebex.network.features.killswitch.models.KillSwitchItem
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Forced update (job 2): the start screen's view model, as the program's view model component
 * builds it, reads the backend's kill-switch config and asks for the mobile store update when the
 * running version (25.20.3) is below the mobile minimum.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class ForcedUpdateTest {

    @Test
    fun aNewerMobileMinimumAsksForTheStoreUpdate() {
        val backend = CannedResponses(200, """{"min-version-mobile":"25.21.0","min-version-tv":"1.0",
            "google-play-mobile":"market://details?id=mobile","google-play-tv":"market://details?id=tv"}""")
        val component = InProcessProgram.start(backend)
        val viewModel = ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .killSwitchViewModel.get() as VPStartActivityViewModel

        var asked: KillSwitchItem? = null
        viewModel.getKillSwitch().observeForever { asked = it }
        val item = InProcessProgram.await { asked }

        assertEquals("https://content.example/killswitch", backend.requests.single().url.toString())
        assertEquals("25.21.0" to "market://details?id=mobile", item.minVersion to item.googlePlayLink)
    }
}
