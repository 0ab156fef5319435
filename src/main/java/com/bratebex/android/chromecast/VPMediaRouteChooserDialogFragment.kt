/*
 * Makes the cast device chooser use the Theme_Bratebex_MediaRouteDialog style by building the
 * MediaRouteChooserDialog itself.
 */
package com.bratebex.android.chromecast

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import app.resources.StyleRes

class VPMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment() {
    override fun onCreateChooserDialog(
        context: Context,
        savedInstanceState: Bundle?
    ): MediaRouteChooserDialog {
        return MediaRouteChooserDialog(context, StyleRes.Theme_Bratebex_MediaRouteDialog)
    }
}
