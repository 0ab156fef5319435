/*
 * Describes the JSON of a product page as a tree of kotlinx.serialization data classes, from page
 * totals down to single products. The page's `_embedded` object holds a list of blocks and one
 * standalone product. Each block reaches its product through a further `_embedded` wrapper, and
 * both routes decode into the same Product type. A Product groups what is shown (content and
 * images), identity flags, the user's viewing progress and outgoing links.
 */
package playservice.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable without a default. With kotlinx.serialization, a missing key
 * therefore fails decoding unless the Json instance sets explicitNulls to false, while an explicit
 * JSON null decodes to null.
 */
@Serializable
@SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse")
data class ProductPageResponse(
    val totalProductCount: Int?,
    val type: String?,
    val styles: List<String>?,
    @SerialName("_embedded")
    val _embedded: Blocks?
) {
    /**
     * Models the contents of the page's `_embedded` key. Its prefixed keys are mapped to plain
     * Kotlin names with property-level SerialName.
     */
    @Serializable
    @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks")
    data class Blocks(
        @SerialName("bratebex:blocks")
        val bratebexBlocks: List<Block>?,
        @SerialName("bratebex:product")
        val product: Block.RemoteProduct.Product?
    ) {
        /**
         * Wraps one entry of `bratebex:blocks`. The product sits one `_embedded` level deeper, so
         * callers go block._embedded?.product to reach it.
         */
        @Serializable
        @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block")
        data class Block(
            @SerialName("_embedded")
            val _embedded: RemoteProduct?
        ) {
            /**
             * Exists only to match the JSON nesting between a block and its product. It adds no
             * data of its own.
             */
            @Serializable
            @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct")
            data class RemoteProduct(
                @SerialName("bratebex:product")
                val product: Product?
            ) {
                /**
                 * Declared once and used both for the list of block products and for the single
                 * `bratebex:product` on the page, so a change here affects both paths.
                 */
                @Serializable
                @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product")
                data class Product(
                    val content: Content?,
                    val system: System?,
                    val user: User?,
                    @SerialName("_links")
                    val links: Links?
                ) {
                    /**
                     * The JSON key is `originalTitle` but the Kotlin property is `title`. Renaming
                     * the property keeps decoding working, but changing the SerialName string does
                     * not.
                     */
                    @Serializable
                    @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.Content")
                    data class Content(
                        @SerialName("originalTitle")
                        val title: String?,
                        val type: String?,
                        val series: Series?,
                        val duration: Duration?,
                        val images: Images?
                    ) {
                        /**
                         * Holds the content length as a count of milliseconds, wrapped in an
                         * object that mirrors the JSON.
                         */
                        @Serializable
                        @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.Content.Duration")
                        data class Duration(
                            val milliseconds: Long?
                        )
                        /**
                         * Each image variant is optional on its own, so any subset of these keys
                         * may be present.
                         */
                        @Serializable
                        @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.Content.Images")
                        data class Images(
                            val boxart: Image?,
                            val landscape: Image?,
                            val hero169: Image?,
                            val coverart169: Image?,
                            val coverart23: Image?,
                            @SerialName("event169")
                            val event169: Image?
                        ) {
                            /**
                             * Carries only the `template` string as the JSON provides it. No
                             * further processing happens here.
                             */
                            @Serializable
                            @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.Content.Images.Image")
                            data class Image(
                                val template: String?
                            )
                        }
                    }
                    /**
                     * Maps the prefixed `_links` keys `bratebex:stream` and `bratebex:dtg2` onto
                     * the two RemoteLink fields.
                     */
                    @Serializable
                    @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.Links")
                    data class Links(
                        @SerialName("bratebex:stream")
                        val bratebexStream: RemoteLink?,
                        @SerialName("bratebex:dtg2")
                        val bratebexDtg2: RemoteLink?
                    )
                    /**
                     * Declared inside Product but referenced from Content.series, so its qualified
                     * Kotlin name differs from where it appears in the JSON.
                     */
                    @Serializable
                    @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.Series")
                    data class Series(
                        val title: String?,
                        val episodeTitle: String?,
                        val episodeNumber: Int?,
                        val season: Season?
                    ) {
                        /**
                         * Nested under Series, which gives each episode an optional season number
                         * and season title.
                         */
                        @Serializable
                        @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.Series.Season")
                        data class Season(
                            val seasonNumber: Int?,
                            val title: String?
                        )
                    }
                    /**
                     * Carries the `guid` and `isKids` flag that the JSON places under `system`.
                     */
                    @Serializable
                    @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.System")
                    data class System(
                        val guid: String?,
                        val isKids: Boolean?
                    )
                    /**
                     * Holds per-user state for the product, which is currently only its progress.
                     */
                    @Serializable
                    @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.User")
                    data class User(
                        val progress: Progress?
                    ) {
                        /**
                         * All three values are optional Long fields, so a caller comparing elapsed
                         * with duration must handle either one being null.
                         */
                        @Serializable
                        @SerialName("com.bratebex.android.streaming.data.network.models.ProductPageResponse.Blocks.Block.RemoteProduct.Product.User.Progress")
                        data class Progress(
                            val duration: Long?,
                            val elapsed: Long?,
                            val updated: Long?
                        )
                    }
                }
            }
        }
    }

    /**
     * The serialization plugin exposes serializer() through this companion, which is also where
     * extension functions on ProductPageResponse.Companion can attach.
     */
    companion object
}
