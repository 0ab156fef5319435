/*
 * Shows navigation links as rows of buttons. submitLinks splits the links into rows, the list
 * adapter diffs those rows as whole lists, and each bound row fills its buttons. Compact mode
 * mostly uses rows of three and the other mode rows of two, with a shorter first row for some
 * counts.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NavigationLinksItemBinding
import com.bratebex.android.R
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.network.features.login.VPLink
import logintv.isTablet

internal class NavigationLinksAdapter(
    val compact: Boolean,
    val onLinkClick: (VPLink) -> Any?
) : ListAdapter<Any, RecyclerView.ViewHolder>(ListContentDiffCallback()) {

    /**
     * A null link hides the button; otherwise the button is shown, given the link title and wired
     * to a listener holding this adapter and that link.
     */
    private fun bindLinkButton(link: VPLink?, button: Button?) {
        link?.let {
            button?.setVisible()
            button?.text = link.title
            button?.setOnClickListener(LinkClickListener(this, link))
        } ?: button?.setGone()
    }

    fun submitLinks(links: List<VPLink>) {
        // Split out the menu navigation in chunks
        val chunked = when(compact) {
            true -> {
                // Examples: 4 links give 2+2, 5 give 2+3, 7 give 2+2+3 and 8 give 2+3+3. Other
                // counts fill rows of three with any remainder last, e.g. 6 give 3+3.
                when(links.size) {
                    4 -> links.chunked(2)
                    5 -> listOf(listOf(links[0], links[1])) + links.drop(2).chunked(3)
                    7 -> listOf(
                        listOf(links[0], links[1]),
                        listOf(links[2], links[3]),
                        listOf(links[4], links[5], links[6])
                    )
                    8 -> listOf(listOf(links[0], links[1])) + links.drop(2).chunked(3)
                    else -> links.chunked(3)
                }
            }
            false -> {
                when(links.size) {
                    // 3 links give 1+2 and 5 give 1+2+2; other counts give rows of two, e.g. 4
                    // give 2+2, and an empty list gives no rows.
                    3, 5 -> listOf(listOf(links[0])) +  links.drop(1).chunked(2)
                    else -> links.chunked(2)
                }
            }
        }

        this.submitList(chunked)
    }

    override fun getItemViewType(position: Int): Int = R.layout.list_item_navigation_links

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NavigationLinksViewHolder(NavigationLinksItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with ((holder as NavigationLinksViewHolder).binding) {
            val linksList = getItem(position) as List<VPLink>
            bindLinkButton(linksList.firstOrNull(), btnFirst)
            bindLinkButton(linksList.getOrNull(1), btnSecond)
            // The third button is bound only on tablets; elsewhere it keeps its inflated state, so
            // a row's third link is never bound there.
            if (root.context.isTablet())
                bindLinkButton(linksList.getOrNull(2), btnThird)
        }
    }

    internal inner class NavigationLinksViewHolder(val binding : NavigationLinksItemBinding) : RecyclerView.ViewHolder(binding.root)
}
