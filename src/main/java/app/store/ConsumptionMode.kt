/*
 * Keeps process-wide store settings: the app-store name, the last consumption mode and a count of
 * accepted mode sets. The first non-null value is always accepted. After that, only actual changes
 * are recorded and logged.
 */
package app.store

import app.logging2.AppLog

object ConsumptionMode {
    @JvmField
    var appStoreName = AppStore.DEFAULT.appStoreName
    @JvmField
    var consumptionMode: Boolean? = null
    @JvmField
    var modeChangeCount = 0

    @JvmStatic
    fun setConsumptionMode(consumptionMode: Boolean?) {
        if (consumptionMode == null) {
            return
        }
        // The sequence true, true, false brings the count to 2, because the repeated true is
        // skipped.
        if (modeChangeCount < 1 || ConsumptionMode.consumptionMode != consumptionMode) {
            synchronized(this) {
                modeChangeCount++
            }
            ConsumptionMode.consumptionMode = consumptionMode
            AppLog.warn("consumption mode: {$consumptionMode}", null)
        }
    }

    enum class AppStore(val packageName: String?, val appStoreName: String) {
        SAMSUNG("com.sec.android.app.samsungapps", "galaxyStore"),
        GOOGLE("com.android.vending", "googlePlay"),
        AMAZON("com.amazon.venezia", "amazonAppstore"),
        DEFAULT(null, "default")
    }
}
