/*
 * Turns a bound VPProduct into observable display fields for a product detail page, and supplies
 * the static binding adapters that push such values into views. bindProduct runs after the parent
 * binding and fills titles, schedule, length, rating, availability, cast and language texts and
 * visibility flags, calling notifyChange after each group. Several setters derive a matching
 * visibility from whether their text is empty. bindProduct ends with updateWatchButton, which
 * picks the watch, buy or rent label from entitlement and product type, and getCanWatch calls it
 * too. updateImageLayout is a separate step that needs a bound product and switches between
 * landscape and poster artwork.
 */
package app.databinding

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import app.image.ImageLayout
import app.image.ImageLoader
import app.image.ImageUrlBuilder
import app.injection.ProductDateFormatter
import app.injection.getProductionYearText
import app.logging2.AppLog
import app.resources.DimenIds
import app.resources.DrawableIds as DrawableRes
import app.resources.StringIds
import app.resources2.StringResources
import app.store.ConsumptionMode
import app.ui.progress.ProgressBarAnimation
import app.ui2.formatPath
import app.ui2.joinOrDefault
import app.ui2.setVisible
import com.bratebex.android.vc2.animator.VPAnimationImageTarget
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.VPProductUtils.ProductType
import com.bratebex.android.vc2.model.block.NavigationLinksBlock
import com.bratebex.android.vc2.view.extensions.VPTextViewWithSecondary
import com.bratebex.networkV2.api.dto.product.VPProductLanguageModel
import com.bratebex.android.vc2.model.extendedTitle
import com.bratebex.android.vc2.model.formatTitle
import com.bratebex.android.vc2.model.readableLength
import com.bratebex.android.vc2.model.parentalRating
import com.bratebex.android.vc2.model.hasUpcomingInfo
import com.bratebex.android.vc2.model.participants
import com.bratebex.android.vc2.model.actors
import com.bratebex.android.vc2.model.directors
import com.bratebex.android.vc2.model.creators
import com.bratebex.android.vc2.model.productionCountry
import com.bratebex.android.vc2.model.languageModel
import com.bratebex.android.vc2.model.hasAudioLanguageSelection
import com.bratebex.android.vc2.model.hasSubtitleLanguageSelection
import com.bratebex.android.vc2.model.isAvailableInHd
import com.bratebex.android.vc2.model.isAvailableInUhd
import com.bratebex.android.vc2.model.isDolby
import com.bratebex.android.vc2.model.isFormatPage
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeMovie
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.android.vc2.model.isTypeTVProgram
import com.bratebex.android.vc2.model.canBePrePopulated
import logintv.isTablet
import java.util.ArrayList
import java.util.Locale

/**
 * ProductDetailView is used to describe a view of the DetailView screen.
 *
 * @constructor
 * @param context required to retrieve texts from the string resources
 */
class ProductDetailView(context: Context) : PlayableProductModel(context) {

    companion object {

        /**
         * Splits the text on ":" into a main and a secondary text, so "Year:2020" shows "Year" and
         * "2020". "Year:" loses its trailing empty part and, like "Year:null", shows "-". In
         * "a:b:c" the part "c" is never shown. An empty string returns early and leaves the view
         * as it was.
         */
        @BindingAdapter("infoText")
        @JvmStatic
        fun setInfoText(view: VPTextViewWithSecondary, infoText: String) {
            if (infoText.isEmpty())
                return
            val parts = infoText.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val text = parts[0]
            var secondaryText = if (parts.size > 1) parts[1] else ""
            if (secondaryText.isNullOrEmpty() || secondaryText == "null") {
                secondaryText = "-"
            }
            view.setText(text)
            view.setSecondaryText(secondaryText)
        }

        /**
         * Calls setVisible only when the string has text. Null or empty input leaves the current
         * visibility untouched, so hiding has to happen elsewhere.
         */
        @BindingAdapter("viewVisibility")
        @JvmStatic
        fun setViewVisibility(view: View, s: String?) {
            s?.takeIf { it.isNotEmpty() }
                ?.run {
                    view.setVisible()
                }
        }

        /**
         * Reapplies the progress drawable on every call, then animates from the bar's current
         * progress to seekTime after a 500 ms start offset. Progress 20 with seekTime 45 animates
         * from 20 to 45, an equal value does not animate, and any value of 0 or below hides the
         * bar without animating.
         */
        @BindingAdapter("newProgress")
        @JvmStatic
        fun setNewProgress(progressBar: ProgressBar, seekTime: Int) {
            progressBar.progressDrawable = ContextCompat.getDrawable(
                progressBar.context,
                DrawableRes.watch_horizontal_progressbar_drawable
            )

            val show = seekTime > 0
            val oldSeekTime = progressBar.progress
            if (show && seekTime != oldSeekTime) {
                val an = ProgressBarAnimation(progressBar, oldSeekTime.toFloat(), seekTime.toFloat())
                an.startOffset = 500
                progressBar.startAnimation(an)
            }
            progressBar.visibility = if (show) View.VISIBLE else View.GONE
        }

        /**
         * Single static slot holding the target of the latest loadImage call. Picasso keeps only a
         * weak reference to a Target, so this field keeps it reachable, and each new call replaces
         * the previous target for every view.
         */
        @JvmField
        var sharedImageTarget: VPAnimationImageTarget? = null

        /**
         * Loads and applies the provided image by the image url
         */
        @JvmStatic
        fun loadImage(imgView: ImageView, url: String?, stream: Boolean) {
            // Tablets always get the landscape layout, even for stream pages. On phones, stream
            // pages use the tall portrait layout and all others the normal portrait one.
            when {
                imgView.context.isTablet() -> ImageLayout.LANDSCAPE_FULLWIDTH
                stream -> ImageLayout.PORTRAIT_FULLWIDTH_TALL
                else -> ImageLayout.PORTRAIT_FULLWIDTH
            }.run {
                ImageUrlBuilder.buildSizedUrl(
                    imgView.context,
                    url,
                    this
                )
            }.run {
                // Animate only when the view shows a different image than before
                val animationType = if (imgView.tag as String? == this) {
                    VPAnimationImageTarget.ANIMATION_TYPE.NONE
                } else {
                    // Storing the URL in the tag is what lets the next bind with the same URL skip
                    // the animation. The tag must be null or a String, or the cast above throws.
                    imgView.tag = this
                    VPAnimationImageTarget.ANIMATION_TYPE.ALL
                }
                sharedImageTarget = VPAnimationImageTarget(
                    imgView,
                    animationType
                )
                val placeholder = DrawableRes.image_placeholder
                val picasso = ImageLoader.instance.picasso!!
                // The placeholder is shown both while loading and on error, and noFade turns off
                // Picasso's own fade-in. A placeholder id of -1 loads with neither.
                if (placeholder != -1) {
                    val request = picasso.load(this)
                    request.placeholder(placeholder)
                    request.error(placeholder)
                    request.noFade()
                    request.into(sharedImageTarget!!)
                } else {
                    val request = picasso.load(this)
                    request.noFade()
                    request.into(sharedImageTarget!!)
                }
            }
        }

        @JvmStatic
        fun formatWithArgs(format: String, args: Array<String>): String {
            // Formats with the device's default locale. The args must cover every %s in format, or
            // String.format throws.
            return String.format(format, *args)
        }

        /**
         * Joins a list with string values (names) using ", " as separator and `missingValue`
         * (default -) if list is empty.
         */
        @JvmStatic
        fun joinNames(names: List<String>, missingValue: String = "-"): String {
            return joinOrDefault(", ", missingValue, names)
        }

        @JvmStatic
        fun languageNames(list: List<VPProductLanguageModel.Language>): ArrayList<String> {
            // Builds display names in the device's locale, and a language without a code falls
            // back to the device language. A default-flagged language is moved to the front: [en,
            // de default, fr] on an English device gives German, English, French. With several
            // defaults the last one processed takes the front slot, and duplicates are kept.
            return list.fold(ArrayList<String>()) { acc, language ->
                val languageTag = language.getLanguageCode() ?: Locale.getDefault().language
                val displayLanguage = Locale(languageTag).displayLanguage
                acc.also {
                    if (language.isDefault()) acc.add(0, displayLanguage) else acc.add(displayLanguage)
                }
            }
        }
    }

    @get:Bindable
    var buttonLabel: String? = null

    var imageUrl: String? = null
    var imageRatio: String? = null
    var topPadding = 0f

    /**
     * Setting this also sets genreVisibility, GONE for null or empty text, without notifying.
     * bindProduct notifies after assigning it.
     */
    var formatTitle: String? = null
        set(value) {
            field = value
            genreVisibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * Unlike the other text setters, this one notifies for both the text and its visibility
     * itself, so callers only assign it.
     */
    var scheduleText: String? = null
        set(value) {
            field = value
            notifyChange(72)
            scheduleVisibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            notifyChange(73)
        }
    var scheduleVisibility = View.GONE

    var genreVisibility = View.GONE
    /**
     * Setting this derives lengthVisibility the same way. The sport branch of bindProduct sets
     * lengthVisibility directly instead.
     */
    var readableLength: String? = null

    set(value) {
        field = value
        lengthVisibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    var liveVisibility = View.GONE
    var lengthVisibility = View.GONE
    var hdVisibility = View.GONE
    var formatLabel: String? = null
    /**
     * Derives ratingVisibility from emptiness on every assignment.
     */
    var ratingText: String? = null
      set(value) {
          field = value
          ratingVisibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
      }

    var ratingVisibility = View.GONE

    var upcomingVisibility = View.GONE
    var availabilityText: String? = null
    var inMyList = false
    /**
     * Any value other than "up" or "down", including null, maps the button to the plain rate text.
     * The button text is updated before the new value is stored.
     */
    var userRatingValue: String? = null
        set (value) {
            ratingButtonText = when(value){
                "up" -> getStringById(StringResources.user_rating_grade_liked_text)
                "down" -> getStringById(StringResources.user_rating_grade_not_liked_text)
                else -> getStringById(StringResources.rate)
            }
            notifyChange(77)
            field = value
            notifyChange(112)
        }
    var ratingButtonText: String? = null
    var listButtonText: String? = null

    var userRatingVisibility = View.GONE
    var imdbRating: String? = null
    var dtgVisibility = View.GONE
    var streamMissing = false

    /** Watched share of the product in percent, shown by the page's watched-progress bars. */
    var progress = 0

    var participantsText: String? = null
    var directorsText: String? = null
    var creatorsText: String? = null

    var productionCountryText: String? = null
    var audioLanguageText: String? = null
    var subtitleLanguageText: String? = null

    var heroVisibility = View.VISIBLE
    var progressVisibility = View.VISIBLE
    var posterVisibility = View.GONE
    var logoVisibility = View.VISIBLE
    var tabletVisibility = View.VISIBLE

    var ppvVisibility = View.VISIBLE
    var dolbyVisibility = View.GONE

    var tvodPurchased = false
    override fun bindProduct(product: VPProduct) {
        super.bindProduct(product)
        // Sport events show the extended title, and every other type shows the plain title.
        label = when {
            product.isTypeSport -> product.extendedTitle
            else -> product.title
        }
        notifyChange(101)

        // Episodes, format pages and movies show the genre path. Sport shows its own format title,
        // or empty text when it has none, because also returns its receiver. Other types get empty
        // text, which the setter turns into a hidden genre line.
        formatTitle = when {
            product.isTypeEpisode -> formatPath(product.genre)
            product.isFormatPage -> formatPath(product.genre)
            product.isTypeMovie -> formatPath(product.genre)
            product.isTypeSport -> {
                val formatTitle = product.formatTitle ?: ""
                formatTitle.also { formatPath(product.genre) }
            }
            else -> ""
        }
        notifyChange(33)
        notifyChange(32)

        val pausedHeader = "LATEST" == product.continueWatchingSeriesType
        val welcomeScreen = product.isHavingStreamLink
        if (pausedHeader || welcomeScreen) {
        }
        notifyChange(67)

        // Sport events never show length, HD or parental rating. A live event shows the live
        // marker and blanks the schedule, which the setter hides, while other events show the
        // formatted start time. The list button becomes a reminder toggle that depends on
        // isStarred.
        if (product.isTypeSport) {
            if (product.isLiveNow) {
                liveVisibility = View.VISIBLE
                notifyChange(55)
                scheduleText = ""
            } else {
                scheduleText = ProductDateFormatter.getInstance().format(ProductDateFormatter.FormatStyle.SPORT_EVENT_LISTING, product.epgStart)
            }
            lengthVisibility = View.GONE
            notifyChange(83)
            hdVisibility = View.GONE
            notifyChange(35)
            ratingVisibility = View.GONE
            notifyChange(62)
            listButtonText = getStringById(
                if (product.productUserData.isStarred)
                    StringResources.sport_remove_reminder
                else
                    StringResources.product_activate_reminder_action_text
            )
        } else {
            // Non-sport products show the production year. A null parental rating becomes empty
            // text and hides the rating.
            scheduleText = getProductionYearText(product)
            readableLength = product.readableLength
            notifyChange(82)
            lengthVisibility = if (readableLength.isNullOrEmpty()) View.GONE else View.VISIBLE
            notifyChange(83)
            hdVisibility = if (product.isAvailableInHd) View.VISIBLE else View.GONE
            notifyChange(35)
            product.parentalRating.let { parentalRating ->
                val rating = parentalRating ?: ""
                ratingVisibility = if (rating.isNotEmpty()) View.VISIBLE else View.GONE
                notifyChange(62)
                ratingText = rating
                notifyChange(63)
            }
            listButtonText = getStringById(StringResources.product_view_add_to_my_list)
        }

        // UHD takes precedence over HD, and a product with neither gets no format label.
        formatLabel = when {
            product.isAvailableInUhd -> context.getString(StringResources.uhd)
            product.isAvailableInHd -> context.getString(StringIds.preview_product_format)
            else -> null
        }
        notifyChange(76)
        dolbyVisibility = if (product.isDolby) View.VISIBLE else View.GONE
        notifyChange(16)

        // upcomingVisibility is GONE when the product has upcoming info or the formatter returned
        // the "more.then.enough" sentinel. availabilityText keeps the returned value in either
        // case.
        val dateText = ProductDateFormatter.getInstance().getAvailabilityText(product)
        upcomingVisibility = if (product.hasUpcomingInfo || dateText == "more.then.enough") View.GONE else View.VISIBLE
        notifyChange(2)
        availabilityText = dateText
        notifyChange(1)
        inMyList = product.productUserData.isStarred
        notifyChange(94)
        userRatingVisibility = if (product.isAvailableForUserRating) View.VISIBLE else View.GONE
        notifyChange(113)

        // imdb destructures into score and votes. The rating is assigned only when both are
        // non-empty; otherwise imdbRating keeps whatever it held before.
        val (imdbScore, imdbVotes) = product.imdb
        if (!imdbScore.isNullOrEmpty() && !imdbVotes.isNullOrEmpty()) {
            imdbRating = imdbScore
            notifyChange(38)
        }
        // A product counts as missing its stream only when it has no stream link, has no upcoming
        // info, is not a format page and can be prepopulated. The result is only logged.
        streamMissing = !product.isHavingStreamLink && !product.hasUpcomingInfo && !product.isFormatPage && product.canBePrePopulated()
        notifyChange(108)
        if (streamMissing) {
            AppLog.verbose("$label is missing stream link!", null)
        }

        dtgVisibility = if (product.dtgLink == null) View.GONE else View.VISIBLE
        notifyChange(19)
        progress = product.productUserData.productProgressData.watchedPercentage
        notifyChange(75)

        // Cast, crew, country and language lines are filled only for prepopulatable products, each
        // as a label followed by names. Participants take precedence over actors, and an empty
        // list leaves the earlier text in place.
        if (product.canBePrePopulated()) {
            if (!product.participants.isEmpty()) {
                participantsText = formatWithArgs(
                    "%s %s",
                    arrayOf(getStringById(StringResources.product_view_participants), joinNames(product.participants))
                )
                notifyChange(43)
            } else if (!product.actors.isEmpty()) {
                participantsText = formatWithArgs(
                    "%s %s",
                    arrayOf(getStringById(StringResources.product_view_actors), joinNames(product.actors))
                )
                notifyChange(43)
            }
            if (!product.directors.isEmpty()) {
                directorsText = formatWithArgs(
                    "%s %s",
                    arrayOf(getStringById(StringResources.product_view_director), joinNames(product.directors))
                )
                notifyChange(47)
            }
            if (!product.creators.isEmpty()) {
                creatorsText = formatWithArgs(
                    "%s %s",
                    arrayOf(getStringById(StringResources.product_view_creator), joinNames(product.creators))
                )
                notifyChange(46)
            }
            if (product.productionCountry.isNotEmpty()) {
                productionCountryText = formatWithArgs(
                    "%s %s",
                    arrayOf(getStringById(StringResources.product_view_production_country), product.productionCountry)
                )
                notifyChange(42)
            }
            if (product.hasAudioLanguageSelection()) {
                // The !! relies on hasAudioLanguageSelection implying a language model. An empty
                // missingValue means no dash is shown when the list is empty.
                val audio = product.languageModel!!.getAudio()
                audioLanguageText = formatWithArgs(
                    "%s: %s", arrayOf(getStringById(StringResources.videoplayer_language_picker_audio_text), joinNames(
                        languageNames(
                            audio
                        ), "")))
                notifyChange(41)
            }
            if (product.hasSubtitleLanguageSelection()) {
                val subtitles = product.languageModel!!.getSubtitles()
                subtitleLanguageText = formatWithArgs(
                    "%s: %s", arrayOf(
                        getStringById(StringResources.actionbar_subtitles_label),
                        joinNames(languageNames(subtitles), "")
                    )
                )
                notifyChange(44)
            }
        }
        // Any rating other than "up" or null, for example "neutral", is treated as down.
        when (product.productUserData.userRating) {
            "up" -> {
                userRatingValue = "up"
                ratingButtonText = getStringById(StringResources.user_rating_grade_liked_text)
                notifyChange(77)
            }
            null -> {
                userRatingValue = null
                ratingButtonText = getStringById(StringResources.rate)
                notifyChange(77)
            }

            else -> {
                userRatingValue = "down"
                ratingButtonText = getStringById(StringResources.user_rating_grade_not_liked_text)
                notifyChange(77)
            }
        }
        // Runs last, after the fields above are set, so the button label reflects the bound
        // product's entitlement.
        updateWatchButton()
    }

    fun getStringById(@StringRes res: Int): String {
        return context.getString(res)
    }

    /**
     * For PPV, an entitled user whose event starts in the future cannot watch yet; every other PPV
     * case refreshes the button label as a side effect and returns true. Non-PPV products are
     * watchable when playable or when they have a trailer. Otherwise only TV programs inside their
     * availability interval qualify, and Joda's containsNow treats the interval's end as
     * exclusive. A missing availability gives false.
     */
    @Bindable
    fun getCanWatch(): Boolean {
        product.run {
            return if (isPPV) {
                val epgStartTime = epgStart
                if (productUserData.isEntitled && epgStartTime != null && epgStartTime.isAfterNow) {
                    false
                } else {
                    updateWatchButton()
                    true
                }
            } else if (playable || trailerStreamLink != null) {
                true
            } else {
                this.isTypeTVProgram && mSystem.availability?.let { org.joda.time.Interval(it.start, it.end).containsNow() } ?: false
            }
        }
    }

    /**
     * Needs a bound product. Stream pages hide the logo, hero, progress and genre and show the
     * poster, with the tablet view shown only on tablets; non-stream calls leave those flags
     * unchanged. A phone stream page gets 2:3 cover art, while tablet stream pages and all
     * non-stream pages get 16:9 landscape art. Only stream pages use the srp top padding.
     */
    fun updateImageLayout(stream: Boolean) {
        if(stream) {
            logoVisibility = View.GONE
            notifyChange(100)
            tabletVisibility = if (context.isTablet()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            notifyChange(89)
            heroVisibility = View.GONE
            notifyChange(96)
            progressVisibility = View.GONE
            notifyChange(45)
            genreVisibility = View.GONE
            notifyChange(33)
            posterVisibility = View.VISIBLE
            notifyChange(93)
        }
        if(stream) {
            when {
                !context.isTablet() -> {
                    imageUrl = product.imageModel.getCoverart23Url()
                    notifyChange(5)
                    imageRatio = "2:3"
                    notifyChange(4)
                    topPadding = context.resources.getDimensionPixelSize(DimenIds.product_page_metadata_top_padding_srp).toFloat()
                    notifyChange(57)
                }
                else -> {
                    imageUrl = product.imageModel.getLandscapeUrl()
                    notifyChange(5)
                    imageRatio = "16:9"
                    notifyChange(4)
                    topPadding = context.resources.getDimensionPixelSize(DimenIds.product_page_metadata_top_padding_srp).toFloat()
                    notifyChange(57)
                }
            }
        } else {
            imageUrl = product.imageModel.getLandscapeUrl()
            notifyChange(5)
            imageRatio = "16:9"
            notifyChange(4)
            topPadding = context.resources.getDimensionPixelSize(DimenIds.product_page_metadata_top_padding).toFloat()
            notifyChange(57)
        }

        product.tableauLink?.let {
            it.title
            notifyChange(97)
        }
    }

    var navigationLinks: NavigationLinksBlock? = null

    /**
     * tvodPurchased is true only when consumption mode is on (null counts as off), the product is
     * PPV, TVOD or TVOD EST, and the user has neither rented it nor is entitled to it. In that
     * case ppvVisibility and dtgVisibility are set to GONE.
     */
    fun updateWatchButton() {
        tvodPurchased = ConsumptionMode.consumptionMode == true && (product.isPPV || VPProductUtils.isTvod(product) || VPProductUtils.isTvodEst(product)) && (!product.productUserData.isRented && !product.productUserData.isEntitled)

        if (tvodPurchased) {
            ppvVisibility = View.GONE
            notifyChange(66)
            dtgVisibility = View.GONE
            notifyChange(19)
        }

        // With a stream link, owners see watch, or watch live for a live sport event. Non-owners
        // see buy plus price for PPV or EST, rent plus price for rentals, or watch for SVOD.
        // Without a stream link, a trailer takes precedence, then PPV shows bought or buy plus
        // price, and everything else shows watch.
        val tvodPurchaseButtonText = if (product.isHavingStreamLink) {
            if (product.productUserData.isRented || product.productUserData.isEntitled) {
                when {
                    product.isTypeSport && product.isLiveNow -> getStringById(StringResources.watch_live)
                    else -> getStringById(StringResources.watch_button_text)
                }
            } else {
                when (VPProductUtils.getProductType(product)) {
                    ProductType.PPV,
                    ProductType.TVOD_EST -> getStringById(StringResources.tvod_buy_button_title) + " " + VPProductUtils.getPrice(product)
                    ProductType.TVOD_RENTAL -> getStringById(StringResources.tvod_rental_button_title) + " " + VPProductUtils.getPrice(product)
                    ProductType.SVOD -> getStringById(StringResources.watch_button_text)
                }
            }
        } else {
            when {
                product.trailerStreamLink != null -> getStringById(StringResources.watch_trailer)
                product.isPPV -> {
                    if (product.productUserData.isRented || product.productUserData.isEntitled) {
                        getStringById(StringResources.tvod_bought)
                    } else {
                        getStringById(StringResources.tvod_buy_button_title) + " " + VPProductUtils.getPrice(product)
                    }
                }
                else -> getStringById(StringResources.watch_button_text)
            }
        }

        buttonLabel = tvodPurchaseButtonText
    }

}
