/*
 * Shows the fragment's loading pulse when passed true and sets it to GONE otherwise.
 */
package app.tvgrid

import android.view.View

internal class LoadingPulseVisibilityHandler(private val fragment: RalraVikFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        fragment.loadingPulse.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
