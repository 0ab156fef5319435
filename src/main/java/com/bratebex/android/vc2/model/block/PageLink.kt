/*
 * Title and href of a linked page; either may be null.
 */
package com.bratebex.android.vc2.model.block

data class PageLink(
        val title: String?,
        val href: String?
)
