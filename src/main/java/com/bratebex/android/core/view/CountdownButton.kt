/*
 * Shows a remaining time span on a button as hours, minutes and seconds text with leading zero
 * fields trimmed, and switches the button's enabled state and font. A nested CountDownTimer holds
 * the button only weakly. On each one-second tick it writes the remaining time. On finish it sets
 * the start text, enables the button through applyState and requests focus. Detaching from the
 * window clears that reference and cancels any timer held in the field.
 */
package com.bratebex.android.core.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat

import com.bratebex.android.R

import java.lang.ref.WeakReference
import java.util.regex.Pattern

import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

class CountdownButton : AppCompatButton {
    private var timer: ButtonCountDownTimer? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    fun setRemainingTime(time: Long) {
        val duration = Duration(time)
        val formattedTime = PeriodFormatterBuilder()
            .maximumParsedDigits(2)
            .minimumPrintedDigits(2)
            .printZeroAlways()
            .appendHours()
            .appendSeparator(":")
            .appendMinutes()
            .appendSeparator(":")
            .appendSeconds()
            .toFormatter()
            .print(duration.toPeriod())

        // For example, 65000 ms prints as 00:01:05, which misses the first branch, and the second
        // branch strips the first 00: to give 01:05. 5000 ms prints as 00:00:05 and becomes 0:05.
        text = when {
            formattedTime.startsWith("00:00:") ->
                formattedTime.replace("00:00:", "0:")
            formattedTime.startsWith("00:") ->
                Pattern.compile("00:").matcher(formattedTime).replaceFirst("")
            else -> formattedTime
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        timer?.buttonRef?.clear()
        timer?.cancel()
        timer = null
    }

    private fun applyState(state: Int) {
        // Only state 2 enables the button and selects the regular font; any other value disables
        // it and selects the numerals font.
        isEnabled = (state == 2)

        typeface =
            ResourcesCompat.getFont(
                context, if (state == 2) {
                    R.font.mtgsans_regular
                } else {
                    R.font.mtgsansnumerals_regular
                }
            )
    }

    private class ButtonCountDownTimer(
        val buttonRef: WeakReference<CountdownButton>,
        millisInFuture: Long
    ) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Returns quietly if the button was garbage-collected or its reference was cleared on
            // detach.
            val button = buttonRef.get() ?: return
            button.setRemainingTime(millisUntilFinished)
        }

        override fun onFinish() {
            val button = buttonRef.get() ?: return
            button.text = button.resources.getString(R.string.start_watching)
            button.applyState(2)
            button.requestFocus()
        }

    }

    companion object {
        private val initialState = 0
    }
}
