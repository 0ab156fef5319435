package welcome

import app.page.PageMetadata

class LinkResultHandler(
    private val fragment: VPWelcomeFragment
) : (PageMetadata?) -> Unit {
    /**
     * Login takes priority over signup. A null link is dropped for login, but signup still
     * proceeds with null values.
     */
    override fun invoke(link: PageMetadata?) {
        // Finish the click that was made while the links were still loading
        if (fragment.isLinkPending) {
            link?.let { fragment.callback.onNavigate(it) }
        } else if (fragment.isConsumptionPending) {
            fragment.proceedWithLink(
                link?.geoLocation?.href,
                link?.consumptionMode,
            )
        }
    }
}
