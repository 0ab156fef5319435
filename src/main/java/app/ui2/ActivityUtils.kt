package app.ui2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

object ActivityUtils {
    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity) {
        val view = activity.currentFocus
        view?.let { hideKeyboard(it) }
    }

    @JvmStatic
    fun isAtLeastStarted(activity: FragmentActivity?): Boolean {
        // A null activity or lifecycle gives false; STARTED and RESUMED give true.
        return activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: return false
    }

    /** False for a null activity and for one that is finishing or destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}

/** Hides the soft keyboard shown for the window that holds the view. */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
