/*
 * Carries ErrorDialogFragment's arguments through a Bundle. toBundle writes both values under
 * fixed keys and fromBundle reads them back, so the key strings in the two methods must match.
 */
package errordialog

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.android.features.launcher.ErrorDialogListener
import com.bratebex.features.error.ErrorUiModel

/**
 * Navigation arguments of ErrorDialogFragment: the error to show, under "errorUiModel", and an
 * optional listener, under "listener".
 */
data class ErrorDialogFragmentArgs(
    val errorUiModel: ErrorUiModel,
    val listener: ErrorDialogListener? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("errorUiModel", errorUiModel)
        putParcelable("listener", listener)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorDialogFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the app's own Parcelable classes.
            bundle.classLoader = ErrorDialogFragmentArgs::class.java.classLoader
            // A missing errorUiModel fails with IllegalArgumentException, while a missing listener
            // simply reads back as null.
            val errorUiModel = bundle.getParcelable<ErrorUiModel>("errorUiModel")
                ?: throw IllegalArgumentException("Required argument \"errorUiModel\" is missing")
            return ErrorDialogFragmentArgs(errorUiModel, bundle.getParcelable("listener"))
        }
    }
}
