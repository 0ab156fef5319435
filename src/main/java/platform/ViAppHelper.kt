package platform

import android.app.Activity
import app.logging2.Logger

/**
 * The operator companion app ("Vi") some TV devices run beside the app, which the home rows keep
 * informed while shown. No such app is known to this build, so it never applies.
 */
object ViAppHelper {

    val isViAppApplicable: Boolean = false

    fun attach(activity: Activity) {
        Logger.debug("ViAppHelper", "attach ${activity.javaClass.simpleName}")
    }

    fun update(activity: Activity) {
        Logger.debug("ViAppHelper", "update ${activity.javaClass.simpleName}")
    }

    fun detach(activity: Activity) {
        Logger.debug("ViAppHelper", "detach ${activity.javaClass.simpleName}")
    }
}
