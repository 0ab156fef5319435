package com.bratebex.network_v2.api.dto.userexperiments

import k5.b_2

data class VPUserExperimentsGetResult(
    @field:b_2("data") val data: VPUserExperimentsList?)
