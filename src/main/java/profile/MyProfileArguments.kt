package profile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the TV exit dialog (ExitDialogFragment): closeApp, under "closeApp",
 * exits at once instead of asking.
 */
data class MyProfileArguments(val closeApp: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("closeApp", closeApp) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyProfileArguments {
            bundle.classLoader = MyProfileArguments::class.java.classLoader
            return MyProfileArguments(bundle.getBoolean("closeApp", false))
        }
    }
}
