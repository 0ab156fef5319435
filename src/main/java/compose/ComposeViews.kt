package compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * A fragment's root view that shows [content]; the composition lives as long as the lifecycle of
 * the view tree it is attached to (the fragment's view), not just until the view is detached.
 */
fun composeView(fragment: Fragment, content: @Composable () -> Unit): ComposeView =
    ComposeView(fragment.requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }
