/*
 * Fills a RecyclerView with one row per TrackingItem. onCreateViewHolder inflates the row layout
 * and wraps its binding in a TrackingRowViewHolder. onBindViewHolder then colors all three text
 * views red for items that carry detailJson and white otherwise. It hides the numbering when empty
 * and attaches a RowClickListener only to rows whose right text is exactly ">".
 */
package app.gallavik

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.LayoutIds
import app.gallavik.databinding.ItemGallaVikMobileBinding
import app.gallavik.model.TrackingItem
import com.bratebex.gallavik.ui.mobile.GallaVikMobileActivity

class TrackingItemAdapter(
    val items: List<TrackingItem>,
    val activity: GallaVikMobileActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast succeeds because onCreateViewHolder returns only TrackingRowViewHolder
        // instances.
        val rowViewHolder = viewHolder as TrackingRowViewHolder
        val item = items[position]
        val rowBinding = rowViewHolder.binding

        //
        // Color selector, white / red.
        //
        val drawableRes = if (item.detailJson != null) {
            android.R.color.holo_red_light
        } else {
            android.R.color.white
        }

        val color = ContextCompat.getColor(rowBinding.root.context, drawableRes)

        //
        // Bindings.
        //

        // Numbering TextView
        val tvNumbering = rowBinding.tvNumbering
        val numbering = item.numbering
        tvNumbering.setText(numbering)
        // GONE rather than INVISIBLE, so an empty numbering takes no space in the row.
        tvNumbering.setVisibility(if (numbering.length > 0) View.VISIBLE else View.GONE)
        tvNumbering.setTextColor(color)

        // Content Left TextView
        val tvContentLeft = rowBinding.tvContentLeft
        tvContentLeft.setText(item.title)
        tvContentLeft.setTextColor(color)

        // Content Right TextView
        val tvContentRight = rowBinding.tvContentRight
        val rightText = item.rightText
        tvContentRight.setText(rightText)
        tvContentRight.setTextColor(color)

        if ((rightText == ">")) {
            rowBinding.root.setOnClickListener(RowClickListener(activity, item))
        } else {
            // Rows are recycled, so without clearing, a reused row would keep a previous item's
            // listener and stay clickable.
            rowBinding.root.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val v = inflater.inflate(LayoutIds.item_tracking_monitor_mobile, viewGroup, false)
        val binding = ItemGallaVikMobileBinding.bind(v)
        return TrackingRowViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
