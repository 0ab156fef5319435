package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/** The dispatchers the repositories and view models run their work on. */
class AppDispatchers @Inject constructor() {
    val io: CoroutineDispatcher = Dispatchers.IO
}
