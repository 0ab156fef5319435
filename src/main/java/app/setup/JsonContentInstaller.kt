package app.setup

import app.categories.CategoriesState
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import net.zalnotia.json.JsonSerializers

class JsonContentInstaller(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 registers a JSON content converter on config. Other kinds return sectionsViewed instead
     * of Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val config = p1 as ContentNegotiationConfig
                val json = JsonSerializers.converterSerializer
                val serializer = KotlinxSerializationConverter(json)
                // Added rather than replaced, so each invoke contributes another converter entry;
                // JSON content types match it.
                config.register(ContentType.Application.Json, serializer)
            }
            else -> {
                val state = p1 as CategoriesState
                return state.sectionsViewed
            }
        }
        return Unit
    }
}
