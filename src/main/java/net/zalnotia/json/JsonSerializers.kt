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

    /** Json instance used by the Retrofit converter factory. */
    val converterSerializer: Json =
        Json { serializersModule = this@JsonSerializers.serializersModule }
}
