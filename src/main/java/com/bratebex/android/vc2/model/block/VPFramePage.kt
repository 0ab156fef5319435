package com.bratebex.android.vc2.model.block

import app.content.Page
import app.frame.VPFrame

/**
 * One frame of a featurebox block together with the page its link leads to, once that page has
 * been preloaded (FramePageListener sets it).
 */
class VPFramePage(val frame: VPFrame) {
    var page: Page? = null
}
