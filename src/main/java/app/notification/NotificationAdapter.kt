/*
 * Lists user notifications in a RecyclerView, using one data-bound row layout per item.
 * onCreateViewHolder inflates the row and wraps it in NotificationViewHolder, which remembers the
 * row's original background. onBindViewHolder sets the item on the binding, switches the row
 * between share styling and default styling, and attaches a NotificationClickListener for that
 * item.
 */
package app.notification

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorResources
import app.resources.LayoutIds
import app.databinding2.NotificationRowBinding
import com.bratebex.network.features.inbox.data.UserNotificationItem
import java.util.ArrayList

/**
 * items is held by reference, so changes to the list show only after the adapter is notified.
 */
@StabilityInferred(parameters = 0)
class NotificationAdapter(val items: ArrayList<UserNotificationItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates NotificationViewHolder.
        val holder = viewHolder as NotificationViewHolder
        val item = this.items[position]
        val binding = holder.binding

        binding.notification = item
        // Both branches set visibility and background, because a recycled holder may still carry
        // the styling of the item it showed before.
        if (item.type == "notification-cta-exp-share") {
            binding.detailText.visibility = View.GONE
            val root = binding.root
            val context = root.context
            val rowColor = ContextCompat.getColor(context, ColorResources.primaryColorVariant)
            binding.rowLayout.background = ColorDrawable(rowColor)
        } else {
            binding.detailText.visibility = View.VISIBLE
            binding.rowLayout.background = holder.defaultRowBackground
        }
        val root = binding.root
        root.setOnClickListener(NotificationClickListener(item, holder))
        // Applies the binding now instead of on the next frame, so the row shows the new item's
        // data before it is laid out.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: NotificationRowBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.row_notification, parent, false)
        return NotificationViewHolder(binding)
    }

    @StabilityInferred(parameters = 0)
    class NotificationViewHolder(val binding: NotificationRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured at creation, before any bind replaces it, so it is the layout's own background
         * and is used to undo share styling.
         */
        val defaultRowBackground: Drawable? = binding.rowLayout.background
    }
}
