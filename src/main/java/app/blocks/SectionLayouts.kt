/*
 * Holds fixed arrays of GridSpan values, one per section layout, each listing span kinds in order;
 * lengths run from one to six entries. They are plain array vals on a singleton, so any caller can
 * change their elements in place.
 */
package app.blocks

import app.blocks.GridSpan.FullSpan
import app.blocks.GridSpan.HalfSpan
import app.blocks.GridSpan.QuarterSpan
import app.blocks.GridSpan.ThirdSpan

internal object SectionLayouts {


    val defaultSpans = arrayOf(HalfSpan, HalfSpan, HalfSpan, HalfSpan, FullSpan)

    val sideSpans = arrayOf(ThirdSpan, ThirdSpan, ThirdSpan, HalfSpan, HalfSpan)

    val mixedSpans = arrayOf(HalfSpan, HalfSpan, ThirdSpan, ThirdSpan, ThirdSpan)

    val halfSpans = arrayOf(FullSpan)

    val singleSpans = arrayOf(HalfSpan)

    val tallSpans = arrayOf(ThirdSpan)

    /**
     * Holds the same sequence as mixedSpans, element for element, as a separate array instance.
     */
    val altMixedSpans = arrayOf(HalfSpan, HalfSpan, ThirdSpan, ThirdSpan, ThirdSpan)

    val triSpans = arrayOf(FullSpan, HalfSpan, HalfSpan, ThirdSpan, ThirdSpan, ThirdSpan)

    val fullSpans = arrayOf(HalfSpan, HalfSpan, QuarterSpan, QuarterSpan, QuarterSpan, QuarterSpan)

    val quadSpans = arrayOf(FullSpan, ThirdSpan, ThirdSpan, ThirdSpan)
}
