package app.session

import android.app.Activity
import android.content.Context

/**
 * Base of the presenters a screen creates for its messages: the screen hands in its activity, and
 * the presenter reads texts and starts activities through it.
 */
open class BasePresenter {
    var activity: Activity? = null

    /** The activity handed in; reading it before one is set throws. */
    val context: Context
        get() = checkNotNull(activity) { "No activity set on ${javaClass.simpleName}" }
}
