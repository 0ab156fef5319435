/*
 * Application entry point that receives its initializers, preferences holder and coroutine scope
 * by injection and exposes the Hilt-provided dispatching injector to screens. onCreate publishes
 * the static instance and runs the injected initializers in a fixed order, with any others
 * appended after. It then resets the stored build code when that code is below a threshold,
 * records which app store installed the app, and can freeze Joda time to a debug value.
 * onConfigurationChanged keeps the shared orientation tracker's landscape flag in step with the
 * display.
 */
package com.bratebex.android.vc2.utility

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import app.injection.InjectingApplication
import app.init.AppInitializers
import app.init.ApplicationContextInitializer
import app.init.ApplicationScopeInitializer
import app.init.AsyncCacheInitializer
import app.init.BaseClientInitializer
import app.init.ConfigInitializer
import app.init.ConsentSdkInitializer
import app.init.DataDomeInitializer
import app.init.DownloadServiceInitializer
import app.init.LogInitializer
import app.init.PicassoInitializer
import app.init.SplitInitializer
import app.init.TrackingInitializer
import app.init.VersionInitializer
import app.viewmodel.AppInitializer
import app.logging2.AppLog
import app.orientation.OrientationTracker
import app.preferences.AppSettings
import app.preferences.CallbackHolder
import app.preferences.Preferences
import app.store.ConsumptionMode
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTimeUtils
import java.util.ArrayList
import javax.inject.Inject

class BratebexApplication : InjectingApplication(), HasAndroidInjector {
    @Inject
    lateinit var initializers: AppInitializers
    @Inject
    lateinit var generalPreferences: CallbackHolder
    @Inject
    lateinit var asyncScope: CoroutineScope

    companion object {
        @JvmField
        var instance: BratebexApplication? = null
    }

    /** Told when the user logs out (UserSession.logout). */
    fun interface LogoutListener {
        fun onLogout()
    }

    val items = ArrayList<LogoutListener>()
    /** Found by the screens that inject themselves through AndroidSupportInjection (the player, the product page). */
    override fun androidInjector(): AndroidInjector<Any> {
        // Looks up the ApplicationInjector entry point on the Hilt component and returns its
        // dispatching injector, so the lookup happens on each call.
        return EntryPoints.get(this, ApplicationInjector::class.java).androidInjector()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Refresh the landscape flag from the display's real size
        val orientationTracker = OrientationTracker.getInstance(this)
        val defaultDisplay =
            (orientationTracker.context.getSystemService("window") as WindowManager).defaultDisplay
        val point = Point()
        // getRealSize includes the areas taken by system bars. A square display counts as portrait
        // because the comparison below is strict.
        defaultDisplay.getRealSize(point)
        orientationTracker.isLandscape = point.x > point.y
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any initializer runs, so code they call can already reach the instance.
        instance = this
        val allInitializers = initializers.initializers
        AppLog.warnTagged("AppInitializers", String.format("initializers.size:[%s]", allInitializers.size))
        // Each firstOrNull below picks only the first initializer of its type. A second instance
        // of the same type falls through to the loop that appends the rest.
        val sorted: MutableList<AppInitializer> = ArrayList()

        //Order of initialization
        allInitializers.firstOrNull { it is LogInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is ApplicationContextInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is ApplicationScopeInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is VersionInitializer }?.let { sorted.add(it) }
        for (ignored in allInitializers) {
        }
        allInitializers.firstOrNull { it is AsyncCacheInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is ConfigInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is SplitInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is DataDomeInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is BaseClientInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is TrackingInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is ConsentSdkInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is PicassoInitializer }?.let { sorted.add(it) }
        allInitializers.firstOrNull { it is DownloadServiceInitializer }?.let { sorted.add(it) }
        //Take the rest of them...
        for (initializer in allInitializers) {
            // contains relies on equals, so each picked initializer is added once; e.g. injected
            // [PicassoInitializer, LogInitializer, X] becomes [LogInitializer, PicassoInitializer,
            // X].
            if (!sorted.contains(initializer)) {
                sorted.add(initializer)
            }
        }
        //Launch in order
        for (initializer in sorted) {
            AppLog.warnTagged("AppInitializers", String.format("initializing:[%s]", initializer))
            initializer.initialize(this)
        }

        val debugSettings: AppSettings = Preferences.getDebugPreferences(this)
        AppLog.info("--------------------onCreate---------------------")
        // Compares against the build code kept in generalPreferences. Only a value below 2520030
        // triggers the log and the reset.
        if (2520030 > generalPreferences.latestBuildCode) {
            AppLog.warnTagged("BratebexApplication", "App was upgraded")
            generalPreferences.resetLatestBuildCode()
        }
        val context: Context = applicationContext
        var installer: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            installer = context.getPackageManager()
                .getInstallSourceInfo(context.getPackageName())
                .getInstallingPackageName()
        } else {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName())
        }
        // The loop does not stop at a match, so when several entries share a package name the last
        // one wins. When none matches, appStoreName keeps its previous value.
        for (entry in ConsumptionMode.AppStore.values()) {
            if (entry.packageName == installer) {
                ConsumptionMode.appStoreName = entry.appStoreName
            }
        }

        if (debugSettings.isNetworkTimeOverridden) {
            // Fixes every Joda-Time clock read to the override value for the rest of the process,
            // until it is reset.
            DateTimeUtils.setCurrentMillisFixed(debugSettings.networkOverrideTime)
        }
    }

    /**
     * Injector for the application, used to inject dependencies into the application
     */
    interface ApplicationInjector : AndroidInjector<BratebexApplication?> {
        fun androidInjector(): DispatchingAndroidInjector<Any>
    }
}
