package metadata

import android.view.View
import viewholder.ContentHolder

/** The details area above the TV library grid: the selected product's title, text and image. */
class SectionMetadataHolder(container: View?) : ContentHolder(container)
