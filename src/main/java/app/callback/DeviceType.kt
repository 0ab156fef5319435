/*
 * Two device kinds, MOBILE and TV, as plain enum constants.
 */
package app.callback

enum class DeviceType {
    MOBILE,
    TV
}
