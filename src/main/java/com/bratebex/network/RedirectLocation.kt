/*
 * Kinds of target that a ResourceStatus.Redirect can point to.
 */
package com.bratebex.network

enum class RedirectLocation {
    PRODUCT, CATEGORY, SPORT_SCHEDULE
}
