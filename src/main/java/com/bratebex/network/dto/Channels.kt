package com.bratebex.network.dto

import vb.b_2

/**
 * The channel list is nullable, so callers must handle it being absent.
 */
data class Channels(
    @b_2("channels")
    var channels: List<EpgChannel>?
)
