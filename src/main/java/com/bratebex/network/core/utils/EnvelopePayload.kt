/*
 * Names the top-level JSON field DenvelopingConverter decodes; runtime retention keeps it
 * readable.
 */
package com.bratebex.network.core.utils

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FUNCTION

@Target(FUNCTION)
@Retention(RUNTIME)
annotation class EnvelopePayload(val value: String = "")
