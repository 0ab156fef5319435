package product.ui

/**
 * Posted when a season could not be loaded: the product page shows its network problem view.
 */
class ProductFragmentFailure(private val fragment: ProductFragment) : Runnable {
    override fun run() {
        // The view may be gone when the failure arrives after onDestroyView.
        fragment.statusView?.showNetworkProblemLayout(fragment)
    }
}
