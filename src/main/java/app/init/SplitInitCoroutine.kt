/*
 * Starts feature flag loading for the current user. It builds a SplitFactoryBuilder from the
 * session's user id and runs FlagInitJob inside a flow that is shared in the given scope.
 */
package app.init

import featureflags.FlagInitJob
import featureflags.split.SplitFactoryBuilder
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class SplitInitCoroutine(
    private val scope: CoroutineScope,
    private val application: BratebexApplication,
    private val initializer: SplitInitializer,
) {

    suspend fun run() {
        val userData = initializer.userSession.copyUserData()
        // This is null when the session has no user data, and the builder then gets a null id.
        val userId = userData?.userIdMelleVex
        val splitFactoryBuilder = SplitFactoryBuilder(application, userId)
        // The suspending stateIn starts the flow in scope and waits for FlagInitJob's first
        // emission. The returned StateFlow is discarded, but the flow keeps running in scope.
        flow { FlagInitJob(splitFactoryBuilder, null).start(this) }.stateIn(scope)
    }
}
