/*
 * Each touch point carries a string value: MOBILE is "android" and TV is "android-tv".
 */
package app.callback

enum class TouchPoint(val value: String) {
    MOBILE("android"),
    TV("android-tv")
}
