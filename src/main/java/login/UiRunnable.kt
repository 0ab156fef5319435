/*
 * Runnable with two uses, picked by caseId. Case 0 puts an animated vector drawable on the login
 * fragment's button image and starts it. Any other case passes the list held in second to the
 * ListUpdater's listener under the updater's key.
 */
package login

import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import app.event.ListUpdater

class UiRunnable(val caseId: Int, val first: Any, val second: Any): Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val imageView: AppCompatImageView = (first as LoginFragment).binding.loginButtonLayout
                val drawable: AnimatedVectorDrawableCompat = second as AnimatedVectorDrawableCompat
                imageView.setImageDrawable(drawable)
                drawable.start()
            }
            else -> {
                val updater: ListUpdater = first as ListUpdater

                updater.listener.onListChanged(updater.key, second as List<*>)
            }
        }
    }

}
