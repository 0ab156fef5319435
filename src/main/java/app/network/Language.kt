package app.network

/**
 * These are language codes, which can differ from Market codes, e.g. "da" here versus "dk".
 */
enum class Language(val code: String) {
    DENMARK("da"),
    NORWAY("nb"),
    FINLAND("fi"),
    SWEDEN("sv"),
    ICELAND("is"),
    GREAT_BRITAIN("gb")
}
