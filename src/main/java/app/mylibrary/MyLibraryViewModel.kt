/*
 * Holds one product list block as LiveData, together with a loading indicator and an atomic flag.
 * LoadNextPageCoroutine clears that flag after fetching more products.
 */
package app.mylibrary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bratebex.android.vc2.model.block.VPListBlock
import java.util.concurrent.atomic.AtomicBoolean

class MyLibraryViewModel(val myLibraryRepository: MyLibraryRepository) : ViewModel() {
    val pageData: MutableLiveData<VPListBlock?> = MutableLiveData()
    val pageDataView get() = pageData

    val isLoadingNextPage = AtomicBoolean(false)

    val loadingState = MutableLiveData(false)
    val loadingStateView get() = loadingState


}
