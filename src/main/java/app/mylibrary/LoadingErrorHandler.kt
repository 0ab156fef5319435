package app.mylibrary

import android.view.View
import app.functional.ErrorTracking
import http.content.AttributeKeys
import http.request.RequestContext

/**
 * Dual-role observer: the constructor used fixes kind, and invoke casts target to match it.
 */
class LoadingErrorHandler : (Any?) -> Unit {
    // 0 = loading indicator of MyListFragment, 1 = error reporting
    private val kind: Int
    private val target: Any

    constructor(fragment: MyListFragment) {
        kind = 0
        target = fragment
    }

    constructor(errorTracking: ErrorTracking, requestContext: RequestContext) {
        kind = 1
        target = errorTracking
    }

    override fun invoke(value: Any?) {
        if (kind == 0) {
            val isLoading = value as Boolean
            val binding = (target as MyListFragment).binding
            // true shows the progress bar; false hides it with GONE, so it takes no space.
            binding.loadingProgressbar.visibility = if (isLoading) View.VISIBLE else View.GONE
        } else {
            val throwable = value as Throwable?
            if (throwable != null) {
                (target as ErrorTracking).errorSink.report(AttributeKeys.pluginAttributeKey)
            }
        }
    }
}
