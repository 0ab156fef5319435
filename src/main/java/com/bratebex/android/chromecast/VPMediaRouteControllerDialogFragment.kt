package com.bratebex.android.chromecast

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import app.resources.StyleRes

/** The stock cast controller dialog, themed like [VPMediaRouteChooserDialogFragment]. */
class VPMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment() {
    override fun onCreateControllerDialog(
        context: Context,
        savedInstanceState: Bundle?
    ): MediaRouteControllerDialog {
        return MediaRouteControllerDialog(context, StyleRes.Theme_Bratebex_MediaRouteDialog)
    }
}
