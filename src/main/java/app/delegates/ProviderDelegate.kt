package app.delegates

import androidx.compose.runtime.internal.StabilityInferred
import app.genre.StateReaderProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 1)
internal class ProviderDelegate(
    private val provider: StateReaderProvider
) : ReadOnlyProperty<Any?, CoroutineScope> {

    /**
     * Reads the provider's value on every access, so nothing is cached; a value that is not a CoroutineScope
     * fails the cast here.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): CoroutineScope {
        return (provider.invoke() as Lazy<*>).value as CoroutineScope
    }
}
