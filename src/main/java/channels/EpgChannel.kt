package channels

import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.network.dto.VPImage

/**
 * One channel row of the TV guide: the channel's name and logo (as shown normally, focused and
 * selected) and its programs.
 */
data class EpgChannel(
    val guid: String?,
    val title: String?,
    val image: VPImage?,
    val focusedImage: VPImage?,
    val selectedImage: VPImage?,
    val programs: List<PlayableProgram>?,
)
