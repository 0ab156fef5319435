/*
 * Handles the result of a screen opened from the list: on RESULT_OK carrying a
 * "remove_from_mylist" product id, it removes the matching product from the view model's page data
 * and then posts a value to pageData.
 */
package app.mylibrary

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class RemovedProductResultCallback(
    private val fragment: MyListFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val productIdToRemove = result.data?.getStringExtra("remove_from_mylist")
            if (productIdToRemove != null) {
                val listBlock = fragment.blockLazy.value
                // Only the starred list drops a product that was removed on the opened screen
                if (listBlock?.type == "starred") {
                    with(fragment.getViewModel()) {
                        val myListPage = pageData.value
                        val productToRemove = myListPage?.products?.find { it.productId == productIdToRemove }
                        // Subtracting listOfNotNull leaves the products unchanged when no product
                        // matches the id.
                        myListPage?.products = myListPage.products - listOfNotNull(productToRemove)

                        pageData.postValue(pageDataView.value)
                    }
                }
            }
        }
    }
}
