package app.onboarding

import androidx.compose.runtime.MutableState
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment

/**
 * Kind 0 returns the fragment's ViewModel factory; any other kind sets the given state to false.
 */
class ViewModelFactoryProvider(private val target: Any, private val kind: Int) : Function0<Any?> {
    /**
     * Any kind other than 0 treats target as MutableState<Boolean> and returns Unit after clearing
     * it.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as PostSignupWelcomeFragment).let { it.viewModelFactories.createFactory(it) }
        else -> { (target as MutableState<Boolean>).value = false; Unit }
    }
}
