package app.player3

import com.bratebex.android.vc2.player.PlayerFragment

class TimedPlayerRef(
    @JvmField val position: Long,
    @JvmField val fragment: PlayerFragment,
)
