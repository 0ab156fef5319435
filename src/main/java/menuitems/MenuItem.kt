package menuitems

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bratebex.android.R
import com.bratebex.network.dto.VPSection

/**
 * An entry of the TV home menu: search, a section, or the library section, with its icon
 * ([MenuIcon]: the icon and the icon when focused). [id] identifies the entry.
 */
sealed class MenuItem {
    abstract val icon: MenuIcon
    abstract val id: Long

    data class MenuIcon(@DrawableRes val iconRes: Int, @DrawableRes val focusedIconRes: Int)

    data class SearchItem(override val icon: MenuIcon) : MenuItem() {
        @StringRes
        val titleRes: Int = R.string.search_text
        override val id: Long get() = SEARCH_ID
    }

    data class SectionItem(val section: VPSection, override val icon: MenuIcon) : MenuItem() {
        override val id: Long get() = section.id.hashCode().toLong()
    }

    data class LibraryItem(val section: VPSection, override val icon: MenuIcon) : MenuItem() {
        override val id: Long get() = section.id.hashCode().toLong()
    }

    companion object {
        const val SEARCH_ID = -1L
    }
}
