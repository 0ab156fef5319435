/*
 * Turns a reporting response into a CseResponse, or into null when a needed part is absent. A
 * top-level sessionGuid is required. reportingUrl comes from link.reportingUrl.href, and every
 * step of that path is optional. The data object supplies correlationId, updateInterval and the
 * reportAction list, which is deserialized through the Gson context.
 */
package com.bratebex.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.bratebex.network.features.play.data.CseAction
import com.bratebex.network.features.play.data.CseResponse
import java.lang.reflect.Type

public class SolsaVioDeserializer : JsonDeserializer<CseResponse> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): CseResponse? {
        // This default is kept only when data is absent, and then correlationId stays null, so the
        // result is null anyway.
        var updateInterval = 60000L
        var correlationId : String? = null
        var sessionGuid : String? = null
        var reportActions : List<CseAction> = emptyList()
        val responseData = json.getAsJsonObject()
        sessionGuid = responseData.get("sessionGuid").getAsString()
        val reportingUrl : String? = responseData.getAsJsonObject("link")?.getAsJsonObject("reportingUrl")?.get("href")?.getAsString()

        responseData.getAsJsonObject("data")?.also {
            val cseActionType = object :  TypeToken<List<CseAction>>() {}.type
            correlationId = it.get("correlationId").getAsString()
            updateInterval = it.get("updateInterval").getAsLong()
            // The elvis fallback covers a null result from the context, for example when
            // reportAction is missing.
            reportActions = context.deserialize<List<CseAction>>(it.get("reportAction"), cseActionType) ?: emptyList()
        }

        // An empty action list also counts as unusable, so a response with no report actions gives
        // null.
        return if(reportingUrl == null || correlationId == null || sessionGuid == null || reportActions.isEmpty()) {
            null
        } else {
            CseResponse(reportingUrl, correlationId, updateInterval, sessionGuid, reportActions)
        }
    }
}
