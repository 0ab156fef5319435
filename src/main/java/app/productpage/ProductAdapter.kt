package app.productpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import api.VPApi
import app.episodes.block.AdapterContract
import app.injection.ProductDateFormatter
import app.profile5.UserSession
import app.resources.LayoutIds
import app.resources.ViewIds
import app.timeline.ProductClickListener
import app.timeline.ProductResponseCallback
import app.timeline.WatchedFragment
import com.bratebex.android.vc2.model.VPProduct
import org.joda.time.LocalDate
import java.util.Calendar

/**
 * Rows of the watched list: each product with its title, availability and progress, grouped under
 * sticky headers by the day its progress was last updated. A tap opens the product; the remove
 * button deletes the product's progress and, once the server accepts, drops the row.
 */
class ProductAdapter(private val holder: WatchedFragment.FragmentHolder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterContract {

    val items = ArrayList<VPProduct>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.watched_item, parent, false))

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position]
        val view = viewHolder.itemView
        view.findViewById<TextView>(ViewIds.watched_item_title).text = product.title
        // The formatter's "more.then.enough" means the title has no availability to show.
        val availability = ProductDateFormatter.getInstance().getAvailabilityText(product)
        view.findViewById<TextView>(ViewIds.watched_item_availability).apply {
            text = availability
            isVisible = availability != "more.then.enough"
        }
        view.findViewById<ProgressBar>(ViewIds.watched_item_progressbar).progress =
            product.productUserData.productProgressData.watchedPercentage
        view.setOnClickListener { holder.fragment.onProductSelected(product, null) }
        view.findViewById<View>(ViewIds.watched_item_remove).setOnClickListener { removeProgress(product) }
    }

    /** Nothing is sent without a delete-progress link or a logged-in user. */
    private fun removeProgress(product: VPProduct) {
        val link = product.getDeleteProgressLink() ?: return
        val userId = UserSession.instance?.userId ?: return
        val onRemoved = ProductClickListener(holder.fragment, product)
        VPApi.requestWithUserId(link.href, userId, ProductResponseCallback(onRemoved, product))
    }

    override fun createHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.watched_list_item_header_layout, parent, false))

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val calendar = Calendar.getInstance().apply { timeInMillis = updatedAt(position) }
        (holder.itemView as TextView).text = ProductDateFormatter.getInstance().formatRelativeCalendar(calendar)
    }

    /** The start of the local day of the last progress update; a product never updated gets no header (-1). */
    override fun getHeaderId(position: Int): Long {
        val updated = updatedAt(position)
        return if (updated < 0) -1 else LocalDate(updated).toDateTimeAtStartOfDay().millis
    }

    private fun updatedAt(position: Int): Long = items[position].productUserData.productProgressData.updated

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
