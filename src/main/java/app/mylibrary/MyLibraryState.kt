/*
 * Screen state for the library container: loading, failed, or loaded with its tabs and page.
 */
package app.mylibrary

import app.content.ListBlockPage

sealed class MyLibraryState {

    data object Error : MyLibraryState()
    data object Loading : MyLibraryState()

    data class Success(
        val tabs: ArrayList<MyLibraryContainerTab>,
        val page: ListBlockPage
    ) : MyLibraryState()
}
