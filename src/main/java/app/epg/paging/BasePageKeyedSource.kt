/*
 * Base for page-keyed paging sources that exposes live loading state for network and initial
 * loads, plus a retry action for observers.
 */
package app.epg.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.tvguide.LoadingState

abstract class BasePageKeyedSource<T : Any, Y : Any> : PageKeyedDataSource<T, Y>() {

    @JvmField var retryRunnable: Runnable? = null
    @JvmField val networkState = MutableLiveData<LoadingState>()
    @JvmField val initialLoadState = MutableLiveData<LoadingState>()

    /**
     * Carries a retry action to observers as live data, separate from the plain retryRunnable
     * field.
     */
    @JvmField val retryTrigger = MutableLiveData<Runnable>()

}
