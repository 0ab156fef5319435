/*
 * Draws a media time bar from two media3 DefaultTimeBar views: one, disabled at start, shows
 * playback position and ad markers, and one on top takes scrub gestures. All drawing goes through
 * seekbarState, whose observer redraws the views on every assignment that carries data, so
 * setSeekbarData and the scrub callbacks just replace the state. During a scrub move the state
 * holds the scrub position, which the thumb bar and seekThumbData use in place of playback
 * position; stop clears it and, unless canceled, asks the seek listener to jump there. Live
 * content shows wall-clock HH:mm:ss times, other content shows durations.
 */
package com.bratebex.android.vc2.view

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import app.network.TimeFormatter
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.bratebex.android.R

@OptIn(UnstableApi::class)
class VPEventSeekBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * onScrubStop fires after any seek request, with the final position, even when the scrub was
     * canceled.
     */
    interface SeekbarChangeListener {
        fun onScrubStart(position: Long)
        fun onScrubMove(position: Long)
        fun onScrubStop(position: Long)
    }

    interface SeekToPositionListener {
        fun onSeekToPosition(position: Long)
    }

    /**
     * currentLiveOffsetPositionUnixTimeMs is the wall-clock time matching currentPosition and
     * labels live scrub positions; currentLiveUnixTimeMs fills the right label for live content.
     */
    data class SeekbarData(
        val isLive: Boolean,
        val isAtLive: Boolean,
        val currentPosition: Long,
        val duration: Long,
        val currentLiveUnixTimeMs: Long,
        val currentLiveOffsetPositionUnixTimeMs: Long,
        val formattedLeftText: String?,
        val formattedRightText: String?,
        val adMarkers: ArrayList<AdMarker>,
    ) {
        /**
         * shouldShow false is passed to DefaultTimeBar as a played ad group, which it draws in the
         * played-ad color.
         */
        data class AdMarker(val positionMs: Long, val shouldShow: Boolean)
    }

    /**
     * Placement for a floating position label: paddingStart is the track's left inset and
     * thumbPositionX the thumb's offset within the track, in pixels.
     */
    data class SeekThumbData(val paddingStart: Int, val thumbPositionX: Int, val formattedPosition: String?)

    /**
     * currentSeekPosition is non-null only between a scrub move and the scrub's stop.
     */
    private data class SeekbarState(val data: SeekbarData? = null, val currentSeekPosition: Long? = null)

    private val seekBarView by lazy { findViewById<DefaultTimeBar>(R.id.seekBar) }
    private val seekBarThumbView by lazy { findViewById<DefaultTimeBar>(R.id.seekBarThumb) }
    private val seekbarLeftTextView by lazy { findViewById<TextView>(R.id.seekbar_text_left) }
    private val seekbarRightTextView by lazy { findViewById<TextView>(R.id.seekbar_text_right) }
    /**
     * Spacer width used as the inset at each end of the thumb track in seekThumbData.
     */
    private val scrubberPadding by lazy { findViewById<View>(R.id.space).width }
    private var hapticDistance = 0L
    private var lastHapticPosition = 0L
    /**
     * Each assignment runs SeekbarStateProperty.afterChange, which redraws the views when data is
     * present.
     */
    private var seekbarState by SeekbarStateProperty(SeekbarState(), this)
    private var seekBarChangeListener: SeekbarChangeListener? = null
    private var seekToPositionListener: SeekToPositionListener? = null
    /**
     * Formats live wall-clock times in the device's default locale and time zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /**
     * Null until data has been set.
     */
    val seekThumbData: SeekThumbData?
        get() {
            val data = seekbarState.data ?: return null
            val currentSeekPosition = seekbarState.currentSeekPosition
            val paddingStart = scrubberPadding + if (seekbarLeftTextView.isVisible)
                seekbarLeftTextView.width else 0
            // Fraction of the track at the scrub position, or at playback when not scrubbing:
            // 30000 of 120000 gives 0.25, so a 400-pixel track puts the thumb at 100.
            val fraction = (currentSeekPosition ?: data.currentPosition).toFloat() / data.duration.toFloat()
            // Track width is the thumb bar's width less one spacer width at each end.
            val seekWidth = seekBarThumbView.measuredWidth - scrubberPadding - scrubberPadding
            val thumbPositionX = (fraction * seekWidth).toInt()
            var unixTime = data.currentLiveOffsetPositionUnixTimeMs
            var position = currentSeekPosition ?: data.currentPosition

            val formattedPosition = if (!data.isLive) {
                TimeFormatter.formatDuration(position)
            } else {
                if (currentSeekPosition != null) {
                    // Moves the wall-clock time back by how far the scrub lies behind playback:
                    // 12:00:00 with position 90000 and scrub 60000 shows 11:59:30.
                    unixTime -= data.currentPosition - currentSeekPosition
                }
                timeFormat.format(unixTime)
            }
            return SeekThumbData(paddingStart, thumbPositionX, formattedPosition)
        }

    /**
     * True only while the user is dragging, after a scrub move and before its stop.
     */
    fun hasSeekPosition() = seekbarState.currentSeekPosition != null

    fun getLeftTextWidth() = seekbarLeftTextView.width
    fun getRightTextWidth() = seekbarRightTextView.width
    /** Drops the data and seek position; nothing is drawn until new data is set. */
    fun reset() {
        seekbarState = SeekbarState()
    }

    /**
     * Keeps any scrub position in progress, so a playback update during a drag does not snap the
     * thumb back.
     */
    fun setSeekbarData(data: SeekbarData) {
        seekbarState = seekbarState.copy(data = data)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initSeekBar()
    }

    /**
     * Both bars start at 0 and the display bar starts disabled; in the layout editor no scrub
     * listener is added.
     */
    fun initSeekBar() {
        seekBarView.apply {
            isEnabled = false
            setPosition(0)
        }
        seekBarThumbView.setPosition(0)
        if (isInEditMode) return

        seekBarThumbView.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                seekBarChangeListener?.onScrubStart(position)
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                // Only moves record a seek position; stop clears it.
                seekbarState = seekbarState.copy(currentSeekPosition = position)
                seekBarChangeListener?.onScrubMove(position)
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                // Cleared before the listeners run, so the redraw and the callbacks see playback
                // position again.
                seekbarState = seekbarState.copy(currentSeekPosition = null)
                // A canceled scrub still reports onScrubStop but requests no seek.
                if (!canceled) seekToPositionListener?.onSeekToPosition(position)
                seekBarChangeListener?.onScrubStop(position)
            }
        })
    }

    /**
     * Also enables the display bar that initSeekBar left disabled.
     */
    fun setSeekEnabled(enabled: Boolean) {
        seekBarView.isEnabled = enabled
        seekBarThumbView.isEnabled = enabled
    }

    fun setSeekToPositionListener(seekToPositionListener: SeekToPositionListener?) {
        this.seekToPositionListener = seekToPositionListener
    }

    fun setSeekBarChangeListener(listener: SeekbarChangeListener?) {
        seekBarChangeListener = listener
    }

    private fun hapticOnTick(position: Long) {
        // don't spam haptic feedback but compute how often it should be triggered
        // we want it to come every 4% of timeline
        // check if we should trigger the feedback
        val duration = seekbarState.data?.duration ?: return
        if (hapticDistance > duration * 0.04f) {
            // update tracking vars
            lastHapticPosition = position
            hapticDistance = 0
            performHapticFeedback(25)
        }
    }

    /**
     * Forwards each new state to updateViews; a state without data causes no redraw.
     */
    private class SeekbarStateProperty(
        initialValue: SeekbarState,
        private val bar: VPEventSeekBar,
    ) : ObservableProperty<SeekbarState>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: SeekbarState,
            newValue: SeekbarState,
        ) {
            val seekbarData = newValue.data ?: return
            bar.updateViews(seekbarData, newValue.currentSeekPosition)
        }
    }

    private fun updateViews(data: SeekbarData, currentSeekPosition: Long?) {
        seekbarLeftTextView.text = data.formattedLeftText
        // The left label hides when its text is null or empty, which also drops its width from
        // seekThumbData's padding.
        seekbarLeftTextView.isVisible = !seekbarLeftTextView.text.isNullOrEmpty()

        val leftProgress = data.currentPosition
        val duration = data.duration
        // Caller text is used first; otherwise live content shows the current wall-clock time and
        // other content the time remaining, e.g. duration 120000 and position 30000 format 90000.
        seekbarRightTextView.text = data.formattedRightText.takeUnless { it.isNullOrEmpty() } ?:
        if (data.isLive) timeFormat.format(data.currentLiveUnixTimeMs)
        else TimeFormatter.formatDuration(duration - leftProgress)

        seekBarView.setPosition(leftProgress)
        seekBarView.setDuration(duration)
        // The thumb bar follows the scrub position while one exists; the display bar stays at
        // playback position.
        seekBarThumbView.setPosition(currentSeekPosition ?: leftProgress)
        seekBarThumbView.setDuration(duration)
        // Ad markers are drawn on the display bar only.
        seekBarView.setAdGroupTimesMs(
            data.adMarkers.map { it.positionMs }.toLongArray(),
            data.adMarkers.map { !it.shouldShow }.toBooleanArray(),
            data.adMarkers.size
        )
    }
}
