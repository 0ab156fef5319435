/*
 * Maps each home-menu section name to one drawable used for both the plain and the focused states.
 * The `when` has no else branch, so it must list every SectionName, and a new name needs a branch
 * here before this compiles.
 */
package headermenu

import androidx.annotation.DrawableRes
import com.bratebex.android.R
import com.bratebex.network.dto.VPSection
import javax.inject.Inject
import menuitems.MenuItem

/** The icons of the TV home menu's sections, by section name. */
class HeaderMenuIconProvider @Inject constructor() {

    @DrawableRes
    fun resolve(name: VPSection.SectionName): Int = when (name) {
        VPSection.SectionName.START -> R.drawable.nav_icon_home
        // These three sections share one icon, as TVE, channels and news do below.
        VPSection.SectionName.SERIES, VPSection.SectionName.MOVIES, VPSection.SectionName.RENTAL -> R.drawable.nav_icon_movies
        VPSection.SectionName.KIDS -> R.drawable.nav_icon_kids
        VPSection.SectionName.SPORT -> R.drawable.nav_icon_sport
        VPSection.SectionName.TVE, VPSection.SectionName.CHANNELS, VPSection.SectionName.NEWS -> R.drawable.nav_icon_tv
        VPSection.SectionName.LIBRARY -> R.drawable.nav_icon_library
        VPSection.SectionName.CATEGORIES -> R.drawable.nav_icon_categories
    }

    /** The section's icon, the same when focused. */
    fun iconFor(name: VPSection.SectionName): MenuItem.MenuIcon = resolve(name).let { MenuItem.MenuIcon(it, it) }
}
