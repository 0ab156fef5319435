package com.bratebex.network_v2.api.dto.userexperiments

import k5.b_2

data class VPUserExperimentsList(
    @field:b_2("experiments") val experiments: ArrayList<String>?)
