package programs

import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.network.Links
import com.bratebex.network.dto.Epg
import com.bratebex.network.dto.VPContent
import com.bratebex.network.dto.VPImages
import com.bratebex.network.dto.VPProduct
import javax.inject.Inject

/**
 * Makes a playable product of a TV guide program: a TV event with the program's title, synopsis,
 * thumbnail, broadcast times, system data and stream link.
 */
class ProductMapper @Inject constructor() {

    fun toProduct(program: PlayableProgram): VPProduct =
        VPProduct(
            null,
            VPProduct.ProductType.TV_EVENT,
            null,
            VPContent(
                images = VPImages(landscapeImage = program.thumbnailImage),
                title = program.title,
                synopsis = program.synopsis,
            ),
            null,
            Epg(program.startTime, program.endTime),
            program.system,
            Links(streamLink = program.templatedStream),
            null,
            null,
            program.getPosition(),
            null,
        )

    companion object {
        // No shared mapper exists and a mapper keeps nothing per profile, so there is nothing to drop.
        fun resetInstance(instance: ProductMapper?) {
        }
    }
}
