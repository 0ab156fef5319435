/*
 * Builds the app's Gson instance. Block JSON is mapped to a concrete subclass by its "type" label,
 * and a post-processing factory is added. Joda DateTime and several EPG, program-link and
 * play-response DTOs get dedicated deserializers, and the nested DateTimeConverter reads and
 * writes DateTime as ISO text. Each create call returns a new Gson.
 */
package com.bratebex.network.general

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.bratebex.network.core.utils.PostProcessingAdapterFactory
import com.bratebex.network.core.utils.RuntimeTypeAdapterFactory
import com.bratebex.network.deserializers.SolsaVioDeserializer
import com.bratebex.network.deserializers.EpgChannelDeserializer
import com.bratebex.network.deserializers.EpgProgramDeserializer
import com.bratebex.network.deserializers.ProgramLinkDeserializer
import com.bratebex.network.dto.EpgChannel
import com.bratebex.network.dto.EpgProgram
import com.bratebex.network.dto.ProgramLink
import com.bratebex.network.dto.block.ArticleBlock
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.CategoryBlock
import com.bratebex.network.dto.block.DynamicListBlock
import com.bratebex.network.dto.block.FeatureboxBlock
import com.bratebex.network.dto.block.HeroBlock
import com.bratebex.network.dto.block.ListBlock
import com.bratebex.network.dto.block.ListFeatureboxBlock
import com.bratebex.network.dto.block.NavigationLinksBlock
import com.bratebex.network.dto.block.PurchasedBlock
import com.bratebex.network.dto.block.SearchBlock
import com.bratebex.network.dto.block.SeasonListBlock
import com.bratebex.network.dto.block.SoltaDorEntryPointBlock
import com.bratebex.network.dto.block.SingleProductBlock
import com.bratebex.network.dto.block.SinglePromoBlock
import com.bratebex.network.dto.block.StarredBlock
import com.bratebex.network.dto.block.TrailerListBlock
import com.bratebex.network.dto.block.UnknownBlock
import com.bratebex.network.dto.block.UpcomingSeasonListBlock
import com.bratebex.network.features.play.data.CseResponse
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

object GsonCreator {

    /**
     * Used by setDateFormat, which governs Gson's default java.util.Date handling; DateTime values
     * go through DateTimeConverter instead.
     */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    fun create(): Gson {
        // Each "type" value picks the subclass to build, e.g. "list" builds ListBlock and
        // "trailer-list" builds TrailerListBlock. Labels must match the JSON exactly, including
        // case and the space in "Short Clips".
        val builder = GsonBuilder().setDateFormat(DATE_FORMAT).registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(Block::class.java, "type", true)
                .registerSubtype(SingleProductBlock::class.java, "product")
                .registerSubtype(ListBlock::class.java, "list")
                .registerSubtype(TrailerListBlock::class.java, "trailer-list")
                .registerSubtype(DynamicListBlock::class.java, "dynamicList")
                .registerSubtype(SearchBlock::class.java, "search")
                .registerSubtype(FeatureboxBlock::class.java, "featurebox")
                .registerSubtype(ListFeatureboxBlock::class.java, "list-featurebox")
                .registerSubtype(CategoryBlock::class.java, "categoryBlock")
                .registerSubtype(SeasonListBlock::class.java, "season-list")
                .registerSubtype(UpcomingSeasonListBlock::class.java, "upcoming-season-list")
                .registerSubtype(ArticleBlock::class.java, "article")
                .registerSubtype(UnknownBlock::class.java, "unknown")
                .registerSubtype(StarredBlock::class.java, "starred")
                .registerSubtype(PurchasedBlock::class.java, "purchased")
                .registerSubtype(NavigationLinksBlock::class.java, "navigation-links")
                .registerSubtype(HeroBlock::class.java, "heroBlock")
                .registerSubtype(SinglePromoBlock::class.java, "singleProductPromo")
                .registerSubtype(SoltaDorEntryPointBlock::class.java, "Short Clips")
        ).registerTypeAdapterFactory(
            PostProcessingAdapterFactory()
        ).registerTypeAdapter(
            DateTime::class.java, DateTimeConverter()
        ).registerTypeAdapter(
            EpgChannel::class.java, EpgChannelDeserializer()
        ).registerTypeAdapter(
            ProgramLink::class.java, ProgramLinkDeserializer()
        ).registerTypeAdapter(
            EpgProgram::class.java, EpgProgramDeserializer()
        ).registerTypeAdapter(
            CseResponse::class.java, SolsaVioDeserializer()
        )

        // Inside run the builder is the receiver, so create() resolves to GsonBuilder.create
        // rather than recursing into this object's create.
        return builder.run {
            create()
        }
    }

    class DateTimeConverter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

        /**
         * An empty string yields null instead of a parse failure. Other text is parsed by Joda's
         * ISO dateTime formatter, and text it rejects makes parseDateTime throw; an object element
         * fails already at asString.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
            val dateAsString = json.asString
            return if (dateAsString.isEmpty()) null else ISODateTimeFormat.dateTime()
                .parseDateTime(dateAsString)
        }

        /**
         * Prints with the same ISO formatter the deserializer parses with, so written values can
         * be read back by this converter.
         */
        override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val dateAsString = ISODateTimeFormat.dateTime().print(src)
            return JsonPrimitive(dateAsString)
        }
    }
}
