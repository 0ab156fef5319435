package splash

import android.app.Application
import androidx.lifecycle.ViewModel
import com.bratebex.network.features.killswitch.data.usecases.GetKillSwitchUseCase
import com.bratebex.network.features.killswitch.models.KillSwitchItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the TV splash screen, shared by the host activity's fragments. The splash check
 * (runSplashCheck) decides once where the app goes next; until then [needsRedirect] stays true.
 */
class SplashViewModel @Inject constructor(
    private val application: Application,
    internal val getKillSwitchUseCase: GetKillSwitchUseCase,
) : ViewModel() {

    /**
     * True until the splash check has chosen the next screen.
     */
    var needsRedirect: Boolean = true
        internal set

    internal val redirectState = MutableStateFlow<SplashRedirect?>(null)

    /**
     * Where the splash sends the user; null while the check has not finished.
     */
    val redirect: StateFlow<SplashRedirect?> get() = redirectState

    /**
     * The running TV app's version, compared with the kill switch's minimum.
     */
    internal val appVersion: String?
        get() = application.packageManager.getPackageInfo(application.packageName, 0).versionName
}

/**
 * The splash's outcome: the kill switch (a forced update), or on to the home screen.
 */
sealed interface SplashRedirect {
    data class KillSwitch(val item: KillSwitchItem) : SplashRedirect
    data object Home : SplashRedirect
}
