/*
 * Forwards a clicked navigation link to the owning section adapter's scroll state owner.
 */
package app.blocks

import com.bratebex.android.vc2.model.link.VPNavigationLink

class NavigationLinkListener(val owner: SectionBlockAdapter) :
    (VPNavigationLink) -> Unit {

    override operator fun invoke(link: VPNavigationLink) {
        owner.scrollStateOwner.onNavigationLinkClicked(link)
    }
}
