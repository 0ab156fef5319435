/*
 * Bundles the class-keyed assisted factories and the plain providers that AssistedViewModelFactory
 * searches.
 */
package app.viewmodel

import androidx.savedstate.SavedStateRegistryOwner
import app.util2.ViewModelFactory
import com.google.common.collect.ImmutableMap
import androidx.lifecycle.ViewModel
import javax.inject.Provider

class ViewModelFactories constructor(
    val assistedFactories: ImmutableMap<Class<*>, ViewModelFactory<*>>,
    val viewModelProviders: ImmutableMap<Class<*>, Provider<ViewModel>>,
) {
    /**
     * Each call builds a new factory bound to the given owner, and every such factory shares this
     * holder's maps.
     */
    fun createFactory(owner: SavedStateRegistryOwner, ): AssistedViewModelFactory {
        return AssistedViewModelFactory(owner, this)
    }
}
