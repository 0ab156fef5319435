/*
 * Shows one text block's description as the only list item. The view type is the layout id, and
 * the holder wraps the inflated TextView in a TextBlockBinding.
 */
package app.checkbox

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding2.TextBlockBinding
import com.bratebex.android.R
import com.bratebex.android.vc2.model.block.VPTextBlock

class TextBlockAdapter(val textBlock: VPTextBlock) : RecyclerView.Adapter<TextBlockAdapter.TextBlockViewHolder>() {

    /**
     * The count is fixed at 1, so binding only ever sees position 0 and ignores pos.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int {
        return R.layout.text_block_item
    }

    override fun onBindViewHolder(holder: TextBlockViewHolder, pos: Int) {
        holder.binding.textBlockDesc.text = textBlock.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): TextBlockViewHolder {
        // The view is not attached here because RecyclerView attaches it; the cast throws if the
        // layout root is not a TextView.
        val layout = (LayoutInflater.from(parent.context).inflate(R.layout.text_block_item, parent, false)
            ?: throw NullPointerException("rootView")) as TextView
        // The same TextView serves as both the root and the description view.
        val textBlockBinding = TextBlockBinding(layout,layout)
        return TextBlockViewHolder(textBlockBinding)
    }

    class TextBlockViewHolder(val binding: TextBlockBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
