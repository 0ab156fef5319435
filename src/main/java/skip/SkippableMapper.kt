package skip

import com.bratebex.android.chromecast.dto.RecapSkipButtonContent
import com.bratebex.android.chromecast.dto.SkipButtonContent
import skippable.SkippableCollection

/**
 * Builds the collection from the segments the receiver reports and hands it to [update] only when
 * it differs from [current].
 */
fun fromApi(
    current: SkippableCollection,
    recap: () -> RecapSkipButtonContent?,
    intro: () -> SkipButtonContent?,
    update: (SkippableCollection) -> Unit,
) {
    val collection = SkippableCollection(recap(), intro())
    if (collection != current) {
        update(collection)
    }
}
