package app.info

/**
 * The app's version, as the settings screen shows it ("25.20.3 (2520030)").
 */
interface AppInfo {
    val versionName: String
        get() = "25.20.3"

    val versionCode: Int
        get() = 2520030
}
