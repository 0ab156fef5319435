package app.onboarding

import com.bratebex.android.core.database.BratebexDataBase_Impl
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment
import app.local.dao.ReminderDaoImpl

/** Kind 0 creates the fragment's saved-state ViewModel factory; any other kind creates the DAO for the database. */
class LazySupplier(private val target: Any, private val kind: Int) : Function0<Any?> {
    /**
     * Kind must match the target's type; otherwise the cast throws ClassCastException instead of
     * returning null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as PostSignupWelcomeFragment).viewModelFactories.createFactory(target)
        else -> ReminderDaoImpl(target as BratebexDataBase_Impl)
    }
}
