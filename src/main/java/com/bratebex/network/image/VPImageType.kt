/*
 * Five image type constants with no fields or behavior.
 */
package com.bratebex.network.image

enum class VPImageType {

    LANDSCAPE_FULLWIDTH,

    LANDSCAPE_FULLSCREEN,

    PORTRAIT_FULLWIDTH,

    PORTRAIT_FULLSCREEN,

    PORTRAIT_FULLWIDTH_TALL
}
