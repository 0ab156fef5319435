package start.viewmodel

import android.os.Looper
import com.bratebex.network.features.killswitch.data.apis.KillSwitchService
import com.bratebex.network.features.killswitch.data.responses.KillSwitchData
import com.bratebex.network.features.killswitch.data.usecases.GetKillSwitchUseCase
import com.bratebex.network.features.killswitch.di.KillSwitchModule
import com.bratebex.network.features.killswitch.models.KillSwitchItem
import dispatchers.AppDispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start screen asks for a forced update only when the running version is below the minimum. */
@RunWith(RobolectricTestRunner::class)
class KillSwitchTest {

    private fun emitted(service: KillSwitchService): List<KillSwitchItem> {
        val module = KillSwitchModule()
        val viewModel = VPStartActivityViewModel(
            GetKillSwitchUseCase(module.provideKillSwitchRepository(service)), AppDispatchers()
        )
        val items = mutableListOf<KillSwitchItem>()
        viewModel.getKillSwitch().observeForever { items.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return items
    }

    private fun serving(mobile: String) = object : KillSwitchService {
        override suspend fun getKillSwitchData() =
            KillSwitchData(minVersionMobile = mobile, minVersionTv = "1.0", googlePlayMobile = "market://mobile", googlePlayTv = "market://tv")
    }

    @Test
    fun newerMinimumVersionAsksForTheMobileUpdate() {
        val items = emitted(serving("25.21.0"))
        assertEquals(listOf("25.21.0" to "market://mobile"), items.map { it.minVersion to it.googlePlayLink })
    }

    @Test
    fun sameOrOlderMinimumOrAFailingBackendAsksNothing() {
        assertTrue(emitted(serving("25.20.3")).isEmpty())
        assertTrue(emitted(serving("24.1.0")).isEmpty())
        assertTrue(emitted(object : KillSwitchService {
            override suspend fun getKillSwitchData(): KillSwitchData = throw IllegalStateException("offline")
        }).isEmpty())
    }
}
