package libraryentry

import com.bratebex.android.features.mylibrary.MyLibraryFragment

/** Injects MyLibraryFragment's members; its Hilt_ base calls it on the first attach. */
interface MyLibraryFragmentEntryPoint {
    fun inject(fragment: MyLibraryFragment)
}
