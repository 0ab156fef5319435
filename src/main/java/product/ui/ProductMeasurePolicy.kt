/*
 * Measure policy that hands measuring and placing of children to a constraint-layout measurer with
 * a fixed constraint set. A fresh placeable map is made on each pass. performMeasure fills the map
 * and performLayout reads it, so the two calls must run in that order with the same map.
 */
package product.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ProductMeasurePolicy(
    private val stateA: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val stateD: MutableState<Unit>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading stateA and stateD inside measure subscribes this pass to them, so a write to
        // either state causes a remeasure.
        stateA.value
        val result = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            0b100000001
        )
        stateD.value
        return layout(result.width, result.height) {
            measurer.performLayout(this, measurables, placeables)
        }
    }
}
