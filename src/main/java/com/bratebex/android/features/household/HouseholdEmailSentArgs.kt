package com.bratebex.android.features.household

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the TV "email sent" screen: the address ("email") and the seconds
 * before the email can be sent again ("seconds").
 */
data class HouseholdEmailSentArgs(val email: String = "", val seconds: Long = 120) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("email", email)
        putLong("seconds", seconds)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HouseholdEmailSentArgs =
            HouseholdEmailSentArgs(bundle.getString("email").orEmpty(), bundle.getLong("seconds", 120))
    }
}
