package app.blocks

import app.blocks.SectionSpan.FullSpan
import app.blocks.SectionSpan.HalfSpan
import app.blocks.SectionSpan.QuarterSpan
import app.blocks.SectionSpan.ThirdSpan

/**
 * Each array lists item spans in order.
 */
internal object SectionLayouts {


    val defaultSpans = arrayOf(HalfSpan, HalfSpan, HalfSpan, HalfSpan, FullSpan)

    val sideSpans = arrayOf(ThirdSpan, ThirdSpan, ThirdSpan, HalfSpan, HalfSpan)

    val mixedSpans = arrayOf(HalfSpan, HalfSpan, ThirdSpan, ThirdSpan, ThirdSpan)

    /**
     * This array holds a single FullSpan.
     */
    val halfSpans = arrayOf(FullSpan)

    val singleSpans = arrayOf(HalfSpan)

    val tallSpans = arrayOf(ThirdSpan)

    /**
     * This has the same sequence as mixedSpans, but it is a separate array, so editing one leaves
     * the other unchanged.
     */
    val altMixedSpans = arrayOf(HalfSpan, HalfSpan, ThirdSpan, ThirdSpan, ThirdSpan)

    val triSpans = arrayOf(FullSpan, HalfSpan, HalfSpan, ThirdSpan, ThirdSpan, ThirdSpan)

    val fullSpans = arrayOf(HalfSpan, HalfSpan, QuarterSpan, QuarterSpan, QuarterSpan, QuarterSpan)

    val quadSpans = arrayOf(FullSpan, ThirdSpan, ThirdSpan, ThirdSpan)
}
