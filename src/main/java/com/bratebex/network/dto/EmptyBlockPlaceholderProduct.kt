/*
 * Placeholder that holds only a BlockStyle; the factory just passes that style to the constructor.
 */
package com.bratebex.network.dto

class EmptyBlockPlaceholderProduct(
    val style: BlockStyle
) {
    companion object {
        fun createEmptyBlockPlaceholder(style: BlockStyle) : EmptyBlockPlaceholderProduct {
            return EmptyBlockPlaceholderProduct(style)
        }
    }
}
