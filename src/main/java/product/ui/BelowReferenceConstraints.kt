/*
 * Places an element directly below the reference and centers it horizontally in the parent, with
 * its height wrapping its content.
 */
package product.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowReferenceConstraints(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(reference.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // The width prefers breakpointLarge but shrinks when the parent is narrower.
        width = Dimension.preferredValue(breakpointLarge)
        height = Dimension.wrapContent
    }
}
