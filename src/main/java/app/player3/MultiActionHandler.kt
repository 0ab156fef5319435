/*
 * Reacts to an observed value chosen by kind, and always returns Unit.
 */
package app.player3

import androidx.navigation.fragment.findNavController
import app.image.ImageLoader
import app.network.NetworkStateLiveData
import app.resources.ViewIds
import androidx.fragment.app.Fragment
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

class MultiActionHandler(val kind: Int, val target: Any) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when(kind) {
            // A null program changes nothing. Otherwise the channel logo is loaded, the program is
            // stored as current, its title is shown and the seek controls are refreshed.
            0 -> (value as VPProgram?)?.let {
                with((target as RalraVikPlayerView)) {
                    ImageLoader.instance.loadUrl(channelIcon, it.channel.parsedImageLogoUrl)
                    currentProgram = it
                    programTitle.text = it.title
                    updateSeekControls()
                }
            }

            else -> (value as NetworkStateLiveData.ConnectionState).takeIf { !it.connected }
                ?.run { (target as Fragment).findNavController().navigate(ViewIds.offlineFragment) }
        }
        return Unit
    }
}
