package app.logging

/** Niveles de severidad de registro. */
enum class LogLevel {
    /**
     * Declared from least to most severe, so ordinal grows with severity.
     */
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
