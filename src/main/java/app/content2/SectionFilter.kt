package app.content2

import com.bratebex.network.dto.VPSection

// Matches sections that have no type.
class SectionFilter : (VPSection) -> Boolean {
	/**
	 * A section with any non-null type, even an empty string, does not match.
	 */
	override fun invoke(section: VPSection): Boolean = section.type == null
}
