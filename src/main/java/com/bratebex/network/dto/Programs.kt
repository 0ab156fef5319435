package com.bratebex.network.dto

import vb.b_2

/**
 * The program list is non-null, unlike the nullable list in Channels.
 */
data class Programs(
    @b_2("programs")
    var programs: List<EpgProgram>
)
