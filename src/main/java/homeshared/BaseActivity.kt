package homeshared

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.logging2.Logger
import com.bratebex.android.R
import com.bratebex.android.features.home.HomeActivity
import com.bratebex.android.features.launcher.ErrorDialogFragment
import com.bratebex.android.features.launcher.ErrorDialogListener
import com.bratebex.android.features.loading.LoadingDialogFragment
import com.bratebex.android.features.offline.ui.OfflineDialogFragment
import com.bratebex.features.error.ErrorUiModel
import com.bratebex.network.features.login.UserInfo
import dagger.android.AndroidInjection
import errordialog.ErrorDialogFragmentArgs
import errors.ErrorType

/**
 * A TV activity whose members are injected (dagger-android) before it is created, with the
 * dialogs its screens share: the error dialog, the loading dialog and the no-connection dialog.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /** Shows the generic error dialog for [errorType]; [listener] hears of retry and dismiss. */
    fun showErrorDialog(errorType: ErrorType, listener: ErrorDialogListener?) {
        if (supportFragmentManager.findFragmentByTag(TAG_ERROR) != null) return
        val generic = ErrorUiModel.createGeneric(resources)
        val model = ErrorUiModel(generic.title, generic.message, getString(R.string.button_retry), generic.errorCode, errorType)
        ErrorDialogFragment().apply {
            arguments = ErrorDialogFragmentArgs(model, listener).toBundle()
        }.show(supportFragmentManager, TAG_ERROR)
    }

    fun showLoading() {
        if (supportFragmentManager.findFragmentByTag(TAG_LOADING) == null) {
            LoadingDialogFragment().show(supportFragmentManager, TAG_LOADING)
        }
    }

    fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(TAG_LOADING) as? LoadingDialogFragment)?.dismissAllowingStateLoss()
    }

    /** Shows the no-connection dialog, which closes itself once the device is online again. */
    fun showErrorNoInternet() {
        if (supportFragmentManager.findFragmentByTag(TAG_OFFLINE) == null) {
            OfflineDialogFragment().show(supportFragmentManager, TAG_OFFLINE)
        }
    }

    /** Shows the error dialog without a retry (nothing to load again). */
    fun showErrorNoUpdate() {
        showErrorDialog(ErrorType.GENERIC, null)
    }

    /**
     * Signs the user out and starts the home screen anew, marked as a logout so it syncs the app
     * language with the system's.
     */
    fun logout() {
        Logger.debug("logout() called")
        UserInfo.signOut()
        startActivity(
            Intent(this, HomeActivity::class.java)
                .putExtra(HomeActivity.KEY_IS_LOGGING_OUT, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    private companion object {
        const val TAG_ERROR = "error_dialog"
        const val TAG_LOADING = "loading_dialog"
        const val TAG_OFFLINE = "offline_dialog"
    }
}
