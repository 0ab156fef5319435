package app.checkbox

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * The promo video's volume toggle in the mosaic grid: checked turns the sound on, unchecked mutes.
 * isChecked already reflects the click when this runs.
 */
class VolumeToggleClickListener(
    private val checkBox: AppCompatCheckBox,
    private val adapter: VPMosaicGridLiteAdapter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (checkBox.isChecked) {
            adapter.playerController.unmute()
        } else {
            adapter.playerController.mute()
        }
    }
}
