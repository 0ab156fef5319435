/*
 * Aligns an element's bottom edge with the reference's bottom edge and centers it horizontally in
 * the parent, so the two share a lower edge.
 */
package product.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomAlignedConstraints(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(reference.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // The width prefers breakpointLarge and shrinks to fit a narrower parent.
        width = Dimension.preferredValue(breakpointLarge)
        height = Dimension.wrapContent
    }
}
