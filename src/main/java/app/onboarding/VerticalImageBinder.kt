/*
 * Loads the welcome title's vertical image at full size into the fragment's background and reports
 * it through onBackgroundLoaded. It returns Unit when the image was loaded, or null without
 * touching the view when there is no vertical image.
 */
package app.onboarding

import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment
import com.bratebex.network.features.onboarding.model.WelcomeScreenTitle
import app.image.ImageLayout
import app.image.ImageLoader

class VerticalImageBinder(
    private val title: WelcomeScreenTitle,
    private val fragment: PostSignupWelcomeFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        val image = title.content.images.imageVertical ?: return null
        ImageLoader.instance.loadWithScale(fragment.binding.backgroundImage, image.getFullSize(), ImageLayout.PORTRAIT_FULLSCREEN)
        fragment.onBackgroundLoaded()
        return Unit
    }
}
