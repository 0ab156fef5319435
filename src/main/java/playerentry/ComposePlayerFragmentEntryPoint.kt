package playerentry

import com.bratebex.android.features.player.ComposePlayerFragment

/** Injects ComposePlayerFragment's members; Hilt_ComposePlayerFragment calls it on the first attach. */
interface ComposePlayerFragmentEntryPoint {
    fun inject(fragment: ComposePlayerFragment)
}
