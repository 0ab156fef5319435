/*
 * Turns the view model's redirect flow into Compose state and reacts to each new value with one
 * navigation through the nav controller found from the hosting view. A kill switch target passes
 * its item to the dialog as fragment arguments; the home target passes none.
 */
package splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.bratebex.android.R
import killswitch.KillSwitchFragmentArgs

/**
 * The splash screen: the logo on black. Once the splash check has decided, it navigates to the
 * kill switch dialog or to the home screen.
 */
@Composable
fun SplashViewModel.SplashContent() {
    // Recomposes whenever runSplashCheck sets redirectState.
    val redirect by redirect.collectAsState()
    val view = LocalView.current
    // Keyed on redirect, so the effect reruns only when the target changes, not on every
    // recomposition.
    LaunchedEffect(redirect) {
        when (val target = redirect) {
            is SplashRedirect.KillSwitch ->
                view.findNavController().navigate(R.id.killSwitchFragment, KillSwitchFragmentArgs(target.item).toBundle())
            SplashRedirect.Home -> view.findNavController().navigate(R.id.homeFragment)
            // Null while the check runs; the splash stays where it is.
            null -> Unit
        }
    }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.splash_logo),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
    }
}
