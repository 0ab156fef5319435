package coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that repositories switch to for their network and disk work, injected so that
 * they can be replaced.
 */
open class DispatcherProvider @Inject constructor() {
    /** For blocking network and disk calls. */
    open val io: CoroutineDispatcher
        get() = Dispatchers.IO

    /** The dispatcher a repository runs its data source calls on: the I/O one. */
    open val dispatcher: CoroutineDispatcher
        get() = io
}
