/*
 * Declares one startup step that receives the application and may throw NameNotFoundException or
 * InterruptedException.
 */
package app.viewmodel

import android.content.pm.PackageManager
import com.bratebex.android.vc2.utility.BratebexApplication

interface AppInitializer {
    @Throws(PackageManager.NameNotFoundException::class, InterruptedException::class)
    fun initialize(application: BratebexApplication)
}
