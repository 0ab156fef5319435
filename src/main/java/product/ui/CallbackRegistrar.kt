package product.ui

class CallbackRegistrar(
    private val fragment: ProductFragment,
) : Function1<() -> Unit, Unit> {
    override fun invoke(callback: () -> Unit) {
        // The callback is forwarded to the fragment.
        fragment.registerCallback(callback)
    }
}
