package com.bratebex.android.player.session.model

import android.os.Bundle
import androidx.core.os.BundleCompat

private const val COMMAND_KEY = "com.bratebex.android.streaming.commands.data"

/**
 * The extras of a session custom action: the command parcelled under one fixed key, with the
 * command's class loader so that the session side can read it back.
 */
fun CustomCommandData.toBundle(): Bundle =
    Bundle(classLoader).apply { putParcelable(COMMAND_KEY, this@toBundle) }

/**
 * The command that [toBundle] put in these extras, or null when they hold none.
 */
fun Bundle.toCustomCommandData(): CustomCommandData? {
    classLoader = CustomCommandData::class.java.classLoader
    return BundleCompat.getParcelable(this, COMMAND_KEY, CustomCommandData::class.java)
}
