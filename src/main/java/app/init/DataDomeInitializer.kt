/*
 * Prepares a DataDome SDK builder from the application, the given key and version strings,
 * DataDomeHelper's listener and the GO_BACKGROUND back behaviour, then stores it on
 * DataDomeHelper. Nothing here builds or starts it.
 */
package app.init

import app.auth.DataDomeHelper
import app.info.AppInfo
import app.viewmodel.AppInitializer
import co.datadome.sdk.DataDomeSDK
import com.bratebex.android.vc2.utility.BratebexApplication

class DataDomeInitializer(private val appInfo: AppInfo) : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        DataDomeHelper.builder = DataDomeSDK.with(
            application,
            "YOUR_DATADOME_CLIENT_KEY",
            "25.20.3",
        )
            .listener(DataDomeHelper.listener)
            .backBehaviour(DataDomeSDK.BackBehaviour.GO_BACKGROUND)
    }
}
