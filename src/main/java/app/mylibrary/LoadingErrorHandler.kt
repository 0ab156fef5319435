package app.mylibrary

import android.view.View

/**
 * Observer of the loading state: shows the fragment's progress bar while a page loads.
 */
class LoadingErrorHandler : (Any?) -> Unit {
    // 0 = loading indicator of MyListFragment
    private val kind: Int
    private val target: Any

    constructor(fragment: MyListFragment) {
        kind = 0
        target = fragment
    }

    override fun invoke(value: Any?) {
        if (kind == 0) {
            val isLoading = value as Boolean
            val binding = (target as MyListFragment).binding
            // true shows the progress bar; false hides it with GONE, so it takes no space.
            binding.loadingProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
