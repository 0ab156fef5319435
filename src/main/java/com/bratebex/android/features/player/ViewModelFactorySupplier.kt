/*
 * Picks a view-model factory on each call: the lazily resolved owner's default factory if the
 * owner provides one, otherwise the fragment's own default factory.
 */
package com.bratebex.android.features.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
