/*
 * Fills a CategoryPage, created at construction, from home page JSON: categories, sortings from
 * the "_links" object, an optional banner, the first non-empty list block, and text and hero
 * blocks read through Gson with custom deserializers.
 */
package app.solrofen

import app.content.CategoryPage
import app.logging2.AppLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bratebex.android.vc2.model.VPSorting
import com.bratebex.android.vc2.model.block.HeroBlock
import com.bratebex.android.vc2.model.block.VPBannerBlock
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.block.VPTextBlock
import com.bratebex.network.features.login.VPLink
import org.json.JSONObject

class HomePageParser : BlockLoader<CategoryPage>() {
    init {
        model = CategoryPage()
    }

    /**
     * The model is set in init, so the non-null cast holds.
     */
    override fun getModel(): CategoryPage {
        return model as CategoryPage
    }

    override fun parseContent(data: JSONObject) {
        with(getModel()) {
            categories = parseCategories(data)
            // getJSONObject throws a JSONException when "_links" is missing, which aborts the rest
            // of parsing.
            val links = data.getJSONObject("_links")
            // Always a list, empty when "bratebex:sortings" is missing.
            sortings = ArrayList<VPSorting>().also {
                links.optJSONArray("bratebex:sortings")?.let { array ->
                    for (i in 0 until array.length()) {
                        // A sorting entry that is not a JSON object throws; "id" and "active" fall
                        // back to optJSON defaults when absent.
                        val sortingJson = array.getJSONObject(i)
                        val sorting = VPSorting(
                            VPLink(sortingJson),
                            sortingJson.optString("id"),
                            sortingJson.optBoolean("active")
                        )
                        it.add(sorting)

                        AppLog.debugTagged("a", "Sorting Title : ${sorting.link?.title}")
                    }
                }
            }

            bannerBlock = findBlock("editorial", "banner", data)?.let { VPBannerBlock(it) }
            // All matching list blocks are built, but only the first non-empty one, in
            // filterBlocks order, is kept; when none are found or all are empty, the result is
            // null.
            listBlock = with(filterBlocks(arrayListOf("list", "clip-list", "starred", "season-list"), data)) {
                val listBlocks = ArrayList<VPListBlock>()
                for (obj in this) {
                    listBlocks.add(VPListBlock(obj as JSONObject))
                }
                listBlocks.find { !it.isEmpty() }
            }
            textBlock = findBlock("textBlock", "text", data)?.let {
                // A Gson instance with the VPTextBlock deserializer is built on each parse, and
                // the block JSON is round-tripped through its string form.
                val gson: Gson = GsonBuilder()
                    .registerTypeAdapter(VPTextBlock::class.java, VPTextBlock.Deserializer())
                    .create()
                it.let { data -> gson.fromJson(data.toString(), VPTextBlock::class.java) }
            }

            heroBlock = findBlock("heroBlock", "hero", data)?.let {
                val gson: Gson = GsonBuilder()
                    .registerTypeAdapter(HeroBlock::class.java, HeroBlock.Deserializer())
                    .create()
                it.let { data -> gson.fromJson(data.toString(), HeroBlock::class.java) }
            }

            // At most one list block is kept, so when it exists it gets position 1.
            var position = 1
            (listBlock?.let { listOf(it) } as List<VPBlock>?)?.forEach{
                it.position = position
                position = position + 1
            }

        }
    }

}
