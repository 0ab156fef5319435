/*
 * Hides the fragment's loading view and then notifies its load-complete handler. Both the binding
 * and the handler must be non-null, or run throws.
 */
package product.ui

import android.view.View

public class HideLoaderRunnable(
    @JvmField public val fragment: ProductFragment
) : Runnable {

    public override fun run() {
        val fragment = this.fragment
        val binding = fragment.binding!!
        binding.loadingView.visibility = View.GONE
        fragment.loadCompleteHandler!!.onLoaded(fragment)
    }
}
