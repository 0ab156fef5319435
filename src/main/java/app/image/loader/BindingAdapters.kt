package app.image.loader

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.countdown.CountdownTimeModelObservable
import app.databinding.ProductDetailView
import app.databinding2.CountdownBinding
import app.image.ImageLoader
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.bratebex.android.vc2.view.countdowntimer.VPCountdownTimerView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Binding adapters shared by the layouts: image URLs, visibility and enabled state, and the
 * my-list star button.
 */
object BindingAdapters {

    @BindingAdapter("loadImage")
    @JvmStatic
    fun loadImage(imageView: ImageView, imageUrl: String?) {
        ImageLoader.instance.loadUrl(imageView, imageUrl)
    }

    /** True shows the view, false hides it without keeping its space. */
    @BindingAdapter("visible")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows whether the product is on the user's list through the button's icon. */
    @JvmStatic
    fun updateStarButton(button: MaterialButton, starred: Boolean) {
        val icon = if (starred) DrawableIds.icon_added_to_mylist_allabex else DrawableIds.icon_add_to_mylist_allabex
        button.icon = ContextCompat.getDrawable(button.context, icon)
    }

    /**
     * Runs the countdown to the product's start (epgStart) in the product page's countdown slot:
     * product_countdown_timer is inflated into the view once, and its time moves on every second
     * until the countdown binding finds the start reached and cancels the job. Without a model or
     * a start time nothing runs; the action bindings decide whether the slot is shown.
     */
    @JvmStatic
    fun bindCountdownTimer(view: VPCountdownTimerView, model: ProductDetailView?) {
        val eventDate = model?.product?.epgStart ?: return
        view.pageModel = model
        val binding = view.binding ?: DataBindingUtil.inflate<CountdownBinding>(
            LayoutInflater.from(view.context), LayoutIds.product_countdown_timer, view, true
        ).also { view.binding = it }
        binding.setCountdownText(":")
        val countdown = CountdownTimeModelObservable(view, DateTime.now(), eventDate)
        binding.setCountdownModel(countdown)
        view.timerJob?.cancel()
        val owner = view.findViewTreeLifecycleOwner()
        val scope = owner?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        if (owner == null) view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                bindCountdownTimer(view, model)
            }

            override fun onViewDetachedFromWindow(v: View) {
                view.timerJob?.cancel()
            }
        })
        view.timerJob = scope.launch {
            while (isActive) {
                delay(1000L)
                countdown.currentDate = DateTime.now()
                countdown.notifyChange()
            }
        }
    }
}
