/*
 * Kind 0 creates a ViewModelProvider scoped to the fragment's activity, using the fragment's
 * factory. Any other kind completes the job and returns Unit.
 */
package app.player3

import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.vc2.player.PlayerFragment
import kotlinx.coroutines.CompletableJob

class ViewModelProviderInvoker(val kind: Int, val target: Any) : () -> Any? {

    override operator fun invoke() = when(kind) {
        0 -> ViewModelProvider((target as PlayerFragment).requireActivity(), target.viewModelFactory)
        else -> {
            (target as CompletableJob).complete()
            Unit
        }
    }
}
