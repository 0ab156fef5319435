/*
 * Loads the session profile's avatar with Coil's singleton image loader and caches the URL and
 * drawable on the start activity, so a later call with the same URL skips the request. It then
 * puts the stored drawable into the view's profile image and makes a click open profile selection.
 */
package app.activity.base

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.profile5.UserSession
import app.resources.ResourceIds
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import com.bratebex.android.userprofile.view.VPSelectProfileActivity
import com.bratebex.android.vc2.activity.VPStartActivity

suspend fun loadProfileImage(activity: VPStartActivity, view: View?) {
    val userSession = UserSession.instance
    val profile = userSession?.profile
    // With no session, no profile or no avatar URL the function returns before touching the view,
    // so whatever image was shown stays.
    val avatarUrl = profile?.avatarUrl ?: return

    // Only reload the avatar when its URL has changed
    if (activity.currentAvatarUrl != avatarUrl) {
        activity.currentAvatarUrl = avatarUrl

        val request = ImageRequest.Builder(activity)
            .data(avatarUrl)
            .placeholder(ResourceIds.DrawableIds.icon_profile)
            .error(ResourceIds.DrawableIds.icon_profile)
            .build()

        val result = SingletonImageLoader.get(activity).execute(request)
        activity.avatarDrawable = result.image?.asDrawable(activity.resources)
    }

    val imageView = view?.findViewById<ImageView>(ResourceIds.ViewIds.profile_image)
    imageView?.apply {
        setImageDrawable(activity.avatarDrawable)
        setOnClickListener {
            activity.startActivity(Intent(activity, VPSelectProfileActivity::class.java))
        }
    }
}
