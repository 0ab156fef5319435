package product.ui

class CallbackRegistrar(
    private val fragment: ProductFragment,
) : Function1<() -> Unit, Unit> {
    override fun invoke(callback: () -> Unit) {
        // The callback runs once the fragment has storage permission.
        fragment.ensureStoragePermission(callback)
    }
}
