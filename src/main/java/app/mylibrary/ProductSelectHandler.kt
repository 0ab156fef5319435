/*
 * Starts the view model's next-page load on the IO dispatcher when a product is selected, skipping
 * it while isLoadingNextPage is set; the flag is set before launching.
 */
package app.mylibrary

import androidx.lifecycle.viewModelScope
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductSelectHandler(
    private val fragment: MyListFragment,
) : (VPProduct) -> Unit {

    override fun invoke(it: VPProduct) {
        with(fragment.getViewModel()) {
            if (!isLoadingNextPage.get()) {
                isLoadingNextPage.set(true)
                viewModelScope.launch(Dispatchers.IO) { LoadNextPageCoroutine(this@with).run() }
            }
        }
    }
}
