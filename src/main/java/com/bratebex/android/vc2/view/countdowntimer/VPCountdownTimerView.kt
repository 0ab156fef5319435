package com.bratebex.android.vc2.view.countdowntimer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The product page's countdown slot: the product action bindings hold it and show or hide it,
 * and the countdown shown in it is bound through a CountdownTimeModelObservable.
 */
class VPCountdownTimerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0)
