package library

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.asFlow
import com.bratebex.android.features.mylibrary.MyLibraryFragment
import com.bratebex.network.dto.VPSection

/** Loads the library of [section]. */
fun MyLibraryViewModel.loadSection(section: VPSection) = load(section)

/** Shows the library's products in [fragment]'s grid for as long as the calling scope lives. */
suspend fun MyLibraryViewModel.observeLibrary(fragment: MyLibraryFragment) {
    products.asFlow().collect { products ->
        (fragment.findGridFragment()?.adapter as? ArrayObjectAdapter)?.setItems(products, null)
    }
}
