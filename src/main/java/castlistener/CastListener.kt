package castlistener

/**
 * The TV player a Cast sender controls: told when the sender picks a subtitle language.
 */
interface CastListener {
    fun onCastSubtitleSelected(languageCode: String) {}
}
