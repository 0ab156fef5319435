/*
 * Declares a single top-level string constant in this package.
 */
package com.bratebex.network.features.tooltipjourney

/**
 * As a const val, it is a compile-time constant inlined wherever it is used.
 */
const val MY_LIST_TOOL_TIP_JOURNEY = "mylisttooltipjourney"
