package net.zalnotia.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object JsonSerializers {
    /** Serializers module with the [Any] contextual serializer registered. */
    val serializersModule: SerializersModule =
        SerializersModule {
            // Lets properties marked @Contextual Any use JsonAnySerializer; Json instances without
            // this module cannot serialize them.
            contextual(Any::class, JsonAnySerializer)
        }

    /**
     * Json instance used by the Retrofit converter factory. The DTOs model only the keys the app
     * reads: other keys are skipped, and an absent nullable key reads as null.
     */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    val converterSerializer: Json =
        Json {
            serializersModule = this@JsonSerializers.serializersModule
            ignoreUnknownKeys = true
            explicitNulls = false
        }
}
