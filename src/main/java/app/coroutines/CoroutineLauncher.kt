package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts a coroutine in [scope] from Java, which cannot use the default arguments of
 * [CoroutineScope.launch]. Bit 1 of [defaults] stands for "no context given" (the scope's own
 * context), bit 2 for "no start given" ([CoroutineStart.DEFAULT]).
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(
        if (defaults and 1 != 0) EmptyCoroutineContext else requireNotNull(context),
        if (defaults and 2 != 0) CoroutineStart.DEFAULT else requireNotNull(start),
        block
    )
}
