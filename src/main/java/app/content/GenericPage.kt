/*
 * Turns a start page URL and a content path into the page's link, then builds a concrete page from
 * JSON. The constructor splits the path, swaps an aliased second segment, strips the start path
 * when both URLs share a domain, and concatenates start URL and path. parseContent picks a parser
 * by pageType, or by block styles, stores its result in page, then writes the shared fields onto
 * that page.
 */
package app.content

import app.logging2.AppLog
import app.solrofen.DetailPageLoader
import app.solrofen.EmbeddedPageParser
import app.solrofen.HomePageParser
import com.bratebex.android.vc2.model.block.helper.VPBlockHelper
import com.bratebex.network.features.login.VPLink
import org.json.JSONException
import org.json.JSONObject
import java.net.URL
import java.util.regex.Pattern

class GenericPage(startPageUrl: String, contentPath: String) : PageModel<Page> {

    private val sectionAliases: Map<String, String> = mapOf(
        "tv" to "titta"
    )

    override val link: VPLink
    override var page: Page = Placeholder()
    override val cacheDuration = Page.CACHE_NO

    init {

        var contentPath = contentPath
        val slashMatcher = Pattern.compile("/").matcher(contentPath)

        // Splits on "/" by hand and keeps empty pieces, so a leading slash gives an empty first
        // part and a trailing slash an empty last part.
        val pathParts = if (slashMatcher.find()) {
            var start = 0
            var next: String
            val nextTokens = ArrayList<String>(10)
            do {
                next = contentPath.subSequence(start, slashMatcher.start()).toString()
                nextTokens.add(next)
                start = slashMatcher.end()
            } while (slashMatcher.find())
            next = contentPath.subSequence(start, contentPath.length).toString()
            nextTokens.add(next)
            nextTokens
        } else {
            listOf(contentPath.toString())
        }

        val parsedPath = if (pathParts.isEmpty())
            emptyList()
        else {
            // Drops trailing empty parts: "/tv/" splits into "", "tv", "" and keeps "", "tv". If
            // every part is empty, indexOfLast returns -1 and slicing 0..-1 gives an empty list.
            val lastIndex = pathParts.indexOfLast { it.isNotEmpty() }
            pathParts.slice(0..lastIndex)
        }

        if (parsedPath.size > 1) {
            val section = parsedPath[1]

            // Example: "/tv/show" splits into "", "tv", "show"; the section "tv" is aliased, so
            // replaceFirst turns the path into "/titta/show".
            if (sectionAliases.containsKey(section)) {
                val pattern = Pattern.compile(section)
                val replacement = sectionAliases[section].toString()
                contentPath = pattern.matcher(contentPath).replaceFirst(replacement)
            }
        }

        try {
            // drop the start page path from contentPath when both urls share the same domain
            val startUrl = URL(startPageUrl)
            val startDomain = startUrl.host.substringBeforeLast(".")
            val startPath = startUrl.path

            // A content path without a scheme makes URL throw MalformedURLException; the catch
            // logs it and keeps the path unchanged for the concatenation below.
            val contentUrl = URL(contentPath)
            val contentDomain = contentUrl.host.substringBeforeLast(".")
            val contentUrlPath = contentUrl.path
            if (contentDomain == startDomain && contentUrlPath.startsWith(startPath)) {
                // file keeps the query string, so with start path "/play" a content URL path
                // "/play/tv/x?y=1" becomes "/tv/x?y=1".
                contentPath = contentUrl.file.removePrefix(startPath)
            }
        } catch (e: Exception) {
            AppLog.warn(
                "VPGenericPageModel ::: Failed to parse urls ---> startUrl: $startPageUrl and contentPath: $contentPath",
                null
            )
        }

        link = VPLink(startPageUrl + contentPath)
    }

    @Throws(JSONException::class)
    override fun parseContent(json: JSONObject) {
        val pageType = json.optString("pageType")
        val title = json.optString("title")
        val trackingInfo = json.optJSONObject("tracking").let { tracking ->
            PageTrackingInfo(
                type = tracking?.optString("viewDataType"),
                id = tracking?.optString("id"),
                title = tracking?.optString("title")
            )
        }
        // A "section" page, or any other type whose styles lack "category", leaves page unchanged,
        // so the fields set below go onto the Placeholder or onto a page from an earlier call.
        when (pageType) {
            "metadata" -> EmbeddedPageParser().apply {
                parseContent(json)
                page = embeddedData
            }
            "article", "product" -> DetailPageLoader().apply {
                parseContent(json)
                page = model as ProductPage
                (page as ProductPage).product?.link = link
            }
            "section" -> {
            }
            else -> {
                val styles = json.optJSONArray("styles")
                val allStyles = VPBlockHelper.getAllStyles(styles)
                if (allStyles.contains("category")) {
                    HomePageParser().let {
                        it.parseContent(json)
                        page = it.model as CategoryPage
                        (page as CategoryPage).link = link
                    }
                }
            }
        }
        // Need set some data in a general way for any page type that the page parsers did not set.
        page.sectionId = json.optString("sectionId")
        page.pageType = pageType
        page.title = title
        page.trackingInfo = trackingInfo
    }

    /**
     * Default page before parsing; it never reports data.
     */
    class Placeholder : Page() {
        override fun hasData() = false
    }
}
