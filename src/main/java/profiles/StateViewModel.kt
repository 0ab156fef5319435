package profiles

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.features.profile.Avatar

/**
 * Navigation arguments of the TV add-profile screen: the avatar picked for it ("avatar") and
 * whether the child switch is on ("isCheckedChild").
 */
data class StateViewModel(private val avatar: Avatar? = null, private val isCheckedChild: Boolean = false) : NavArgs {

    fun getAvatar(): Avatar? = avatar

    fun getIsCheckedChild(): Boolean = isCheckedChild

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("avatar", avatar)
        putBoolean("isCheckedChild", isCheckedChild)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StateViewModel {
            bundle.classLoader = StateViewModel::class.java.classLoader
            return StateViewModel(bundle.getParcelable("avatar"), bundle.getBoolean("isCheckedChild", false))
        }
    }
}
