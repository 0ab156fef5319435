package playerentry

import com.bratebex.android.features.player.PlayerFragment

/** Injects PlayerFragment's members; Hilt_PlayerFragment calls it on the first attach. */
interface PlayerFragmentEntryPoint {
    fun inject(fragment: PlayerFragment)
}
