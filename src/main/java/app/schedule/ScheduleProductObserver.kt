package app.schedule

import androidx.lifecycle.lifecycleScope
import bn.x1_2
import kotlinx.coroutines.launch

internal class ScheduleProductObserver(
    private val fragment: StoreSectionFragment
) : (x1_2) -> Unit {

    override fun invoke(productFlow: x1_2) {
        // Each call starts a new coroutine, which is cancelled with the fragment's lifecycle.
        fragment.lifecycleScope.launch(block = app.schedule.PopulatePageCoroutine(fragment, productFlow))
    }
}
