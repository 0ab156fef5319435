/*
 * Shows one static item as a single-row list: description text plus a button. The button's label
 * is the item's title, or a watch-now string when the title is null, and tapping it calls the
 * supplied navigation callback. Each row is made as wide as the screen minus the horizontal
 * activity margin on both sides.
 */
package app.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BlockDescriptionBinding
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources2.StringResources
import app.ui2.ThemeUtils
import com.bratebex.android.vc2.model.block.StaticItem

class SoltaDorAdapter constructor(
    val context: Context,
    private val item: StaticItem,
    private val onNavigateClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * There is always exactly one row, so bind ignores the position.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as SoltaDorViewHolder).bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view is inflated without a parent, and its width is set by hand below.
        val inflateFeatureBox = layoutInflater.inflate(
            LayoutIds.short_clips_block_layout,
            null,
            false
        )
        val viewHolder = SoltaDorViewHolder(
            BlockDescriptionBinding.bind(inflateFeatureBox),
            onNavigateClick
        )
        val layoutParams = viewHolder.binding.soltadorRoot.layoutParams
        val attrResourceIdCache = ThemeUtils.attrResourceIdCache
        val screenWidth = context.resources.displayMetrics.widthPixels
        val padding = context.resources.getDimension(DimenIds.activity_horizontal_margin)
        // For example, a 1080 px screen with a 48 px margin gives 1080 - 2 * 48 = 984 px.
        layoutParams.width = (screenWidth - 2 * padding).toInt()
        return viewHolder
    }

    class SoltaDorViewHolder constructor(
        val binding: BlockDescriptionBinding,
        private val onNavigateClick: () -> Unit
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(item: StaticItem) {
            val soltaDor = ""
            // A null description leaves the text blank.
            binding.descriptionText.text = item.description ?: soltaDor

            // The title becomes the button label, not a heading; the string resource is used only
            // when the title is null.
            val buttonLabel = item.title ?: binding.soltadorButton.context.getString(
                StringResources.watch_now
            )
            binding.soltadorButton.text = buttonLabel
            // The listener is replaced on every bind, so a recycled holder always calls the
            // callback it was built with.
            binding.soltadorButton.setOnClickListener {
                onNavigateClick.invoke()
            }
        }
    }
}
