package com.bratebex.android.features.home

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.features.sections.SupportedSections
import menu.MenuItem

/**
 * Navigation arguments of the TV home: the sections of its menu ("sections") and the entry to
 * open on ("menuItem"; none opens the start section).
 */
data class HomeFragmentArgs(val sections: SupportedSections, val menuItem: MenuItem? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("sections", sections)
        putParcelable("menuItem", menuItem)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val sections = bundle.getParcelable<SupportedSections>("sections")
                ?: throw IllegalArgumentException("Required argument \"sections\" is missing")
            return HomeFragmentArgs(sections, bundle.getParcelable("menuItem"))
        }
    }
}
