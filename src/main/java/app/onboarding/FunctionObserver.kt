/*
 * Wraps a TitlesOrRewardsHandler as a LiveData Observer. Equality and hashing follow the wrapped
 * handler, so two wrappers around the same handler count as one observer.
 */
package app.onboarding

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementation of Observer that delegates to a Function1 and exposes function for comparison.
 */
class FunctionObserver(
    private val function: TitlesOrRewardsHandler
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only another observer that is also a FunctionAdapter can be equal, and its delegate is
        // compared with the wrapped handler.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
