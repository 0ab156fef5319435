/*
 * Shows rows of navigation links as buttons, where each adapter item is a whole list of links
 * rendered as up to three buttons in one row. Rows are diffed with ListDiffCallback through an
 * unchecked cast to an item callback for link lists. Each button is shown with its link's title, a
 * calendar icon and a click listener, or hidden when its link is absent.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.material.button.MaterialButton
import com.bratebex.android.vc2.model.link.VPNavigationLink
import app.databinding2.NavigationLinksItemBinding
import app.ui2.setGone
import app.ui2.setVisible
import app.resources.ResourceIds
import logintv.isTablet
import androidx.recyclerview.widget.DiffUtil

/**
 * Displays navigation links as buttons.
 */
internal class SectionNavigationLinksAdapter(@JvmField val callbacks: NavigationLinkListener) :
    ListAdapter<List<VPNavigationLink>, ViewHolder>(
        @Suppress("UNCHECKED_CAST") (ListDiffCallback() as DiffUtil.ItemCallback<List<VPNavigationLink>>)
    ) {
    /**
     * Every row uses the same layout id, so all holders are NavigationLinksHolder and the cast in
     * onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return ResourceIds.LayoutRes.list_item_navigation_links
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NavigationLinksItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return NavigationLinksHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds the first two links, and the third one only on tablets.

        val navigationLinksHolder = holder as NavigationLinksHolder
        val links = getItem(position)
        val linkOne = links.firstOrNull()
        bindLinkButton(linkOne, navigationLinksHolder.binding.btnFirst)
        val linkTwo = links.getOrNull(1)
        bindLinkButton(linkTwo, navigationLinksHolder.binding.btnSecond)
        if (navigationLinksHolder.binding.root.context.isTablet()) {
            val linkThree = links.getOrNull(2)
            bindLinkButton(linkThree, navigationLinksHolder.binding.btnThird)
        }
    }

    /**
     * A null link hides the button with setGone; a null button makes the call do nothing. For a
     * two-link list on a tablet, btnFirst and btnSecond are shown, and getOrNull(2) yields null,
     * so btnThird is hidden.
     */
    private fun bindLinkButton(link: VPNavigationLink?, button: Button?) {
        link?.let {
            button?.apply {
                setVisible()
                text = link.title
                setOnClickListener(NavigationLinkClickListener(this@SectionNavigationLinksAdapter, link))
                // Throws ClassCastException if the layout's button is not a MaterialButton.
                val materialButton = button as MaterialButton
                materialButton.icon = ContextCompat.getDrawable(
                    materialButton.context,
                    ResourceIds.DrawableRes.ic_calendar
                )
                // The icon size reuses the schedule button width dimension, converted to pixels.
                materialButton.iconSize = materialButton.context.resources.getDimensionPixelSize(
                    ResourceIds.DimenIds.show_schedule_button_width
                )
                materialButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                materialButton.textAlignment = MaterialButton.TEXT_ALIGNMENT_CENTER
            }
            // Returning here skips the setGone call below, which runs only for a null link.
            return
        }
        button?.setGone()
    }

    inner class NavigationLinksHolder(val binding: NavigationLinksItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
