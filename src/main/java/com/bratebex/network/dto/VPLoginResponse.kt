package com.bratebex.network.dto

import vb.b_2

class VPLoginResponse(
    @b_2("success") private val successful: Boolean
) : DataResponse<Boolean> {

    /**
     * Only the success flag is returned; this response carries nothing else.
     */
    override fun retrieveData(): Boolean {
        return successful
    }
}
