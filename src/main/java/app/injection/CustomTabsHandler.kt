package app.injection

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.logging2.AppLog
import app.resources.ColorResources

/**
 * Common class for handling Chrome Custom Tabs actions.
 */
object CustomTabsHandler {
  @JvmStatic
  fun
  openCustomTab(
context: Context,
url: String
) {
    // The full URL is written to the log at warning level on every call.
    AppLog.warnTagged(tag = "VPCustomTabsHandler", message = "Opening custom tab for URL: $url")

    // Create an intent builder. Color background.
    val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(ContextCompat.getColor(context, ColorResources.colorPrimary))

    // show the page title in the toolbar
    builder.setShowTitle(true)

    val customTabsIntent: CustomTabsIntent = builder.build()
    // Uri.parse does not validate the string. Failure only shows up here when no installed app can
    // handle the intent; it is logged and the caller is not told.
    try {
      // launch our custom tab!
      customTabsIntent.launchUrl(context, Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
      AppLog.logThrowable(throwable = Throwable(message = "No context found to handle intent URI: $url"))
    }
  }
}
