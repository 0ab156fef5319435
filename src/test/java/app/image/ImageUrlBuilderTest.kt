/*
 * Recomputes the expected image URL token on its own, as the first 8 hex characters of an MD5 over
 * the path with its template, the base segment, width, height and a salt string. It compares whole
 * URLs, so the parameter order and the omitted sizes are checked as well.
 */
package app.image

import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageUrlBuilderTest {

    /**
     * Each digest byte becomes two lower-case hex digits.
     */
    private fun md5Hex(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun oversizedRequestIsCappedAndSignedWithAToken() {
        val template = "https://img.test/base/path/image.jpg{?width,height,token}"
        // 3200 x 2400 is scaled by 1600 / 3200 = 0.5 to 1600 x 1200.
        val url = ImageUrlBuilder.buildUrl(template, 3200f, 2400f)

        // The longer side is capped at 1600 and the aspect ratio kept.
        val token = md5Hex("/path/image.jpg{?width,height,token}" + "base" + "1600" + "1200" + "<IMAGE_TOKEN_SALT>").substring(0, 8)
        assertEquals("https://img.test/base/path/image.jpg?width=1600&height=1200&token=$token", url)
    }

    @Test
    fun unsetSizesAreLeftOutAndEmptyUrlGivesNull() {
        // A width of -1 is left out of the query and adds an empty string to the token input.
        val url = ImageUrlBuilder.buildUrl("https://img.test/base/a.jpg{?width,height,token}", -1f, 300f)
        val token = md5Hex("/a.jpg{?width,height,token}" + "base" + "" + "300" + "<IMAGE_TOKEN_SALT>").substring(0, 8)
        assertEquals("https://img.test/base/a.jpg?height=300&token=$token", url)
        // An empty template yields null instead of a URL.
        assertNull(ImageUrlBuilder.buildUrl("", 100f, 100f))
    }
}
