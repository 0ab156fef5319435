/*
 * Groups the DeviceType enum, Mobile or TV, with related shared values.
 */
package app.tracking3

object DeviceTypes {
    val defaultCount: Int = 0

    private val deviceTypeList: MutableList<DeviceType> = ArrayList()

    enum class DeviceType {
        Mobile,
        TV
    }
}
