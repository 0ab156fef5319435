/*
 * Returns the parent fragment's ViewModelStore on each call, which lets view models be scoped to
 * the parent.
 */
package app.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentViewModelStoreProvider(private val parentProvider: ParentFragmentProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (parentProvider() as ViewModelStoreOwner).viewModelStore

    }
}
