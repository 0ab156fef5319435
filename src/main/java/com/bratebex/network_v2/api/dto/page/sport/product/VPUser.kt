package com.bratebex.network_v2.api.dto.page.sport.product

import k5.b_2

/**
 * Both flags start false.
 */
class VPUser {
    @b_2("recommended")
    var isRecommended = false

    @b_2("starred")
    var isStarred = false
}
