/*
 * Checks that StreamingConfiguration picks a PlayerConfiguration from a table of device keys to
 * configuration names, using the build brand and model that ShadowBuild sets. A "brand/model" key
 * beats a brand-only key, and a name missing from the configurations map falls back to the
 * default.
 */
package app.player8

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** The player configuration is picked per device: the most specific device filter wins. */
@RunWith(RobolectricTestRunner::class)
class StreamingConfigurationTest {

    /**
     * Each differs from the default PlayerConfiguration in one flag, so an equality check shows
     * which entry was picked.
     */
    private val quiet = PlayerConfiguration(_tunnelingEnabled = false)
    private val loud = PlayerConfiguration(_forceHighBitrate = true)

    @Test
    fun brandAndModelWinOverBrandAndUnknownTargetsFallBackToDefault() {
        ShadowBuild.setBrand("Acme")
        ShadowBuild.setModel("X1")
        val configurations = mapOf("default" to PlayerConfiguration(), "quiet" to quiet, "loud" to loud)

        assertEquals(loud, StreamingConfiguration(mapOf("acme" to "quiet", "Acme/X1" to "loud"), configurations).selectForDevice())
        assertEquals(PlayerConfiguration(), StreamingConfiguration(mapOf("acme" to "missing"), configurations).selectForDevice())
        // The lower-case brand key still matches the shadowed "Acme", so the quiet entry is used
        // and tunnelling is off.
        assertFalse(StreamingConfiguration(mapOf("acme" to "quiet"), configurations).selectForDevice().tunnelingEnabled)
    }
}
