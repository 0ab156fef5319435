package app.delegates

import androidx.compose.runtime.internal.StabilityInferred
import app.genre.StateReaderProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ym.i0_2

@StabilityInferred(parameters = 1)
internal class ProviderDelegate(
    private val provider: StateReaderProvider
) : ReadOnlyProperty<Any?, i0_2> {

    /**
     * Reads the provider's value on every access, so nothing is cached; a value that is not i0_2
     * fails the cast here.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): i0_2 {
        return provider.invoke().value as i0_2
    }
}
