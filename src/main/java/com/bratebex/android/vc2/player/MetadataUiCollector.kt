/*
 * Applies each content metadata emission to the player fragment's views. When the fragment's
 * playback session has a product, it fills the primary and secondary titles by product kind:
 * episode, sport or clip, or anything else. It binds sport info for sport products. On tablets,
 * for products that are neither sport nor clip, it loads a cover image from a local file or a URL.
 * Whatever the product, it then hands the metadata to the settings panel, decides whether the
 * language picker option shows, and sets seek enablement from the lock flag. All state it touches
 * lives on the fragment, and since it updates Android views it must run on the main thread.
 */
package com.bratebex.android.vc2.player

import androidx.core.view.isVisible
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.vc2.model.isBlockStyleChildren
import com.bratebex.android.vc2.model.isTypeClip
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import app.resources.DimenIds
import app.injection.formatTime
import app.injection.getSeasonEpisodeText
import app.image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder
import app.resources2.StringResources
import image.transform.RoundedTransformation
import app.ui2.setGone
import app.ui2.setVisible
import java.io.File

class MetadataUiCollector(
    coroutineScope: CoroutineScope,
    private val fragment: PlayerFragment,
) : FlowCollector<ContentMetadataModel> {

    /**
     * The product comes from the fragment's playback session, not from the emitted metadata. With
     * no session or no product, every title and image step is skipped, and only the settings,
     * options and seek steps at the end run.
     */
    override suspend fun emit(value: ContentMetadataModel) {
        //get information from player model
        val playerModel = fragment.playbackSession
        val videoProduct = playerModel?.product
        if (videoProduct != null) {
            // Sport products show the info button only outside the landscape layout, and nothing
            // here hides it again. Sport info is bound in both orientations.
            if (videoProduct.isTypeSport) {
                val sportProduct = videoProduct.createSportProduct()
                if (!fragment.shouldUseLandscapeLayout(fragment.resources.configuration)) {
                    fragment.binding.apply {
                        playerInfoButton.setVisible()
                    }
                }

                fragment.bindSportInfo(sportProduct)
            }
            //update ui elements based on information in the player model
            val title: String
            var channel: String?
            with(fragment.binding) videoProduct@{
                if (videoProduct.isTypeEpisode) {
                    title = videoProduct.title
                    // A downloaded episode gets an empty season-episode line. A streamed one gets
                    // the season and episode text for the product.
                    channel = if (fragment.playbackSession?.isDownloaded ?: false) {
                        ""
                    } else {
                        getSeasonEpisodeText(videoProduct)
                    }
                    // Tablets put the season-episode line in the primary title and hide the
                    // secondary title. Handsets show the product title first, with the
                    // season-episode line beneath it.
                    if (fragment.isTablet) {
                        //tablet layout
                        playerProductTitle.text = channel
                        playerProductTitle.isVisible = true
                        playerProductSecondaryTitle.isVisible = false
                    } else {
                        //handset layout
                        playerProductTitle.text = title
                        playerProductSecondaryTitle.setText(channel)
                        playerProductSecondaryTitle.isVisible = true
                    }
                } else if (videoProduct.isTypeSport || videoProduct.isTypeClip) {
                    //get metadata
                    val sportProduct: VPSportProduct = videoProduct.createSportProduct()
                    // Sport and clip products take all their text from the derived sport product,
                    // and the primary title is its content code rather than the product title.
                    playerProductTitle.text = sportProduct.contentCode
                    //prep calculations
                    val endFormatted: String = formatTime(sportProduct.epgStartTime)
                    val startFormatted: String = formatTime(sportProduct.epgEndTime)

                    var time: String? = ""
                    // A stored duration is used when present. Otherwise the time text is built
                    // from recording times for taped items or from EPG times for the rest, and it
                    // stays empty when either end is missing.
                    if (sportProduct.hasDuration()) {
                        //Show duration
                        time = sportProduct.duration?.readableDuration
                    } else {
                        var endTime: DateTime?
                        var startTime: DateTime?
                        if (sportProduct.isTaped()) {
                            //get relevant times from recording
                            endTime = sportProduct.recording?.endTime
                            startTime = sportProduct.recording?.startTime
                        } else {
                            //get static time from Epg
                            endTime = sportProduct.epgStartTime
                            startTime = sportProduct.epgEndTime
                        }

                        if (endTime != null && startTime != null) {
                            val remainingTime = Period(startTime, endTime)

                            // Only hours and minutes are in this pattern, each followed by its
                            // localized abbreviation and joined by a space. For example, a
                            // recording from 20:00 to 21:30 gives a period of 1 hour and 30
                            // minutes, printed as 1 with the hours abbreviation, a space, then 30
                            // with the minutes abbreviation.
                            time = PeriodFormatterBuilder()
                                .appendHours()
                                .appendSuffix(BratebexApplication.instance!!.getString(StringResources.time_hours_abbreviation))
                                .appendSeparator(" ")
                                .appendMinutes()
                                .appendSuffix(BratebexApplication.instance!!.getString(StringResources.time_minutes_abbreviation))
                                .toFormatter()
                                .print(remainingTime)
                        } else {
                            time = ""
                        }
                    }

                    // A missing format label becomes an empty string, so the joined secondary line
                    // still ends with its separator.
                    val languageTag = sportProduct.formatLabel.orEmpty()

                    //title Details
                    val tagTitle = sportProduct.contentTitle
                    val hasTagTitle = sportProduct.hasContentTitle()

                    // The secondary line depends on kind. Clips show the content URL and label,
                    // e.g. "X • EN". Taped or on-air items join the time, the optional content
                    // title and the label with " | ", e.g. "time | Final | EN". Everything else
                    // joins the two formatted EPG times with " - ", then adds the optional content
                    // title and the label with " • ".
                    channel = sportProduct.contentUrl

                    //set in UI
                    title = if (videoProduct.isTypeClip) {
                        "$channel • $languageTag"
                    } else if (sportProduct.isTaped() || sportProduct
                            .isOnAir()
                    ) {
                        if (hasTagTitle)
                            time + " | " + tagTitle + " | " + languageTag
                        else
                            "$time | $languageTag"
                    } else {
                        //live mode: start - end • title • language
                        if (hasTagTitle)
                            startFormatted + " - " + endFormatted + " • " + tagTitle + " • " + languageTag
                        else
                            startFormatted + " - " + endFormatted + " • " + languageTag
                    }
                    // Here title holds the secondary line. The primary title set earlier from the
                    // content code stays as it is.
                    playerProductSecondaryTitle.text = title

                    // Only sport products re-apply the contextual navigation, passing its current
                    // shown state and false as the second argument. Clips leave it untouched.
                    if (videoProduct.isTypeSport) {
                        fragment.setContextualNavigationVisible(
                            fragment.contextualNavigationShown,
                            false
                        )
                    }
                } else {
                    // For any other product, tablets hide the primary title and handsets show the
                    // product title. The secondary title is hidden in both layouts.
                    if (fragment.isTablet) {
                        //tablet layout
                        playerProductTitle.setGone()
                    } else {
                        //handset layout
                        playerProductTitle.text = videoProduct.title
                        playerProductTitle.setVisible()
                    }
                    playerProductSecondaryTitle.setGone()
                }
                //reload images
                val resources = fragment.resources
                // The cover starts hidden on every emission. It is shown again only on tablets,
                // for products that are neither sport nor clip, when an image URL is present.
                playerCoverImage.setGone()
                playerCoverImage.contentDescription = videoProduct.title
                if (fragment.isTablet && !videoProduct.isTypeSport && !videoProduct.isTypeClip) {
                    val imageUrl: String?
                    //reset image using appropriate method
                    val width: Int
                    val height: Int
                    // Episodes use the landscape URL with medium landscape dimensions, and
                    // everything else uses the cover art URL with portrait dimensions. The
                    // downloaded flag only changes how the image is loaded further down, not which
                    // URL or size is chosen.
                    if (fragment.playbackSession?.isDownloaded ?: false) {
                        if (videoProduct.isTypeEpisode) {
                            imageUrl = videoProduct.imageModel.getLandscapeUrl()
                            height =
                                resources.getDimensionPixelSize(DimenIds.image_height_landscape_medium)
                            width =
                                resources.getDimensionPixelSize(DimenIds.image_width_landscape_medium)
                        } else {
                            height = resources.getDimensionPixelSize(DimenIds.image_height_portrait)
                            width = resources.getDimensionPixelSize(DimenIds.image_width_portrait)
                            imageUrl = videoProduct.imageModel.getCoverart23Url()
                        }
                    } else {
                        if (videoProduct.isTypeEpisode) {
                            height =
                                resources.getDimensionPixelSize(DimenIds.image_height_landscape_medium)
                            width =
                                resources.getDimensionPixelSize(DimenIds.image_width_landscape_medium)
                            imageUrl = videoProduct.imageModel.getLandscapeUrl()
                        } else {
                            height = resources.getDimensionPixelSize(DimenIds.image_height_portrait)
                            width = resources.getDimensionPixelSize(DimenIds.image_width_portrait)
                            imageUrl = videoProduct.imageModel.getCoverart23Url()
                        }
                    }


                    //load image with Options
                    if (imageUrl.isNullOrEmpty()) {
                        //assume no image required
                        playerCoverImage.setGone()
                    } else {
                        // From here the URL is known to be non-empty, so the cover view is made
                        // visible before loading starts.
                        playerCoverImage.setVisible()

                        // A new target is stored on the fragment for each emission. Picasso holds
                        // targets only weakly, so this field keeps the request's target alive
                        // until the image arrives.
                        fragment.coverImageTarget = fragment.CoverImageTarget()
                        val isKids = videoProduct.isBlockStyleChildren

                        // When isBlockStyleChildren is set, the image gets rounded corners whose
                        // radius comes from a dimension resource truncated to whole pixels.
                        if (isKids) {
                            var cornerRadius = resources.getDimension(DimenIds.image_kids_edge_radius)
                                .toInt()
                            val transformation = RoundedTransformation(cornerRadius.toFloat())

                            // For downloads the URL is treated as a local file path and loaded
                            // straight into the target with resize and center-crop, but only if
                            // the file exists. Streamed items load by URL through ImageLoader with
                            // the same size and transformation.
                            if (fragment.playbackSession?.isDownloaded ?: false) {
                                val imgFile = File(imageUrl)
                                if (imgFile.exists()) {
                                    ImageLoader.instance.picasso!!
                                        .load(imgFile)
                                        .resize(width, height)
                                        .centerCrop()
                                        .transform(transformation)
                                        .into(fragment.coverImageTarget!!)
                                } //else assume no image
                            } else {
                                ImageLoader.instance.loadForTarget(
                                    target = fragment.coverImageTarget,
                                    imageUrl = imageUrl,
                                    requestedWidth = width,
                                    requestedHeight = height,
                                    transformation = transformation
                                )
                            }
                        } else {
                            // This is the same local-file versus URL split, without the
                            // rounded-corner transformation.
                            if (fragment.playbackSession?.isDownloaded ?: false) {
                                val imgFile = File(imageUrl)
                                if (imgFile.exists()) {
                                    ImageLoader.instance.picasso!!
                                        .load(imgFile)
                                        .resize(width, height)
                                        .centerCrop()
                                        .into(fragment.coverImageTarget!!)
                                } //else assume no image
                            } else {
                                ImageLoader.instance.loadIntoTarget(
                                    fragment.coverImageTarget,
                                    imageUrl,
                                    width,
                                    height,
                                    -1
                                )
                            }
                        }
                    }
                }
            }
        }

        // This step runs for every emission, even when the session has no product.
        fragment.settings.bindMetadata(value)

        // The picker option appears when there is more than one audio track or any subtitle. One
        // audio track with no subtitles hides it, while two audio tracks, or one track plus a
        // subtitle, show it.
        val shouldShowAudioSubtitleIcon =
            value.audioList.size > 1 || value.subtitleList.isNotEmpty()
        fragment.optionsState.shouldShowLanguagePickerOption = shouldShowAudioSubtitleIcon
        // The flag is set before the refresh so that the rebuilt menu picks up the new value.
        fragment.optionsState.refreshOptionsMenu()

        // Seeking follows the lock flag, so a locked player disables it. The call is skipped when
        // the fragment has no event seek bar.
        fragment.eventSeekBar?.setSeekEnabled(!fragment.locked)
    }
}
