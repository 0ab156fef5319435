/*
 * An all-caps text badge whose bind method sets the text, text appearance and background drawable
 * from one of three badge states.
 */
package com.bratebex.android.core.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.bratebex.android.R

class ProgramTimeBadge(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    init { isAllCaps = true }

    fun bind(state: BadgeState) {
        text = state.text

        // The when covers every subclass of the sealed BadgeState, so adding a state without a
        // branch here fails to compile.
        val (textStyle, backgroundId) = when (state) {
            is BadgeState.UpcomingState -> R.style.ProgramGridItemUpcomingFlag to R.drawable.filled_upcoming_tag
            is BadgeState.LiveState -> R.style.ProgramGridItemLive to R.drawable.filled_live_tag
            is BadgeState.EndedState -> R.style.ProgramGridItemOverFlag to R.drawable.filled_ended_tag
        }

        setTextAppearance(textStyle)
        setBackgroundResource(backgroundId)
    }

    /**
     * Each state carries only its display text; the subclass alone selects the style and
     * background.
     */
    sealed class BadgeState(val text: CharSequence) {
        class UpcomingState(text: String): BadgeState(text)
        class LiveState(text: String): BadgeState(text)
        class EndedState(text: String): BadgeState(text)
    }
}
