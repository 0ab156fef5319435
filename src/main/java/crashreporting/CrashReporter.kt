package crashreporting

import app.logging2.Logger

/**
 * Keys that describe the app's state for crash reports (the last screen reached, say). The crash
 * reporting service (Firebase Crashlytics) is not part of this build, so the keys are kept here
 * and written to the log.
 */
class CrashReporter private constructor() {

    private val keys = LinkedHashMap<String, String>()

    /** The value last set for each key. */
    val customKeys: Map<String, String> get() = keys

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
        Logger.debugTagged("CrashReporter", "$key = $value")
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
