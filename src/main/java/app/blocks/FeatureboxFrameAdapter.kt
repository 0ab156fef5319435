/*
 * Binds each frame page of a featurebox block to a data-bound shaped image, taking the item count
 * and view type from FeatureboxAdapter. On tablets each item's width comes from the host
 * activity's offset metrics. Image work is deferred by posting a task to the image view, and taps
 * go to a FrameOpenClickListener.
 */
package app.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ShapeableImageBinding
import app.pageloader.OffsetMetricsProvider
import com.bratebex.android.R
import app.schedule.SectionFragment
import app.util2.getActivity
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import logintv.isTablet

class FeatureboxFrameAdapter(context: Context, block: VPFeatureboxBlock, navigator: SectionFragment?)
        : FeatureboxAdapter<FeatureboxFrameAdapter.FrameViewHolder>(context, block, navigator) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ShapeableImageBinding = DataBindingUtil.inflate(inflater, R.layout.theme_featurebox_product_imageview, parent, false)
        return FrameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        val binding = holder.binding

        if (binding.root.context.isTablet()) {
            // On tablets the frame width comes from the hosting activity's offset metrics
            val screenWidth = (binding.root.context?.getActivity()
                    ?.let { it as? OffsetMetricsProvider }?.metrics?.computeOffset(6) ?: 0)

            // If the context has no activity, or the activity is not an OffsetMetricsProvider, the
            // width falls back to 0; on phones the inflated width is kept.
            binding.root.layoutParams.width = screenWidth
        }

        val frame = block.framePages[position]
        with (binding.image) {
            // Posting puts the task on the image view's message queue, so it runs after this bind
            // returns.
            post(DeferredTask(0, frame, this))
            contentDescription = frame.frame.description
        }
        binding.root.setOnClickListener(FrameOpenClickListener(this, frame))
    }

    class FrameViewHolder(val binding: ShapeableImageBinding) : RecyclerView.ViewHolder(binding.root)
}
