package providers

/** A TV screen that hands out a reference to its item. */
interface ItemProvider {
    fun provide(): ItemRef<*>
}
