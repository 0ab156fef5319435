/*
 * Ties an episode row's live state to whether its view is attached to a window. On attach, it
 * binds the holder's download state flow to the row and starts a coroutine in the owner's
 * lifecycle scope that collects product updates into the row's progress value. On detach, it
 * unbinds the flow and cancels that coroutine. It reads the downloadJob and featureItem that
 * onBindViewHolder sets, so binding must come before attach.
 */
package app.episodes.block

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.resources.BR
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class EpisodeAttachListener(private val viewHolder: EpisodesBlockAdapter.EpisodeViewHolder) :
        View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        val job = viewHolder.downloadJob
        viewHolder.binding.contentSource = job

        val product = viewHolder.binding.featureItem
        // The state flow is seeded with the bound product, so the collector runs once straight
        // away; progressCallback may then push newer products into it.
        val callback = MutableStateFlow(product?.product)
        // This is null when there is no lifecycle owner, and then nothing is collected; cancelling
        // this job also cancels the inner launch.
        viewHolder.progressJob = viewHolder.lifecycleOwner?.lifecycleScope?.launch {
            launch {
                viewHolder.progressCallback?.invoke(callback)
            }
            callback.collect(ProgressFlowCollector(viewHolder))
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        viewHolder.binding.contentSource = null

        viewHolder.progressJob?.cancel()
    }

    class ProgressFlowCollector<T>(val holder: EpisodesBlockAdapter.EpisodeViewHolder) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val vpProduct = value as VPProduct?
            val model = holder.binding.featureItem
            model?.let {
                // Missing progress data at any level gives 0; for example, 40 percent watched sets
                // buttonMode to 40.
                it.buttonMode = vpProduct?.productUserData?.productProgressData?.watchedPercentage ?: 0
                it.notifyChange(BR.buttonMode)
            }
        }
    }
}
