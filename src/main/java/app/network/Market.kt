package app.network

enum class Market(val code: String) {
    NONE(""),
    AUTO("auto"),
    DENMARK("dk"),
    FINLAND("fi"),
    NORWAY("no"),
    SWEDEN("se"),
    ICELAND("is"),
    POLAND("pl"),
    LITHUANIA("lt"),
    /**
     * DEFAULT shares "se" with SWEDEN, so a lookup by code matches SWEDEN first.
     */
    DEFAULT(SWEDEN.code)
}
