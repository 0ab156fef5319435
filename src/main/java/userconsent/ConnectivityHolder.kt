/*
 * Nullable ConnectivityManager that the jobs share to check network state.
 */
package userconsent

import android.net.ConnectivityManager

internal object ConnectivityHolder {
    var connectivityManager: ConnectivityManager? = null
}
