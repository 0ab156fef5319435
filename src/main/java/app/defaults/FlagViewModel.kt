/*
 * Holds a FeatureFlagManager and exposes the section observable plus a lazily built value from the
 * mini-controller supplier.
 */
package app.defaults

import androidx.lifecycle.ViewModel
import app.pagecache.SectionManager
import com.bratebex.android.chromecast.view.MiniControllerRemoteConfigSupplier
import featureflags.FeatureFlagManager

class FlagViewModel(
    flagManager: FeatureFlagManager,
) : ViewModel() {
    @JvmField
    val flagManager = flagManager
    val flagsLiveData = SectionManager.sectionsObservable

    @JvmField
    val stateLazy = lazy(MiniControllerRemoteConfigSupplier(this, 1))
}
