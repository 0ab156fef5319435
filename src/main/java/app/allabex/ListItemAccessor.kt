package app.allabex

private class ListItemAccessor(
    private val items: List<AllaBexFrameUiModel>
) : (Int) -> Any? {
    /**
     * Returns null for every index, so all items share one content type.
     */
    override fun invoke(index: Int): Any? {
        // No content type is assigned; the item is only looked up
        items[index]
        return null
    }
}
