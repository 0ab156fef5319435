package app.timeline

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import app.connectivity.NetworkChecker
import app.connectivity.NetworkFlowCollector
import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

/**
 * Value producers selected by [id]: 0 reads the section argument of a [WatchedFragment],
 * 1 shares the network state flow of a [NetworkChecker], any other id returns the size of the
 * list held by a [MutableState].
 */
class AddProfileContentLambda(val target: Any, val id: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts target; a mismatched id and target throws ClassCastException.
        return when (id) {
            // Throws if the fragment has no arguments; yields null when the key is absent.
            0 -> (target as WatchedFragment).requireArguments()
                .getParcelable<VPSection>("com.vp.section.extra")
            1 -> {
                val checker = target as NetworkChecker
                val context = checker.context
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Repeated states are dropped; sharing runs only while collected and replays the
                // latest state to new collectors.
                callbackFlow<Boolean> { with(NetworkFlowCollector(manager, context)) { collect() } }
                    .distinctUntilChanged()
                    .shareIn(checker.scope, SharingStarted.WhileSubscribed(), 1)
            }
            else -> (target as MutableState<List<*>>).value.size
        }
    }
}
