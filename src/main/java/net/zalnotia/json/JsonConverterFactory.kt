/*
 * Builds a Retrofit converter factory that reads and writes application/json bodies with the
 * shared Json instance from JsonSerializers, which resolves Any fields through JsonAnySerializer.
 */
package net.zalnotia.json

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

object JsonConverterFactory {
    @OptIn(ExperimentalSerializationApi::class)
    fun createConverterFactory(): Converter.Factory {
        val serializer = JsonSerializers.converterSerializer
        val mediaType = "application/json".toMediaType()
        return serializer.asConverterFactory(mediaType)
    }
}
