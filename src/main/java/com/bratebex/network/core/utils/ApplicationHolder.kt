/*
 * Wraps an Android Application instance in its own type and exposes it read-only.
 */
package com.bratebex.network.core.utils

import android.app.Application

public class ApplicationHolder(public val application: Application)
