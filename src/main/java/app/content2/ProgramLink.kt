/*
 * Pairs a program link's index with its href, defaulting to 0 and empty.
 */
package app.content2

data class ProgramLink(var index: Int = 0, var href: String = "")
