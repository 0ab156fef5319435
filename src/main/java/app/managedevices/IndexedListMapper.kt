package app.managedevices

import app.constants.DeviceUIModel

/** Maps a list index to the key of the item at that index. */
class IndexedListMapper(
    private val transform: DeviceKeyMapper,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException for an index outside items.
     */
    override fun invoke(index: Int): Any? = transform.invoke(items[index] as DeviceUIModel)
}
