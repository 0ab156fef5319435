package com.bratebex.android.features.household

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.bratebex.android.R

/**
 * Counts down until the household email can be sent again: the "email sent" screen's resend
 * button ([fragment]) shows the seconds left, then lets the user resend.
 */
class EmailSentCountDownTimer(millisInFuture: Long, private val fragment: HouseholdEmailSentFragment) :
    CountDownTimer(millisInFuture, INTERVAL_MS) {

    override fun onTick(millisUntilFinished: Long) {
        val button = fragment.binding?.resendButton ?: return
        button.text = fragment.getString(R.string.household_resend_in, millisUntilFinished / INTERVAL_MS)
    }

    override fun onFinish() {
        val button = fragment.binding?.resendButton ?: return
        button.isEnabled = true
        button.background?.alpha = 255
        button.setTextColor(ContextCompat.getColor(button.context, android.R.color.white))
        button.text = fragment.getString(R.string.household_resend)
    }

    private companion object {
        const val INTERVAL_MS = 1000L
    }
}
