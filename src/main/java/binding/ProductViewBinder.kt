package binding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.network.dto.VPProduct

/**
 * Fills the views of a TV product card or details header with a product: its title, synopsis,
 * progress, image, metadata line, sport commentator and location, new-episode badge and the list
 * of its episodes. The TV screens pass these calls on to [DefaultProductViewBinder].
 */
interface ProductViewBinder {
    fun bindTitle(product: VPProduct, titleTv: TextView)
    fun bindDescription(product: VPProduct, descriptionTv: TextView, expanded: Boolean)
    fun bindProgress(product: VPProduct, progressBar: ProgressBar, textProgress: TextView)
    fun bindImage(product: VPProduct, imageView: ImageView)
    fun bindMetadata(
        product: VPProduct,
        timeTv: TextView,
        subtitleTv: TextView,
        imdbTv: TextView,
        hdTv: TextView,
        ageLimitTv: TextView,
        purchased: TextView,
        rented: TextView,
        uhdBadge: TextView,
    )
    fun bindCommentator(product: VPProduct, commentatorTv: TextView)
    fun bindLocation(product: VPProduct, locationTv: TextView)
    fun bindNewEpisodeBadge(product: VPProduct, newEpisodeGroup: Group, newEpisodeBadge: TextView)
    fun bindRecyclerView(product: VPProduct, recyclerView: RecyclerView)
}
