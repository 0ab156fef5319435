package menu

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.bratebex.network.dto.VPSection
import kotlinx.parcelize.Parcelize

/**
 * An entry of the TV home menu: a fixed action (search) or one of the account's sections, with
 * its icon. [id] identifies the entry (the header id of its row).
 */
sealed class MenuItem : Parcelable {
    abstract val id: Long

    fun headerId(): Long = id

    @Parcelize
    data class Action(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, @IdRes val actionId: Int) : MenuItem() {
        override val id: Long get() = actionId.toLong()
    }

    @Parcelize
    data class Section(val section: VPSection, @DrawableRes val iconRes: Int) : MenuItem() {
        override val id: Long get() = section.id.hashCode().toLong()
    }
}
