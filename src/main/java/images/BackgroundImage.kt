package images

/** A background image a TV screen shows: the image ([url], when known) at the size of [spec]. */
data class BackgroundImage(val spec: ImageSpec, val url: String? = null) {
    constructor(url: String) : this(ImageSpec.Dimensions(0, 0), url)
}
