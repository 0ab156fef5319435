/*
 * Adapts a function into an Observer that calls it on each change; equality and hashing follow the
 * wrapped function, so wrappers of one function match each other.
 */
package com.bratebex.android.vc2.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver<T>(
    private val callback: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int = callback.hashCode()
}
