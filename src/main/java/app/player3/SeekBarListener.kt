package app.player3

import com.bratebex.android.vc2.view.VPEventSeekBar

class SeekBarListener(val owner: RalraVikPlayerView) : VPEventSeekBar.SeekbarChangeListener {

    /**
     * Records activity and sets the seeking flag before the thumbnail is first drawn, so the
     * controls stay shown while the user scrubs.
     */
    override fun onScrubStart(time: Long) {
        val model = owner.playerUiViewModel
        model.lastActivityTime = System.currentTimeMillis()
        model.seeking = true

        owner.updateSeekThumbnail(false, time)
    }

    override fun onScrubMove(time: Long) {
        owner.updateSeekThumbPosition()
        owner.updateSeekThumbnail(true, time)
    }

    /**
     * Also records activity and clears the seeking flag, so the idle timer restarts when
     * scrubbing ends.
     */
    override fun onScrubStop(time: Long) {
        val model = owner.playerUiViewModel
        model.lastActivityTime = System.currentTimeMillis()
        model.seeking = false

        owner.updateSeekThumbnail(true, time)
    }
}
