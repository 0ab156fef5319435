/*
 * Pairs an index with an href; they default to zero and empty.
 */
package com.bratebex.network.dto

data class ProgramLink(
    var index: Int = 0,
    var href: String = "",
)
