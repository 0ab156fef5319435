package deeplink

/**
 * The tracking parameters added to links that start playback from outside the app: the medium
 * (utm_medium, "google-assistant" when the assistant started it) and the source (utm_source).
 */
object DeepLinkTracking {
    const val MEDIUM = "utm_medium"
    const val SOURCE = "utm_source"
    const val SOURCE_ANDROID_TV = "android-tv"

    override fun toString(): String = "[$MEDIUM, $SOURCE=$SOURCE_ANDROID_TV]"
}
