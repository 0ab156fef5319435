/*
 * Maps a list position to the selector's result, casting that item to DeviceUIModel.
 */
package app.managedevices

import app.constants.DeviceUIModel

class IndexedMapperLambda(
    private val mapper: DeviceItemSelector,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper.invoke(items[index] as DeviceUIModel)
}
