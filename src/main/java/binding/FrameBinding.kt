package binding

import android.widget.ImageView
import android.widget.TextView
import com.bratebex.network.dto.VPFrame

/**
 * Fills the views of a TV details header with a feature frame (a promoted item of a feature
 * block): its title, description and cover art.
 */
interface FrameBinding {
    fun bindFrame(frame: VPFrame, titleTv: TextView, descriptionTv: TextView?, imageView: ImageView?)
}
