/*
 * A VPProduct that calls setIsPlaceHolder(true) once, while being constructed.
 */
package com.bratebex.android.vc2.adapter.list.models

import com.bratebex.android.vc2.model.VPProduct

internal class VPPlaceHolderProduct : VPProduct() {
    init {
        setIsPlaceHolder(true)
    }
}
