package app.timeline

import androidx.lifecycle.ViewModel
import app.content.ProductListPage
import app.pagecache.PageLoader

/**
 * Holds the [PageLoader] of the watched section and clears its listener when the [ViewModel] is cleared.
 */
class WatchedViewModel : ViewModel() {

    var loader: PageLoader<ProductListPage>? = null

    override fun onCleared() {
        // Detaches the fragment passed as listener in loadContent, so late results stop reaching
        // it.
        loader?.clearListener()
        super.onCleared()
    }
}
