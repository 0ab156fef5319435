/*
 * Translates a title by passing it to the shared ExoIdFormatter instance's prefixExoName.
 */
package app.strings

import app.translation.StringTranslation
import app.url.ExoIdFormatter

class StringTranslator : StringTranslation {
    override fun translate(title: String): String {
        return ExoIdFormatter.sInstance.prefixExoName(title)
    }
}
