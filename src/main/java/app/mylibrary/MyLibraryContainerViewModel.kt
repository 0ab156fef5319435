/*
 * Holds the library container's state, which starts as Loading, and loads a section's page data in
 * viewModelScope. GetPageDataCoroutine then sets the state to Success or Error.
 */
package app.mylibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MyLibraryContainerViewModel(val myLibraryRepository: MyLibraryRepository) : ViewModel() {
    val state = MutableStateFlow<MyLibraryState>(MyLibraryState.Loading)
    val stateView get() = state

    fun loadPageData(section: VPSection) {
        viewModelScope.launch { GetPageDataCoroutine(this@MyLibraryContainerViewModel, section).run() }
    }
}
