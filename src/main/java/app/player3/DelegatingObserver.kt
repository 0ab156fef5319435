/*
 * Adapts a plain function to a LiveData Observer and passes each changed value straight to it.
 */
package app.player3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter
{
    // Equal to any observer adapter that wraps the same function.
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = function.hashCode()
    override fun onChanged(value: Any?) = function(value)
}
