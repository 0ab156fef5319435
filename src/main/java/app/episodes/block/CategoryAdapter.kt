/*
 * Backs a RecyclerView list of categories with group headers, where each row is either a VOD row,
 * which opens its category, or a selectable row with an animated checkmark. Headers come from the
 * group of each row's category, and getHeaderId groups rows by group position. All selectable rows
 * share one selection in selectedCategory, compared with equals. Clicking a selectable row selects
 * it and rebinds the list. If the clicked row is the one at clearFiltersPosition, the fragment
 * reloads events; otherwise the fragment filters its event model, collapses its pulldown,
 * refreshes, and tracks the filter under the category title.
 */
package app.episodes.block

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.executor.TrackingFacade
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment
import com.bratebex.android.vc2.model.VPCategory

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, AdapterContract {
    /**
     * Holds the caller's list itself, not a copy, so index lookups and getItemCount reflect
     * whatever that list holds at the time of the call.
     */
    var categories: MutableList<VPCategory>
    val clearFiltersPosition: Int
    /**
     * Taken once at construction, so it keeps pointing at the original entry even if the list
     * changes later.
     */
    val clearFiltersCategory: VPCategory
    val clickListener: VPScheduleFragment
    /**
     * Rows show the checked drawable when their category equals this value.
     */
    var selectedCategory: VPCategory
    val context: Context

    constructor(
        context: Context,
        categories: ArrayList<VPCategory>,
        selectedCategory: VPCategory,
        clearFiltersPosition: Int,
        listener: VPScheduleFragment
    ) : super() {
        this.context = context
        this.categories = categories
        this.selectedCategory = selectedCategory
        clickListener = listener
        this.clearFiltersPosition = clearFiltersPosition
        // clearFiltersPosition must be a valid index into categories here, otherwise construction
        // throws.
        this.clearFiltersCategory = categories[clearFiltersPosition]
    }

    fun getCategory(position: Int): VPCategory {
        return categories[position]
    }

    override fun createHeaderViewHolder(recyclerView: RecyclerView): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val v: View = LayoutInflater.from(recyclerView.context)
            .inflate(
                LayoutIds
                    .selectable_list_header_sport_layout, recyclerView, false
            )
        holder = HeaderViewHolder(v)
        return holder
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hh = holder.itemView as TextView
        // A category without a group gives the header null text.
        hh.text = getCategory(position).group?.title
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder depends on these values: 1 selects the VOD layout, and any other
        // value selects the selectable layout.
        return if (getCategory(position).isTypeVod()) 1 else 0
    }

    /**
     * All rows without a group share header id -1. Rows with the same group position share one
     * header.
     */
    override fun getHeaderId(position: Int): Long {
        val category = getCategory(position)
        return if (category.hasGroup()) category.group!!.position.toLong() else -1L
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is VodViewHolder) {
            viewHolder.titleView.text = getCategory(i).title
            viewHolder.itemLayout.setOnClickListener {
                // The position is read when the click happens, so the category opened is whatever
                // currently sits at the row, not the one bound earlier.
                val categoryItem: VPCategory = categories[viewHolder.adapterPosition]
                clickListener.openCategory(categoryItem)
            }
        } else if (viewHolder is CategoryViewHolder) {
            val categoryItem: VPCategory = getCategory(viewHolder.adapterPosition)
            viewHolder.titleView.text = categoryItem.title
            // Example: if selectedCategory equals categories[3], row 3 gets the checked animation
            // and every other row gets the unchecked one. The animation restarts on every bind.
            val checkable: AnimatedVectorDrawableCompat? = if (selectedCategory == categoryItem) {
                viewHolder.checkedDrawable
            } else {
                viewHolder.uncheckedDrawable
            }
            viewHolder.checkmarkView.setImageDrawable(checkable)
            checkable?.start()
            viewHolder.itemLayout.setOnClickListener {
                val i: Int = viewHolder.adapterPosition
                // NO_POSITION means the row is no longer in the adapter's data, so the click is
                // ignored.
                if (i == RecyclerView.NO_POSITION) return@setOnClickListener
                val categoriesCount: Int = categories.size
                if (clearFiltersPosition > -1 && clearFiltersPosition < categoriesCount) {
                    selectedCategory = categories[clearFiltersPosition]
                }
                // This only schedules a rebind, so the rows are redrawn after selectedCategory is
                // set to the clicked category on the next line.
                notifyDataSetChanged()
                selectedCategory = categories[i]
                // The clicked row shows its checked animation right away instead of waiting for
                // the scheduled rebind.
                val checkable: AnimatedVectorDrawableCompat? = viewHolder.checkedDrawable
                viewHolder.checkmarkView.setImageDrawable(checkable)
                checkable?.start()
                // The clear-filters row reloads events instead of applying a filter.
                if (i == clearFiltersPosition) {
                    clickListener.reloadEvents()
                } else {
                    val sectionId: String? = selectedCategory.title
                    clickListener.getEventModel().setFilter(selectedCategory)
                    clickListener.pulldownLayout?.collapse(clickListener.pulldownAnimator)
                    clickListener.refreshContent()
                    // The title is read before the fragment calls run, so it is the title of the
                    // category just selected.
                    TrackingFacade.trackFilterContent(sectionId, clickListener.buildTrackingBlock())
                    val newCount: Int = categories.size
                    if (clearFiltersPosition > -1 && clearFiltersPosition < newCount) {
                        // Because i differs from clearFiltersPosition here, this only fires when
                        // another row holds a category equal to clearFiltersCategory.
                        if (selectedCategory == clearFiltersCategory) {
                            notifyItemChanged(clearFiltersPosition)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == 1) {
            val v: View = LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.sport_category_vod_item, viewGroup, false)
            VodViewHolder(v)
        } else {
            val v: View = LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.selectable_list_sport_item, viewGroup, false)
            val viewHolder: CategoryViewHolder = CategoryViewHolder(v)
            viewHolder.itemLayout = v.findViewById(ViewIds.selectable_item_layout)
            viewHolder.titleView = v.findViewById<TextView>(ViewIds.selectable_item_title)
            viewHolder.checkmarkView = v.findViewById(ViewIds.selectable_item_checkmark)
            // Each holder gets its own drawable instances, so animations on different rows do not
            // share state. The fields are nullable because create can return null, which the
            // ?.start() calls allow for.
            viewHolder.checkedDrawable =
                AnimatedVectorDrawableCompat.create(context, DrawableIds.vector_animation_check_black)
            viewHolder.uncheckedDrawable =
                AnimatedVectorDrawableCompat.create(context, DrawableIds.vector_animation_uncheck_black)
            viewHolder
        }
    }

    /**
     * The lateinit fields are filled by onCreateViewHolder right after construction. Reading them
     * before that throws.
     */
    class CategoryViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        lateinit var itemLayout: View
        lateinit var titleView: TextView
        lateinit var checkmarkView: AppCompatImageView
        var checkedDrawable: AnimatedVectorDrawableCompat? = null
        var uncheckedDrawable: AnimatedVectorDrawableCompat? = null
    }

    class VodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: View
        val titleView: TextView

        init {
            itemLayout = itemView.findViewById(ViewIds.sport_category_vod_item_layout)
            titleView = itemView.findViewById<TextView>(ViewIds.sport_category_vod_item_name)
        }
    }

    /**
     * The inflated header layout must be a TextView itself, because bindHeaderViewHolder casts
     * itemView to TextView.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
