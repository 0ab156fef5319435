package app.spannedgrid

import com.bratebex.android.vc2.view.layoutmanager.VPSpannedGridLayoutManager.SpanLookup
import com.bratebex.android.vc2.view.layoutmanager.VPSpannedGridLayoutManager.SpanSize

/**
 * Mosaic of five items on six columns: a large 4x4 item, two 2x2 items beside it and two 3x2 items
 * below. The pattern repeats every five items.
 */
class SpanLayoutSixA : SpanLookup {
    override fun getSpanSize(position: Int): SpanSize = when (position % 5) {
        0 -> SpanSize(4, 4)
        1, 2 -> SpanSize(2, 2)
        else -> SpanSize(3, 2)
    }
}

/**
 * Mosaic of seven items on six columns: a large 4x4 item, two 2x2 items beside it, three 2x2
 * items below and one full-width 6x3 item last. The pattern repeats every seven items.
 */
class SpanLayoutSixB : SpanLookup {
    override fun getSpanSize(position: Int): SpanSize = when (position % 7) {
        0 -> SpanSize(4, 4)
        6 -> SpanSize(6, 3)
        else -> SpanSize(2, 2)
    }
}

/**
 * Mosaic of six items on three columns: a large 2x2 item, two 1x1 items beside it and a row of
 * three 1x1 items below. The pattern repeats every six items.
 */
class SpanLayoutThree : SpanLookup {
    override fun getSpanSize(position: Int): SpanSize = when (position % 6) {
        0 -> SpanSize(2, 2)
        else -> SpanSize(1, 1)
    }
}
