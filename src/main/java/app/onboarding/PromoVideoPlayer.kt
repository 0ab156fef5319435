/*
 * Plays the onboarding promo video that matches the screen orientation through the fragment's
 * player session. When no link exists for that orientation, it falls back to the vertical
 * background image. It returns Unit when something was shown and null when neither a video nor an
 * image is available.
 */
package app.onboarding

import android.content.res.Configuration
import android.net.Uri
import app.logging2.AppLog
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.network.features.onboarding.model.WelcomeScreenTitle
import network.expandLink

class PromoVideoPlayer(
    private val fragment: PostSignupWelcomeFragment,
    private val title: WelcomeScreenTitle,
    private val fallback: VerticalImageBinder
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Portrait selects promoVideo34; every other orientation selects promoVideo169.
        val link = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            title.content.promoVideos?.promoVideo34
        else
            title.content.promoVideos?.promoVideo169
        // The other orientation's link is never tried; a missing link goes straight to the
        // fallback.
        return if (link != null) {
            AppLog.warn("::: psf background video: ${link.expandLink()}", null)
            val uri = Uri.parse(link.expandLink())
            val titleText = title.content.title
            AppLog.warn("::: playing video - contentUri: $uri - title: $titleText", null)
            // The video is queued as a one-item playlist, which setPlaylist also prepares, and
            // onVideoStarted is called after.
            fragment.playerSessionViewModel.playerSession.controllerSender.setPlaylist(
                PlaylistMediaItem(contentUrl = uri, metadata = PlaylistMediaItem.Metadata(titleText, null, null))
            )
            fragment.onVideoStarted()
            Unit
        } else {
            fallback.invoke() as Unit?
        }
    }
}
