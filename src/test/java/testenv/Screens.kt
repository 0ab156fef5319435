package testenv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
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

/** The texts the view and the views under it show, in screen order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The composed screens under the view. */
fun composeRoots(view: View): List<ViewRootForTest> = views(view).filterIsInstance<ViewRootForTest>()

/** The first composed screen under the view. */
fun composeRoot(view: View): ViewRootForTest? = composeRoots(view).firstOrNull()

/** The root views of the windows on screen (the activities', the dialogs' and the sheets'). */
fun windowViews(): List<View> = ReflectionHelpers.getField<List<View>>(
    ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").toList()

/** The data bindings of the view and the views under it. */
fun bindings(view: View): List<ViewDataBinding> = views(view).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }

/**
 * The semantics nodes of the composed screens under the view, each screen's root first, then the
 * nodes under each node; unmerged as composed, or [merged] as an accessibility service reads them.
 */
fun semanticsNodes(view: View, merged: Boolean = false): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return composeRoots(view).flatMap { all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The texts the composed screens under the view show. */
fun nodeTexts(view: View): List<String> =
    semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

/**
 * What the view shows, in screen order: the texts (or hints) of its visible text views, the
 * descriptions of its other views (a poster shows its title so), and the texts of its composed nodes.
 */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewRootForTest -> composedTexts(view.semanticsOwner.unmergedRootSemanticsNode) + childTexts(view)
    view is TextView -> listOf(view.text?.toString()?.takeIf { it.isNotEmpty() } ?: view.hint?.toString().orEmpty())
    else -> listOfNotNull(view.contentDescription?.toString()) + childTexts(view)
}

/** The texts of a group's children (also the views a composed screen holds). */
private fun childTexts(view: View): List<String> =
    (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownTexts(group.getChildAt(it)) } }.orEmpty()

private fun composedTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }.orEmpty() +
        node.children.flatMap { composedTexts(it) }

/**
 * Clicks the composed node labelled [label] (its text or its content description) under the view,
 * or the clickable node it sits in, once it shows.
 */
fun clickLabelled(view: View, label: String) {
    fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
        val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        val labels = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (label in labels) return here
        return node.children.firstNotNullOfOrNull { find(it, here) }
    }
    var found: SemanticsNode? = null
    check(idleUntil(10_000) { found = composeRoots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }; found != null }) { "nothing labelled $label" }
    found!!.config[SemanticsActions.OnClick].action!!.invoke()
}
