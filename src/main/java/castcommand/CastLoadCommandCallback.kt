package castcommand

import app.logging2.Logger
import com.bratebex.network.Link
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.tv.media.MediaLoadCommandCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * A Cast sender's LOAD request: the product page the sender plays (the media's entity, its deep
 * link) and the sender's profile (custom data "profileId"), handed to [onLoad].
 */
class CastLoadCommandCallback(
    private val onLoad: (link: Link, profileId: String) -> Unit,
) : MediaLoadCommandCallback() {

    override fun onLoad(senderId: String?, loadRequestData: MediaLoadRequestData): Task<MediaLoadRequestData> {
        val entity = loadRequestData.mediaInfo?.entity
        val profileId = loadRequestData.customData?.optString("profileId").orEmpty()
        Logger.debugTagged("BratebexCastConnect", "onLoad() from [$senderId]: entity:[$entity], profileId:[$profileId]")
        if (entity.isNullOrEmpty()) {
            return Tasks.forException(IllegalArgumentException("LOAD request without an entity"))
        }
        onLoad(Link(entity), profileId)
        return Tasks.forResult(loadRequestData)
    }
}
