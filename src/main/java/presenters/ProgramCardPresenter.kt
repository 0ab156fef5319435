/*
 * Builds fixed-size image cards for guide programs and swaps the channel logo as focus changes.
 * Binding sets the texts, loads the logo for the card's current state and installs a focus
 * listener that reloads it. Unbinding removes the listener and clears the image request, so a
 * recycled card gets no late logo. A missing focused or on-air image falls back to the plain one.
 */
package presenters

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bratebex.android.R
import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.network.dto.VPImage
import com.bumptech.glide.RequestManager

/**
 * A program card of one channel's row in the TV guide: the program's title and broadcast time,
 * over the channel's logo ([image], or [focusedImage] while the card has focus and
 * [selectedImage] while the program is on air).
 */
class ProgramCardPresenter(
    context: Context,
    private val image: VPImage?,
    private val focusedImage: VPImage?,
    private val selectedImage: VPImage?,
    private val channelTitle: String,
    private val requestManager: RequestManager,
) : Presenter() {

    /**
     * This pixel size sets the card's image and is also requested from the logo URL, so the loaded
     * image fits the card.
     */
    private val cardWidth = context.resources.getDimensionPixelSize(R.dimen.epg_program_card_width)
    private val cardHeight = context.resources.getDimensionPixelSize(R.dimen.epg_program_card_height)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setMainImageDimensions(cardWidth, cardHeight)
        }
        return ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Any item other than a PlayableProgram throws here.
        val program = item as PlayableProgram
        val card = viewHolder.view as ImageCardView
        card.titleText = program.title ?: channelTitle
        // Times show as 24-hour hours and minutes, e.g. 20:15 - 21:00.
        card.contentText = "${program.startTime.toString("HH:mm")} - ${program.endTime.toString("HH:mm")}"
        loadLogo(card, if (program.isAiringNow()) selectedImage ?: image else image)
        card.setOnFocusChangeListener { _, hasFocus ->
            val logo = when {
                hasFocus -> focusedImage ?: image
                // On losing focus the logo goes back to the on-air or plain one, with airing
                // checked again at that moment.
                program.isAiringNow() -> selectedImage ?: image
                else -> image
            }
            loadLogo(card, logo)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val card = viewHolder.view as ImageCardView
        card.onFocusChangeListener = null
        card.mainImageView?.let { requestManager.clear(it) }
        card.mainImage = null
    }

    private fun loadLogo(card: ImageCardView, logo: VPImage?) {
        val view = card.mainImageView ?: return
        // With no logo at all, the pending load is cleared so the previous program's logo does not
        // stay on the card.
        if (logo == null) {
            requestManager.clear(view)
        } else {
            requestManager.load(logo.getUrl(cardWidth, cardHeight)).into(view)
        }
    }
}
