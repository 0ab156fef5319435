/*
 * Creates ViewModels that receive a SavedStateHandle, trying the assisted factories first and then
 * the plain providers, both looked up in the shared ViewModelFactories holder. A Fragment owner's
 * arguments become the handle's default values; other owners supply none.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class AssistedViewModelFactory constructor(
    owner: SavedStateRegistryOwner,
    val factoryHolder: ViewModelFactories
) : AbstractSavedStateViewModelFactory(owner, (owner as? Fragment)?.arguments) {

    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Looks up the exact class first, then the first entry whose key is a subclass of
        // modelClass, in the map's iteration order.
        val handleViewModel = factoryHolder.assistedFactories[modelClass] ?: factoryHolder.assistedFactories.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value
        val viewModel = handleViewModel?.create(handle)
        if (viewModel == null) {
            // Fall back to plain providers when no assisted factory produced a model
            val creator = factoryHolder.viewModelProviders[modelClass]
                ?: factoryHolder.viewModelProviders.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            // Reached also when an assisted factory returned null. No match in either map, or a
            // provider returning null, ends in IllegalArgumentException.
            val model = creator?.get() as ViewModel?
                ?: throw IllegalArgumentException("Unknown model class $modelClass")
            @Suppress("UNCHECKED_CAST")
            return model as T
        }

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
