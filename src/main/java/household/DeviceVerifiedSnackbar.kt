package household

import android.content.Context
import android.view.View
import com.bratebex.android.R
import com.google.android.material.snackbar.Snackbar

/**
 * Tells the user, in a long snackbar on the given view, that this device has been verified.
 */
fun showDeviceVerifiedSnackbar(context: Context, view: View) {
    Snackbar.make(view, context.getString(R.string.device_verified_message), Snackbar.LENGTH_LONG).show()
}
