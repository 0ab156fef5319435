package app.translation

/**
 * Turns a title or code into the form shown to (or sent for) the user.
 */
interface StringTranslation {
    fun translate(title: String): String
}
