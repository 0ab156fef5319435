/*
 * Adapter for a feature-box carousel shown alongside a player, with one item per entry of
 * block.framePages. At construction it starts page loads for frames whose first action has no
 * product but has a page URL. For the "children-featurebox" style it also prefetches each frame's
 * image. onBindViewHolder derives button visibility, a price badge, and either the description or
 * a metadata row from the first action's product. onCreateViewHolder mutes the player and keeps
 * each item's volume toggle in sync with display.volumeInfoState. While attached to a RecyclerView
 * the adapter listens to that view's window attachment and pauses playback when it leaves the
 * window.
 */
package app.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentAction
import app.databinding2.FeatureBoxBinding
import app.di.MediaControllerSender
import app.image.ImageLayout
import app.image.ImageLoader
import app.image.ImageUrlBuilder
import app.pageloader.PageIntentFactory
import app.player.state.PlayerState
import app.readmore.ReadMoreState
import app.resources.ViewIds
import app.resources2.StringResources
import app.schedule.SectionFragment
import app.ui2.appendSeparated
import app.ui2.setGone
import app.ui2.setVisible
import com.google.gson.Gson
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.parentalRating
import com.bratebex.android.vc2.model.productionYear
import kotlinx.coroutines.launch
import logintv.isTablet
import org.json.JSONObject

/**
 * landscape picks the image URL and layout used when binding, playerController is muted per
 * created holder and paused on detach, and display supplies the volume state that drives the
 * toggle.
 */
class PlayerFeatureboxAdapter(
    context: Context,
    block: VPFeatureboxBlock,
    val landscape: Boolean,
    navigator: SectionFragment?,
    @JvmField val playerController: MediaControllerSender,
    val display: PlayerState,
) : FeatureboxAdapter<RecyclerView.ViewHolder>(context, block, navigator), View.OnAttachStateChangeListener {

    init {
        // Preload the pages of frames whose first action links to a page instead of a product
        val frameList = block.framePages
        for (page in frameList) {
            // An empty action list yields a null firstAction, so both product and pageUrl are null
            // and no load starts for that frame.
            val firstAction = page.frame.actions.takeIf { it.isNotEmpty() }?.getOrNull(0)
            if (firstAction?.product == null) {
                val pageUrl = firstAction?.pageUrl
                if (pageUrl != null) {
                    PageIntentFactory.startPageLoad(
                        context,
                        PageIntentFactory.buildPageLink(context, pageUrl, false),
                        FramePageListener(page),
                        true
                    )
                }
            }
        }
        // Prefetch the frame images of the children featurebox
        val frames = block.frames
        val blockStyle = block.style
        for (frame in frames) {
            // For any other style this loop fetches nothing, and the style is checked again for
            // every frame.
            if (blockStyle == "children-featurebox") {
                // Tablets prefetch the landscape full-width size and continue past the portrait
                // fetch, while other devices prefetch only the tall portrait size.
                if (context.isTablet()) {
                    val url = ImageUrlBuilder.buildSizedUrl(context, frame.images.getLandscapeUrl(), ImageLayout.LANDSCAPE_FULLWIDTH)
                    // picasso!! throws if ImageLoader holds no Picasso instance. Picasso's fetch()
                    // downloads into its cache without a target view.
                    ImageLoader.instance.picasso!!.load(url).fetch()
                    continue
                }
                val url = ImageUrlBuilder.buildSizedUrl(context, frame.images.getHero34Url(), ImageLayout.PORTRAIT_FULLWIDTH_TALL)
                ImageLoader.instance.picasso!!.load(url).fetch()
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) = Unit

    /**
     * This runs when the RecyclerView itself leaves the window, because the adapter registers on
     * the recycler in onAttachedToRecyclerView.
     */
    override fun onViewDetachedFromWindow(v: View) {
        playerController.pause()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The listener is removed in onDetachedFromRecyclerView, so only a recycler that currently
        // holds this adapter can trigger the pause.
        recyclerView.addOnAttachStateChangeListener(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type, and onCreateViewHolder
        // only creates FeatureboxViewHolder.
        holder as FeatureboxViewHolder
        val framePage = block.framePages[position]
        val frame = framePage.frame
        holder.binding.featureItem = frame
        val actions = frame.actions
        val action = actions.firstOrNull()
        val productAction = action?.product
        // The action's product is serialized to JSON with Gson and rebuilt as a VPProduct with an
        // empty second argument. The result is null when the first action has no product or there
        // are no actions.
        val product = productAction?.let { VPProduct(JSONObject(Gson().toJson(it)), "") }
        val availability = product?.mSystem?.availability
        // The text comes from the first INFO action anywhere in the list, or is empty when there
        // is none.
        val readMoreText = actions.firstOrNull { it.type == ContentAction.INFO }?.text.orEmpty()

        // Worked cases: actions that exist but have no product on the first one give false. A
        // single INFO action carrying a product gives false. A price of "4.99" with no rental,
        // entitlement or svod gives false. An empty or absent price gives true, and so does an
        // empty action list.
        val showPlayAndReadMore = when {
            product == null && actions.isNotEmpty() -> {
                false
            }
            actions.size == 1 && actions.last().type == ContentAction.INFO -> {
                false
            }
            else -> {
                val hasPrice = availability?.planInfo?.price?.isNotEmpty() == true
                val hasSvod = product?.productUserData?.isRented == true ||
                    product?.productUserData?.isEntitled == true ||
                    product?.mSystem?.availability?.svod != null
                when (hasPrice) {
                    true -> hasSvod
                    else -> true
                }
            }
        }
        // Both states carry the same text, which lands on the read-more button in one case and on
        // the more-info button in the other.
        val readMoreState = when (showPlayAndReadMore) {
            true -> ReadMoreState.PlayAndReadMore(readMoreText)
            else -> ReadMoreState.ReadMoreOnly(readMoreText)
        }
        val watchButton = holder.watchButton
        val moreInfoButton = holder.moreInfoButton
        val readMoreButton = holder.readMoreButton
        // Every branch sets the visibility of all three buttons, so a recycled holder keeps no
        // state from a previous bind.
        when (readMoreState) {
            is ReadMoreState.PlayAndReadMore -> {
                setVisible(watchButton)
                setGone(moreInfoButton)
                setVisible(readMoreButton)
                readMoreButton.text = readMoreState.readMoreText
            }
            is ReadMoreState.ReadMoreOnly -> {
                setGone(watchButton)
                setGone(readMoreButton)
                setVisible(moreInfoButton)
                moreInfoButton.text = readMoreState.readMoreText
            }
        }
        // Checks run in order, so entitlement wins over rental. With both tvod and est present and
        // not entitled or rented, the text is the "from" string plus a space plus the price. An
        // empty price makes every branch fall to null.
        product?.let {
            val availability = it.mSystem?.availability?.planInfo
            val price = availability?.price
            val hasTvodInfo = it.mSystem.availability?.tvod != null
            val hasEstInfo = it.mSystem.availability?.est != null
            val isEntitled = it.productUserData?.isEntitled == true
            val isRented = it.productUserData?.isRented == true
            val context = holder.binding.root.context
            val tvodText = if (price != null) {
                when {
                    isEntitled && price.isNotEmpty() -> context.getString(StringResources.tvod_bought)
                    isRented && price.isNotEmpty() -> context.getString(StringResources.tvod_rented)
                    hasTvodInfo && hasEstInfo && price.isNotEmpty() ->
                        context.getString(StringResources.from) + " " + VPProductUtils.getPrice(availability)
                    hasTvodInfo && !hasEstInfo && price.isNotEmpty() ->
                        context.getString(StringResources.tvod_rental_title_with_price, VPProductUtils.getPrice(availability))
                    !hasTvodInfo && hasEstInfo && price.isNotEmpty() ->
                        context.getString(StringResources.tvod_buy_title_with_price, VPProductUtils.getPrice(availability))
                    else -> null
                }
            } else {
                null
            }
            val tvodBadge = holder.tvodBadge
            // A null or blank result hides the badge, for example when the price is empty.
            if (tvodText.isNullOrBlank().not()) {
                tvodBadge.text = tvodText
                setVisible(tvodBadge)
            } else {
                setGone(tvodBadge)
            }
        } ?: setGone(holder.tvodBadge)
        val description: String? = frame.description
        val descriptionTextView = holder.description
        val metadataLayout = holder.metadataLayout
        // A non-blank description replaces the metadata row, and the metadata is built only when
        // the description is missing and the first action has a product.
        if (description.isNullOrBlank().not()) {
            descriptionTextView.text = description
            setVisible(descriptionTextView)
            setGone(metadataLayout)
        } else {
            setGone(descriptionTextView)
            if (productAction != null) {
                // The product is rebuilt from the first action's product with the same Gson round
                // trip used above.
                val json = JSONObject(Gson().toJson(productAction))
                val product = VPProduct(json, "")
                setVisible(metadataLayout)
                val imdb = product.imdb
                val imdbRating = holder.imdbRating
                // Each metadata field passes the text of the field before it as the third argument
                // to appendSeparated, chaining imdb, genres, production year and age. Imdb is
                // first and passes null. Hidden fields are reset to empty text, so the next field
                // receives "".
                imdb?.rating?.let { rating ->
                    imdbRating.text = buildString { appendSeparated(this, rating, null) }
                    imdbRating.visibility = View.VISIBLE
                } ?: imdbRating.apply { text = ""; visibility = View.GONE }
                val genre = product.genre
                val genres = holder.genres
                // Only the first genre is shown, and an empty first genre hides the field.
                genre?.getOrNull(0)?.takeIf { it.isNotEmpty() }?.let { firstGenre ->
                    genres.text = buildString { appendSeparated(this, firstGenre, imdbRating.text) }
                    genres.visibility = View.VISIBLE
                } ?: genres.apply {
                    text = ""
                    visibility = View.GONE
                }
                val productionYear = product.productionYear
                // The production year is set on every bind without touching its visibility.
                holder.productionYear.text = buildString { appendSeparated(this, productionYear.toString(), genres.text) }
                product.parentalRating?.takeIf { it.isNotEmpty() }?.let { parentalRating ->
                    holder.ageRecommendation.apply {
                        text = StringBuilder().also { appendSeparated(it, parentalRating, holder.productionYear.text) }
                        visibility = View.VISIBLE
                    }
                } ?: holder.ageRecommendation.apply { text = ""; visibility = View.GONE }
            } else {
                setGone(metadataLayout)
            }
        }
        // The listeners are reassigned on each bind so a recycled holder acts on its current
        // framePage. The watch button gets the watch listener, more-info the play listener,
        // read-more the autoplay listener, and the whole item the open listener.
        val watchClickListener = FeatureBoxWatchClickListener(holder, framePage, navigator)
        watchButton.setOnClickListener(watchClickListener)
        val playClickListener = FeatureboxPlayClickListener(holder, framePage, navigator)
        moreInfoButton.setOnClickListener(playClickListener)
        val autoplayClickListener = FeatureboxAutoplayClickListener(holder, framePage, navigator)
        readMoreButton.setOnClickListener(autoplayClickListener)
        val openClickListener = FeatureboxOpenClickListener(holder, framePage, navigator)
        holder.binding.root.setOnClickListener(openClickListener)
        val featureboxImage = holder.image
        // The image choice follows the landscape flag, while the constructor prefetch follows
        // isTablet.
        if (landscape) {
            ImageLoader.instance.loadWithScale(featureboxImage, frame.images.getLandscapeUrl(), ImageLayout.LANDSCAPE_FULLWIDTH)
        } else {
            ImageLoader.instance.loadWithScale(featureboxImage, frame.images.getHero34Url(), ImageLayout.PORTRAIT_FULLWIDTH_TALL)
        }
        val firstAction = framePage.frame.actions.firstOrNull()
        // The tag records whether the first action holds a product or only a page link. Alpha is
        // restored to 1 in case an earlier fade left the view partly transparent.
        featureboxImage.tag = "TAG_PRODUCT".takeIf { firstAction?.product != null } ?: "TAG_PAGE_URL"
        featureboxImage.alpha = 1f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val defaultComponent = DataBindingUtil.getDefaultComponent()
        val binding = FeatureBoxBinding.inflate(from, parent, false, defaultComponent)
        val holder = FeatureboxViewHolder(binding, block)
        val gradientView = binding.featureboxBottomGradient
        // The gradient starts transparent, and the attach listener receives it together with the
        // holder and the toggle.
        gradientView.alpha = 0f
        val volumeImage = binding.volumeButtonLayout.checkBox
        volumeImage.isChecked = false
        // Each new holder mutes the player and unchecks the toggle, so the control matches a muted
        // start before any volume state arrives.
        playerController.mute()
        // Without a lifecycle owner in the view tree no collector starts, and the toggle stays
        // unchecked.
        val lifecycleOwner = parent.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            val volumeInfoState = display.volumeInfoState
            // Keep the volume toggle in sync with the player while the owner is resumed
            lifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the owner drops below RESUMED and
                // restarts it on the next resume. The collector then sets checked to the opposite
                // of muted.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    volumeInfoState.collect { volumeInfo ->
                        volumeImage.isChecked = !volumeInfo.muted
                    }
                }
            }
        }
        val featureboxAttachListener = FeatureBoxAttachListener(holder, this, volumeImage, gradientView)
        gradientView.addOnAttachStateChangeListener(featureboxAttachListener)
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(this)
    }

    /**
     * All child views are looked up once by id when the holder is created, and each bind reuses
     * them.
     */
    class FeatureboxViewHolder(
        val binding: FeatureBoxBinding,
        @JvmField val block: VPFeatureboxBlock,
    ) : RecyclerView.ViewHolder(binding.root) {
        val image: ImageView = itemView.findViewById(ViewIds.featurebox_item_image)
        val watchButton: AppCompatImageButton = itemView.findViewById(ViewIds.watch_button)
        val moreInfoButton: AppCompatButton = itemView.findViewById(ViewIds.more_info_button)
        val readMoreButton = itemView.findViewById<AppCompatButton>(ViewIds.read_more_button)
        val description: TextView = itemView.findViewById(ViewIds.featurebox_item_description)
        val metadataLayout: LinearLayout = itemView.findViewById(ViewIds.metadata_layout)
        val imdbRating: AppCompatTextView = itemView.findViewById(ViewIds.featurebox_metadata_imdb_rating)
        val genres: AppCompatTextView = itemView.findViewById(ViewIds.featurebox_metadata_genres)
        val productionYear: AppCompatTextView = itemView.findViewById(ViewIds.featurebox_metadata_production_year)
        val ageRecommendation: AppCompatTextView = itemView.findViewById(ViewIds.featurebox_metadata_age_recommendation)
        val tvodBadge = itemView.findViewById<TextView>(ViewIds.fb_store_badge)
    }

    companion object {
        @JvmStatic
        fun PlayerFeatureboxAdapter.fadeInImage(frame: View?, image: ImageView?) {
            frame?.alpha = 0f
            image?.animate()?.alpha(1f)?.setDuration(500L)
        }
    }
}
