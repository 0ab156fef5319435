package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.features.background.BackgroundViewModel
import ui.BackgroundManager

/** The background manager of [fragment]'s activity; null when the fragment has no activity. */
fun findBackgroundManager(fragment: Fragment): BackgroundManager? {
    val activity = fragment.activity ?: return null
    return BackgroundManager(ViewModelProvider(activity)[BackgroundViewModel::class.java])
}
