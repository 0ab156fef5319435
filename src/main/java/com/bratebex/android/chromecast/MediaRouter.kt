package com.bratebex.android.chromecast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * The cast button of the Compose toolbars: a MediaRouteButton wired to the Cast framework, which
 * shows it only while a cast device is in reach, with the app's own route dialogs. Like the cast
 * menu items of the activities, it is only added when Play Services are available.
 */
@Composable
fun MediaRouter(modifier: Modifier = Modifier) {
    if (!VPChromecastManager.instance.checkPlayServices()) return
    AndroidView(
        factory = { context ->
            MediaRouteButton(context).apply {
                CastButtonFactory.setUpMediaRouteButton(context.applicationContext, this)
                dialogFactory = VPMediaRouteDialogFactory()
            }
        },
        modifier = modifier,
    )
}
