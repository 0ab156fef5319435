package background

import images.BackgroundImage

/** A TV screen that says which background images it shows (and at what size). */
interface BackgroundImagesProvider {
    fun getBackgroundImages(): List<BackgroundImage>
}
