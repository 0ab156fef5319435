package com.bratebex.android.features.profiles.myprofile.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.features.profile.Profile

/**
 * Navigation arguments of the TV edit-profile screen: the profile ("profile") and whether it was
 * opened from the onboarding ("comingFromOnBoarding").
 */
data class EditProfileFragmentArgs(val profile: Profile? = null, val comingFromOnBoarding: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("profile", profile)
        putBoolean("comingFromOnBoarding", comingFromOnBoarding)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            return EditProfileFragmentArgs(bundle.getParcelable("profile"), bundle.getBoolean("comingFromOnBoarding", false))
        }
    }
}
