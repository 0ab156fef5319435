/*
 * Serves as one function object with two jobs chosen by kind. With kind 0 it draws its input's
 * content and then multiplies a brush over it. Any other kind takes a player authorization state
 * for the selected program of a TV grid fragment. A successful response becomes a playlist item
 * that is sent to the player controller. An API error is instead mapped by its code to a title, a
 * message and sometimes an action button on the fragment's messages overlay, which then fades in.
 */
package ui.components

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.session.LocalizationClickListener
import authmessage.ProxyOkClickListener
import authmessage.RetryClickListener
import authmessage.TooManyDevicesClickListener
import authmessage.VmsRetryClickListener
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.AuthorizationErrorDetails
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import app.country.CountryProvider
import app.player6.fromAuthorization
import app.store.ConsumptionMode
import com.bratebex.android.vc2.view.VPPincodeLayout
import app.resources2.StringResources
import text.TextFormatter
import app.player3.PlayerAuthViewModel
import app.tvgrid.RalraVikFragment
import zoom.ZoomMode

// kind 0 draws the content with a multiplied brush on top; any other kind handles
// an authorization result for the TVE cell player.
class PlaybackAuthHandler(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
  /**
   * The type of input depends on kind, so a mismatched pairing fails with a ClassCastException at
   * the casts below. Every path returns Unit.
   */
  override fun invoke(input: Any?): Any? {
    return when (kind) {
      0 -> {
        // Content is drawn first so that the rectangle blends over it. Multiply takes the product
        // of each channel, so a brush channel of 0.5 over a content channel of 0.8 gives 0.4 and
        // can only darken.
        val scope = input as ContentDrawScope
        scope.drawContent()
        scope.drawRect(
          brush = target as Brush,
          blendMode = BlendMode.Multiply
        )
        Unit
      }
      else -> {
        val state = input as PlayerAuthViewModel.PlayerAuthState
        val fragment = target as RalraVikFragment
        val selectedProgram =
          (fragment.cellViewModel.selectedProgram.value as VPProgram?)
        // The check uses identity, not equality. A state whose playable is a different instance
        // from the current selection is ignored, even an equal one, and so is any state when
        // nothing is selected.
        if (selectedProgram == null || selectedProgram !== state.playable) {
          return Unit
        }
        // A null response falls through to the final Unit, leaving the screen unchanged.
        val response = state.response
        if (response != null) {
          val data = response.data
          // Success needs both non-null data and a success code. The data is then cast to the
          // playback subtype, so successful data of another type throws.
          if (data != null && (response.data as VPAuthorizationResponse).isSuccessCode()) {
            val authorizationResponse = response.data as VPPlaybackAuthorizationResponse
            val player = fragment.ralraVikPlayer
            val metadata = PlaylistMediaItem.Metadata(
              selectedProgram.title,
              selectedProgram.createProductFullName(),
              selectedProgram.channel.title,
            )
            val source = fromAuthorization(
              authorizationResponse,
              false,
            )
            // The media id is the string form of the guid's hash, so two guids with the same hash
            // get the same id. Position is -1L for a live program and 0L otherwise. licenseUrl
            // stays null when links or its licenseUrl is missing.
            val mediaItem = PlaylistMediaItem(
              mediaId = selectedProgram.guid.hashCode().toString(),
              contentUrl = Uri.parse(authorizationResponse.playlistUrl),
              licenseUrl = authorizationResponse.links?.licenseUrl?.let(Uri::parse),
              position = if (selectedProgram.isLiveNow) -1L else 0L,
              metadata = metadata,
              timelineMarkers = ArrayList(),
              duration = selectedProgram.expectedDuration,
              cseConfiguration = source,
            )
            // The playlist is set before the aspect ratio, both on the session's controller
            // sender.
            val videoPlayer = player.playerViewModel.playerSession.controllerSender
            videoPlayer.setPlaylist(mediaItem)
            // zoomMode is fixed to Fit here, so the comparison below is false and the aspect ratio
            // is always set to Auto.
            val zoomMode = ZoomMode.Fit
            videoPlayer.setAspectRatio(
              if (ZoomMode.Zoom == zoomMode) AspectRatio.Zoomed else AspectRatio.Auto
            )
            return Unit
          }

          // Reached when the data is null or the code is not a success. If apiError is also null,
          // nothing is shown and the overlay is not faded in.
          val authError = response.apiError
          if (authError != null) {
            // The pulse is hidden and the overlay is made the holder's view before any branch
            // writes to it. reset() clears what a previous error left there.
            fragment.loadingPulse.visibility      = View.GONE
            fragment.activityHolder.view          = fragment.messagesOverlayView
            fragment.messagesOverlayView.reset()
            // The error is stored on the holder before the code switch, because the switch reads
            // the code back from the holder.
            fragment.activityHolder.authorizationError = authError as VPAuthorizationResponseError
            // A null activity, or one that takes no pincode, gives a null callback.
            fragment.activityHolder.pincodeCallback    =
              (fragment.activity as? VPPincodeLayout.PincodeCallback)

            // The program title is passed as a format argument into several of the localized
            // strings below.
            val safeTitle = selectedProgram.title

            val productView = fragment.activityHolder
            // This local helper resolves a resource through the holder's context. Some branches
            // call context.getString directly for the same purpose.
            fun getString(id: Int): String = productView.context.getString(id)
            // A null code matches no case and goes to the else branch.
            when (productView.authorizationError?.code) {
              10000 -> {
                val title = getString(StringResources.concurrent_limit_reached_title)
                // also runs only if the stored error is non-null, which holds right after the
                // assignment above.
                productView.authorizationError?.also { error ->
                  val createdDetails = AuthorizationErrorDetails.from(error)
                  // With known content, the text is the body, item one, "and", item two and then
                  // the footer. The two items are made bold. Only indexes 0 and 1 are read, so a
                  // list with fewer than two entries throws.
                  if (createdDetails.hasKnownContent()) {
                    val knownContent = createdDetails.knownContent()
                    val bodyFmt =
                      productView.context
                        .getString(StringResources.concurrent_limit_reached_text_known_content, safeTitle)
                        .let { TextFormatter.format(it) }
                    // The appended space falls inside the first bold span. For example, a
                    // 20-character body and "A " make the span cover 20 to 22.
                    val firstContent = knownContent[0] + " "
                    val andText =
                      getString(StringResources.text_and)
                        .let { "$it " }
                    // Continuing the example, "and " adds 4 characters, so the second bold span
                    // starts at 20 + 2 + 4 = 26 and runs for the formatted length of item two.
                    val secondContent = TextFormatter.format(knownContent[1] as String)
                    val footer = getString(StringResources.concurrent_limit_reached_tve_footer)
                    val concat = bodyFmt + firstContent + andText + secondContent + footer
                    val spannableString = SpannableString(
                      concat
                    )
                    spannableString.setSpan(
                      StyleSpan(Typeface.BOLD),
                      bodyFmt.length,
                      bodyFmt.length + firstContent.length,
                      0
                    )
                    spannableString.setSpan(
                      StyleSpan(Typeface.BOLD),
                      bodyFmt.length + firstContent.length + andText.length,
                      bodyFmt.length + firstContent.length + andText.length + secondContent.length,
                      0
                    )
                    // Title and details are set only when the holder has a view. Unlike the other
                    // branches this one shows no action button.
                    productView.view?.apply {
                      setTitle(title)
                    }
                    productView.view?.apply {
                      setDetails(spannableString)
                    }
                  } else {
                    // Without known content, a fixed message goes through showError instead of the
                    // spanned text.
                    val description =
                      getString(StringResources.concurrent_limit_reached_text_unknown_content)
                    productView.showError(title, description)
                  }
                }
              }
              10001 -> {
                val title = getString(StringResources.concurrent_limit_reached_same_stream_title)
                // The FAQ link for the current country is a format argument of the footer.
                val faqUrl = LocalizationCountryManager.getFaqUrl(CountryProvider.instance.currentCountry())
                val body = TextFormatter.format(
                  productView.context.getString(
                    StringResources.concurrent_limit_reached_same_stream_text,
                    safeTitle,
                  )
                )
                val footer =
                  productView.context.getString(
                    StringResources.concurrent_limit_reached_footer,
                    faqUrl,
                  )
                // Body and footer are joined with no separator, unlike the 10003 branch, which
                // puts a blank line between them.
                productView.showError(title, body + footer)
              }
              10002 -> {
                val title = productView.context.getString(StringResources.error_title_sorry)
                val message = productView.context.getString(StringResources.anonymous_proxy_error_message)
                productView.showError(title, message)
                productView.showActionButton(productView.context.getString(StringResources.ok_text))
                // The same OK listener is used by the 10003 branch.
                productView.view?.setActionButtonListener(ProxyOkClickListener(productView))
              }
              9000 -> {
                val title = productView.context.getString(StringResources.too_many_devices_title)
                val faqUrl = LocalizationCountryManager.getFaqUrl(CountryProvider.instance.currentCountry())
                // The error text and footer are joined first and then formatted as one string,
                // whereas 10001 formats only its body.
                val message =
                  (productView.context.getString(StringResources.too_many_devices_error)
                    + productView.context.getString(
                    StringResources.concurrent_limit_reached_footer,
                    faqUrl,
                  )).let { TextFormatter.format(it) }
                productView.showError(title, message)
                val buttonLabel: String = productView.context.getString(StringResources.ok_text)
                productView.showActionButton(buttonLabel)
                productView.view?.setActionButtonListener(TooManyDevicesClickListener(productView))
              }
              5009 -> {
                val title = productView.context.getString(StringResources.play_response_no_package_title)
                val message = productView.context.getString(StringResources.play_response_no_package_message)
                productView.showError(title, message)
                // The "get package" button is added only when consumptionMode equals false.
                if (ConsumptionMode.consumptionMode == false) {
                  val actionText = productView.context.getString(StringResources.get_package)
                  productView.showActionButton(actionText)
                  productView.view?.setActionButtonListener(LocalizationClickListener(productView))
                }
              }
              1011 -> {
                val title = productView.context.getString(StringResources.error_title_sorry)
                val message = productView.context.getString(StringResources.portability_region_blocked_message)
                productView.showError(title, message)
              }
              // Both codes share one message. They differ from 5009 in the "upgrade" label but use
              // the same listener.
              5001,
              5005,
              -> {
                val title = getString(StringResources.user_not_authorized_dialog_title)
                val message = getString(StringResources.user_not_authorized_dialog_message)
                productView.showError(title, message)
                if (ConsumptionMode.consumptionMode == false) {
                  val actionText = getString(StringResources.upgrade)
                  productView.showActionButton(actionText)
                  productView.view?.setActionButtonListener(LocalizationClickListener(productView))
                }
              }
              // The rental codes show a message with no action button.
              13001,
              5002,
              5003,
              -> {
                val title = getString(StringResources.auth_rental_title)
                val message = getString(StringResources.auth_rental_message)
                productView.showError(title, message)
              }
              10 -> {
                val title = getString(StringResources.dialog_error_mobile_rights_title)
                val message = getString(StringResources.product_view_content_blocked)
                productView.showError(title, message)
              }
              10003 -> {
                val faqUrl = LocalizationCountryManager.getFaqUrl(CountryProvider.instance.currentCountry())
                val title = getString(StringResources.concurrent_stream_tve_channels_title)
                val body = getString(StringResources.concurrent_stream_tve_channels_body)
                val footer =
                  productView.context.getString(
                    StringResources.concurrent_limit_reached_footer,
                    faqUrl,
                  )
                productView.showError(title, body + "\n\n" + footer)
                productView.showActionButton(getString(StringResources.ok_text))
                productView.view?.setActionButtonListener(ProxyOkClickListener(productView))
              }
              5008 -> {
                val title = getString(StringResources.not_part_of_your_package)
                val message =
                  getString(StringResources.not_authorized_can_purchase_tv_sport_message)
                productView.showError(title, message)
              }
              // Pincode codes skip showError entirely and leave display to showPincodePrompt.
              14001,
              14002,
              ->
                productView.showPincodePrompt()
              // This branch uses the same retry label as the default branch but a VMS-specific
              // listener.
              5006 -> {
                val title = getString(StringResources.vms_error_title_default)
                val message = getString(StringResources.vms_error_message_default)
                productView.showError(title, message)
                productView.showActionButton(getString(StringResources.error_dialog_retry))
                productView.view?.setActionButtonListener(VmsRetryClickListener(productView))
              }
              else -> {
                // Any code not listed above, including a null code, gets the general message and a
                // generic retry button.
                val title = getString(StringResources.general_error_message_title)
                val message = getString(StringResources.general_tryagain_message)
                productView.showError(title, message)
                productView.showActionButton(getString(StringResources.error_dialog_retry))
                productView.view?.setActionButtonListener(RetryClickListener(productView))
              }
            }
            // This runs after every branch, pincode prompt included, so the overlay fades in
            // whatever the code.
            fragment.messagesOverlayView.fadeIn()
          }
        }
        // Reached after an error is handled, or when the response has neither success nor
        // apiError.
        Unit
      }
    }
  }
}
