package app.consent

/** Which app the consent setup runs in: the mobile app or the TV app (they use other consent ids). */
enum class AppType {
    MOBILE,
    TV,
}
