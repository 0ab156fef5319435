package skippable

import com.bratebex.android.chromecast.dto.RecapSkipButtonContent
import com.bratebex.android.chromecast.dto.SkipButtonContent

/**
 * The skippable segments of the content playing on the receiver; null where it has none.
 */
data class SkippableCollection(
    val recap: RecapSkipButtonContent?,
    val intro: SkipButtonContent?,
)
