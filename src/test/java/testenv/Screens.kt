package testenv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper until [done] holds, for about [timeoutMs] (the program answers on other
 * threads); with [clockStepMs] the program's clock moves on that much each turn, so its delays pass.
 * Gives whether [done] held: the test's own assertions say what is missing.
 */
fun idleUntil(timeoutMs: Long = 5_000, clockStepMs: Long = 0, done: () -> Boolean): Boolean {
    repeat((timeoutMs / 20).toInt()) {
        if (clockStepMs > 0) ShadowLooper.idleMainLooper(clockStepMs, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The view and all views under it. */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The texts of the text views under the view, in view order. */
fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** The composed screens under the view. */
fun composeRoots(view: View): List<ViewRootForTest> = views(view).filterIsInstance<ViewRootForTest>()

/** The first composed screen under the view. */
fun composeRoot(view: View): ViewRootForTest? = composeRoots(view).firstOrNull()

/** The data bindings of the view and the views under it. */
fun bindings(view: View): List<ViewDataBinding> = views(view).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
