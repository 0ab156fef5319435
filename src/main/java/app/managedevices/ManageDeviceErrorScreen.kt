/*
 * Shows the device-management error page: a scaffold whose top bar carries back navigation and
 * whose body shows the error, reporting each display through onErrorDisplayed.
 */
package app.managedevices

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import logintv.isTablet

@Composable
fun ManageDeviceErrorScreen(
    onBackPress: () -> Unit,
    onErrorDisplayed: () -> Unit,
    modifier: Modifier = Modifier,
    isRetryable: Boolean = LocalContext.current.isTablet()
) {
    // Keyed on Unit, so recomposition never restarts it; onErrorDisplayed runs again on every
    // lifecycle resume.
    LifecycleResumeEffect(Unit) {
        onErrorDisplayed()
        NoOpPauseOrDispose()
    }

    Scaffold(
        topBar = { ManageDeviceErrorScaffoldContent(modifier, onBackPress) },
        content = { DeviceErrorContent(isRetryable, it) }
    )
}
