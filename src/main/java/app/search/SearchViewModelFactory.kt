/*
 * Builds SearchViewModel from the search link and flag manager for ViewModelProvider. create
 * accepts SearchViewModel or any supertype of it, such as ViewModel, and throws
 * IllegalArgumentException for any other class.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bratebex.network.features.login.VPLink
import featureflags.FeatureFlagManager

class SearchViewModelFactory(
    private val searchLink: VPLink,
    private val flagManager: FeatureFlagManager
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(searchLink, flagManager) as T
        }
        throw IllegalArgumentException("Class ${modelClass.name} is not supported in this factory.")
    }
}
