package app.soltador.config

import app.config.ShortClipsConfigSource
import app.strings.StringTranslator
import com.bratebex.network.features.soltador.SoltaDorService

class SoltaDorConfig(
    soltaDorService: SoltaDorService,
    stringTranslator: StringTranslator,
    configSource: ShortClipsConfigSource
) {
    val soltaDorService: SoltaDorService = soltaDorService

    init {
        // A missing market falls back to "se" before it is passed to translate.
        val contentCountryCode: String? = configSource.market()
        stringTranslator.translate(contentCountryCode ?: "se")
    }

}
