package com.bratebex.android.features.profiles.myprofile.ui

import android.os.Bundle

/** A screen a TV profile screen goes to: its destination id and arguments. */
data class Destination(val id: Int, val args: Bundle? = null)
