package splash

import app.util2.VersionComparator

/**
 * The TV splash check: asks the backend for the TV kill switch and redirects to it when the
 * running version is below the minimum; otherwise, or when the backend gives nothing, goes home.
 */
suspend fun SplashViewModel.runSplashCheck() {
    val killSwitchItem = getKillSwitchUseCase(false)
    val redirect = if (killSwitchItem != null && VersionComparator.compare(appVersion, killSwitchItem.minVersion) < 0) {
        SplashRedirect.KillSwitch(killSwitchItem)
    } else {
        SplashRedirect.Home
    }
    needsRedirect = false
    redirectState.value = redirect
}
