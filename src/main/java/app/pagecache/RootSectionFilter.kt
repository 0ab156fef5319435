package app.pagecache

import com.bratebex.networkV2.api.dto.page.base.VPSection

/**
 *  Matches the root section, so that it can be removed from the sections shown to a child profile.
 */
internal class RootSectionFilter : Function1<VPSection, Boolean> {
    /**
     * True only when the id is exactly "root". The match is case-sensitive.
     */
    override fun invoke(section: VPSection): Boolean {
        return section.id == "root"
    }
}
