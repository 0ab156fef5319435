package avatarpicker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the TV avatar picker: whether it follows an avatar id handed back to it
 * ("observeResult").
 */
data class AvatarPickerFragmentArgs(val observeResult: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("observeResult", observeResult) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AvatarPickerFragmentArgs =
            AvatarPickerFragmentArgs(bundle.getBoolean("observeResult", false))
    }
}
