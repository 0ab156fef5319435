package journey.steps

import com.bratebex.network.features.onboarding.model.Step
import com.bratebex.network.features.onboarding.model.StepStatus

/**
 * Keeps the steps of the user journey the server last reported and the screen that shows each
 * step. The current [step] is the first one still pending or in progress; none when all are done.
 */
class JourneyStepMapper {

    /** Destination id of the screen for each step id. */
    var mapping: Map<String, Int> = emptyMap()

    val stepMap: Map<String, Int>
        get() = mapping

    var steps: List<Step> = emptyList()
        private set

    var step: Step? = null
        private set

    /** Steps of the first journey load. */
    fun initialize(steps: List<Step>) = mapSteps(steps)

    /** Steps of a journey update. */
    fun applySteps(steps: List<Step>) = mapSteps(steps)

    fun mapSteps(items: List<Step>) {
        steps = items
        step = items.firstOrNull {
            it.status == StepStatus.PENDING.name || it.status == StepStatus.IN_PROGRESS.name
        }
    }
}
