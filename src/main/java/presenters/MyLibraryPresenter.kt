package presenters

import com.bratebex.android.features.mylibrary.MyLibraryFragment
import metadata.SectionMetadataHolder
import presentation.ContentPresenter

/** Shows the product selected in the TV library grid in the details area above it. */
class MyLibraryPresenter(
    fragment: MyLibraryFragment,
    metadataHolder: SectionMetadataHolder,
) : ContentPresenter(fragment, fragment, metadataHolder)
