package app.mylibrary

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class MyLibraryContainerViewModel(val myLibraryRepository: MyLibraryRepository) : ViewModel() {
    /**
     * Loading until GetPageDataCoroutine posts Success or Error.
     */
    val state = MutableStateFlow<MyLibraryState>(MyLibraryState.Loading)
    val stateView get() = state
}
