/*
 * With id 0, tests whether a device's deviceId equals the held string. Any other id closes the
 * held ResourceHandle and returns Unit, ignoring value.
 */
package app.managedevices

import app.constants.DeviceUIModel
import app.io.ResourceHandle

class PredicateOrCloser(private val data: Any, private val id: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        if (id != 0) {
            (data as ResourceHandle).close()
            return Unit
        } else {
            val deviceId = data as String
            return (value as DeviceUIModel).deviceId == deviceId
        }
    }
}
