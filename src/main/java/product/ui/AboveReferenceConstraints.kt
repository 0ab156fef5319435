/*
 * Places an element directly above the reference and centers it horizontally in the parent, with
 * its height wrapping its content.
 */
package product.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AboveReferenceConstraints(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(reference.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.wrapContent
        // The width prefers breakpointSmall but shrinks if the parent's edges leave less room.
        width = Dimension.preferredValue(breakpointSmall)
    }
}
