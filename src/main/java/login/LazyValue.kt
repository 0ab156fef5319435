/*
 * Case 0 builds the login fragment's view-model factory from its factories. Any other case returns
 * the schedule fragment's content view; a target of the wrong type throws.
 */
package login

import androidx.fragment.app.Fragment
import app.viewmodel.ViewModelFactories
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

// Shared lazy initializer; caseId selects which fragment value is produced.
class LazyValue(val target: Fragment, val caseId: Int): Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val factory: ViewModelFactories = (target as LoginFragment).viewModelFactory
                factory.createFactory(target)
            }
            else -> {
                (target as VPScheduleFragment).binding.contentView
            }
        }
    }

}
