package app.ui2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

fun hideKeyboard(activity: FragmentActivity) {
    val view = activity.currentFocus
    view?.let { hideKeyboard(it) }
}

fun isAtLeastStarted(activity: FragmentActivity?): Boolean {
    // A null activity or lifecycle gives false; STARTED and RESUMED give true.
    return activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: return false
}
