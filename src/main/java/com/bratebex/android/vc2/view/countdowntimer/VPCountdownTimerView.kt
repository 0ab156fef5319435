package com.bratebex.android.vc2.view.countdowntimer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.databinding.ProductDetailView
import app.databinding2.CountdownBinding
import kotlinx.coroutines.Job

/**
 * The product page's countdown slot: the product action bindings hold it and show or hide it,
 * and the countdown shown in it is bound through a CountdownTimeModelObservable.
 * BindingAdapters.bindCountdownTimer fills it; the countdown binding reads the page model, its
 * own binding and the ticking job back from it when the event time is reached.
 */
class VPCountdownTimerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /** The product page's model whose product the countdown runs to. */
    lateinit var pageModel: ProductDetailView

    /** The product_countdown_timer binding inflated into this view, once a countdown runs. */
    var binding: CountdownBinding? = null

    /** Moves the countdown on once a second; cancelled when the event time is reached. */
    var timerJob: Job? = null
}
