package app.pageloader

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager

/**
 * Runs a fragment's loaders by id, for callbacks of type [T] (a LoaderManager.LoaderCallbacks).
 * The fragment's LoaderManager is looked up on each use, so the helper can be created before the
 * fragment is attached.
 */
class LoaderHelper<T>(private val fragment: Fragment) {

    val loaderManager: LoaderManager
        get() = LoaderManager.getInstance(fragment)

    /** Starts the loader, or reuses a running one with this id and gives it these callbacks. */
    fun initLoader(id: Int, args: Bundle?, callbacks: T) {
        loaderManager.initLoader(id, args, asCallbacks(callbacks))
    }

    /** Starts the loader anew, dropping any earlier one with this id. */
    fun restartLoader(id: Int, args: Bundle?, callbacks: T) {
        loaderManager.restartLoader(id, args, asCallbacks(callbacks))
    }

    /**
     * Gives a loader that is still running (e.g. after a configuration change) these callbacks.
     * Returns false, and starts nothing, when there is no loader with this id.
     */
    fun reconnectLoader(id: Int, callbacks: T): Boolean {
        if (loaderManager.getLoader<Any>(id) == null) return false
        loaderManager.initLoader(id, null, asCallbacks(callbacks))
        return true
    }

    fun destroyLoader(id: Int) {
        loaderManager.destroyLoader(id)
    }

    @Suppress("UNCHECKED_CAST")
    private fun asCallbacks(callbacks: T): LoaderManager.LoaderCallbacks<Any?> =
        callbacks as LoaderManager.LoaderCallbacks<Any?>
}
