package app.epg.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.tvguide.LoadingState

/**
 * Shared loading and retry state for page-keyed sources. Subclasses implement the loads.
 */
abstract class BasePageKeyedSource<T : Any, Y : Any> : PageKeyedDataSource<T, Y>() {

    var retryRunnable: Runnable? = null
    val networkState = MutableLiveData<LoadingState>()
    val initialLoadState = MutableLiveData<LoadingState>()

    val retryTrigger = MutableLiveData<Runnable>()

}
