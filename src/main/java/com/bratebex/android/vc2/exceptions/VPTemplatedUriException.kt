package com.bratebex.android.vc2.exceptions

/** A templated stream or authorization URI that could not be expanded. */
class VPTemplatedUriException(message: String) : Exception(message)
