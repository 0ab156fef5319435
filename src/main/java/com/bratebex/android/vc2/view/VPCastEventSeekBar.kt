/*
 * Shows playback progress for a cast session as a SeekBar with time labels, and passes user
 * scrubbing on to listeners. Callers push duration, expectedDuration and progress through setters
 * that only store them; updateProgressUi then writes them into the SeekBar and text views, and
 * onLayout calls it again when the layout changes. When scrubRangeLimited is set, the SeekBar's
 * width shrinks in proportion to duration over expectedDuration. Touch callbacks reach listeners
 * only while allowScrubbing is true, and the scrubbing flag stops updateProgressUi from moving the
 * thumb under the user's finger.
 */
package com.bratebex.android.vc2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.network.TimeFormatter
import app.resources.DrawableIds
import com.bratebex.android.R

class VPCastEventSeekBar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    /**
     * Gets events from user drags, and from updateProgressUi with fromUser false when the start
     * time label is shown.
     */
    interface ProgressListener {
        fun onProgressChanged(progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(progress: Int)
        fun onStopTrackingTouch(progress: Int)
    }

    /**
     * Called once per finished drag with the SeekBar's final progress, and only when scrubbing is
     * allowed.
     */
    interface SeekToPositionListener {
        fun onSeekToPosition(position: Int)
    }

    /**
     * Gates every listener callback from the SeekBar; when false, setAllowScrubbing also makes the
     * thumb transparent.
     */
    private var allowScrubbing = false
    /**
     * These three are stored as Int because SeekBar max and progress are Int; the Long setters
     * narrow with toInt, so values beyond Int range wrap.
     */
    private var duration = 0
    private var expectedDuration = 0
    private var progress = 0
    private var showRunTime = false
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while set, updateProgressUi leaves
     * the SeekBar's progress alone.
     */
    private var scrubbing = false

    /**
     * Read from the background track rather than the SeekBar itself, whose width updateProgressUi
     * may shrink.
     */
    val seekBarOffsetX: Float
        get() { return seekBarBackgroundView.x }



    /**
     * @return width (in pixels) of seek bar.
     */
    val seekBarWidth: Int
        get() { return seekBarBackgroundView.measuredWidth }

    /**
     * True if we want the time to include a minus sign.
     * Default is false.
     */
    private var showMinusSign = false

    /**
     * True if start time should be visible as well.
     */
    private var showStartTime = false

    /**
     * True if scrubbing should be limited by expected duration.
     * Default is false.
     */
    private var scrubRangeLimited = false

    private var seekToPositionListener: SeekToPositionListener? = null
    private var progressListener: ProgressListener? = null
    /**
     * Children are looked up on first use, after inflation has added them.
     */
    private val seekBar by lazy { findViewById<SeekBar>(R.id.seekbar) }
    private val startTimeView by lazy { findViewById<TextView>(R.id.start_time) }
    private val remainingTimeView by lazy { findViewById<TextView>(R.id.timeleft) }
    private val seekBarBackgroundView by lazy { findViewById<View>(R.id.seekBarBackground) }
    /**
     * mutate() gives this view its own drawable state, so the alpha changes in setAllowScrubbing
     * do not reach other users of the same drawable resource.
     */
    private val thumb = ResourcesCompat.getDrawable(resources, DrawableIds.event_seek_thumb, null)!!.mutate()

    /**
     * The thumb's intrinsic width is the smallest width used when scrubRangeLimited shrinks the
     * SeekBar, so the thumb still fits when duration is near zero.
     */
    private val thumbMinWidth: Int
        get() = thumb.intrinsicWidth

    /**
     * Resets progress and installs the change listener; in the layout editor it stops after the
     * reset, so no callbacks are wired.
     */
    fun initSeekBar() {
        seekBar.progress = 0
        if (isInEditMode) {
            return
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Updates from updateProgressUi arrive with fromUser false and are not forwarded
                // here.
                if (fromUser) {
                    if (allowScrubbing) {
                        if (progressListener != null) {
                            progressListener!!.onProgressChanged(progress, true)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (allowScrubbing) {
                    if (progressListener != null) {
                        progressListener!!.onStartTrackingTouch(seekBar.progress)
                    }
                }
                // Set even when scrubbing is not allowed, so any touch freezes programmatic
                // progress updates until release.
                scrubbing = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (allowScrubbing) {
                    if (progressListener != null) {
                        progressListener!!.onStopTrackingTouch(seekBar.progress)
                    }
                    if (seekToPositionListener != null) {
                        seekToPositionListener!!.onSeekToPosition(seekBar.progress)
                    }
                }
                scrubbing = false
            }
        })
    }

    /**
     * Texts are written only when showStartTime is true; otherwise the start label is hidden and
     * updateProgressUi fills the remaining-time label itself.
     */
    fun setTimeLabels(startTimeText: String?, remainingTimeText: String?, showStartTime: Boolean) {
        this.showStartTime = showStartTime
        startTimeView.visibility = if (showStartTime) VISIBLE else GONE
        if (showStartTime) {
            remainingTimeView.text = remainingTimeText
            startTimeView.text = startTimeText
        }
    }
    fun updateProgressUi() {
        if (isInEditMode) {
            return
        }
        // Without a start label the right label counts down to expectedDuration, clamped at zero:
        // expectedDuration 600 and progress 650 give 0, with a leading "-" when showMinusSign is
        // set.
        if (!showStartTime) {
            val timeLeft = Math.max(0.0, (expectedDuration - progress).toDouble()).toLong()
            remainingTimeView.text = (if (showMinusSign) "-" else "") + TimeFormatter.formatDuration(timeLeft)
        } else {
            // With a start label the caller owns both texts, so it is asked to refresh them
            // through onProgressChanged with fromUser false.
            if (progressListener != null) {
                progressListener!!.onProgressChanged(progress, false)
            }
        }
        if (showRunTime) {
            startTimeView.text = TimeFormatter.formatDuration(progress.toLong())
        }
        val bgLayoutParams = seekBarBackgroundView.layoutParams as ViewGroup.MarginLayoutParams
        // Full width open to the bar, including the background's horizontal margins.
        var seekbarWidth = seekBarBackgroundView.width + bgLayoutParams.leftMargin + bgLayoutParams.rightMargin
        val layoutParams = seekBar.layoutParams
        seekBar.max = duration
        seekBar.secondaryProgress = duration
        if (!scrubbing) {
            seekBar.progress = progress
        }
        // Share of the expected length already available, capped at 1: duration 300 of
        // expectedDuration 600 gives 0.5; with positive duration and expectedDuration 0 the ratio
        // is infinite and caps at 1.
        val scaleFactor = Math.min(duration.toFloat() / expectedDuration, 1f)
        if (scrubRangeLimited) {
            val minWidth = thumbMinWidth
            // The thumb width is kept and only the rest scales: width 500, thumb 40 and factor 0.5
            // give 40 + 230 = 270 pixels.
            seekbarWidth = minWidth + (scaleFactor * (seekbarWidth - minWidth)).toInt()
        }
        if (layoutParams != null) {
            layoutParams.width = seekbarWidth
        }
        seekBar.layoutParams = layoutParams
        seekBar.visibility = VISIBLE
    }

    /**
     * Upper bound for seek positions: expectedDuration when the range is limited, duration
     * otherwise.
     */
    val max: Int
        get() = if (scrubRangeLimited) expectedDuration else duration

    override fun onFinishInflate() {
        super.onFinishInflate()
        initSeekBar()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // updateProgressUi reads measured widths, so it reruns once layout has changed this view's
        // bounds.
        if (!isInEditMode && changed) {
            updateProgressUi()
        }
    }

    /**
     * The same thumb stays installed in both cases; only its alpha changes.
     */
    fun setAllowScrubbing(allowScrubbing: Boolean) {
        this.allowScrubbing = allowScrubbing
        if (allowScrubbing) {
            thumb.alpha = 255
            seekBar.thumb = thumb
        } else {
            thumb.alpha = 0
            seekBar.thumb = thumb
        }
    }

    /**
     * Setters only store; nothing is redrawn until updateProgressUi runs directly or through
     * onLayout.
     */
    fun setDuration(duration: Long) {
        this.duration = duration.toInt()
    }

    fun setExpectedDuration(expectedDuration: Long) {
        this.expectedDuration = expectedDuration.toInt()
    }

    fun setProgress(progress: Long) {
        this.progress = progress.toInt()
    }

    fun setScrubRangeLimited(scrubRangeLimited: Boolean) {
        this.scrubRangeLimited = scrubRangeLimited
    }

    fun setSeekBarChangeListener(listener: ProgressListener?) {
        progressListener = listener
    }

    fun setSeekToPositionListener(seekToPositionListener: SeekToPositionListener?) {
        this.seekToPositionListener = seekToPositionListener
    }

    fun setShowMinusSignInTimeLeft(showMinusSign: Boolean) {
        this.showMinusSign = showMinusSign
    }

    /**
     * Also makes updateProgressUi write the elapsed progress into the start label.
     */
    fun setShowRunTime(showRunTime: Boolean) {
        this.showRunTime = showRunTime
        startTimeView.visibility = if (showRunTime) VISIBLE else GONE
    }
}
