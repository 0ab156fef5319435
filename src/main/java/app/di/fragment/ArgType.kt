/*
 * Chooses whether the quality screen lists streaming or download bitrates.
 */
package app.di.fragment

enum class ArgType {
    STREAMING,
    DOWNLOAD
}
