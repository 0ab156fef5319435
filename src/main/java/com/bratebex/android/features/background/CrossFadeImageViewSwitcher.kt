/*
 * A ViewSwitcher with two ImageViews that cross-fades to each newly loaded image. loadImage has
 * Glide fill whichever child is hidden. On success the listener posts a runnable that calls
 * showNext, which runs the fade animations, and keeps that runnable in pendingRunnable. Each new
 * listener asks its image view to remove the runnable stored there, so a switch still queued from
 * an earlier load can be dropped.
 */
package com.bratebex.android.features.background

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ViewSwitcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.logging2.Logger

class CrossFadeImageViewSwitcher(
        context: Context,
        attrs: AttributeSet
) : ViewSwitcher(context, attrs) {

    init {
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        addView((ImageView(context)))
        addView((ImageView(context)))
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)

        // Only the first child starts out visible
        child?.visibility = if (childCount == 1) View.VISIBLE else View.INVISIBLE
    }

    inner class ImageLoadListener(
            private val imageView: ImageView,
            private val onFailure: () -> Unit,
            private val onSuccess: () -> Unit
    ) : RequestListener<Drawable> {

        init {
            // This run is the scope function, so the stored runnable becomes the receiver passed
            // to removeCallbacks.
            pendingRunnable?.run(imageView::removeCallbacks)
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            Logger.d("Failed to load background image", e)
            onFailure()
            // Returning false lets Glide go on with its own failure handling for the target.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            val switchRunnable = Runnable { showNext() }
            pendingRunnable = switchRunnable
            // Posting delays showNext until Glide has put the drawable into the hidden view, so
            // the fade never reveals an empty child.
            imageView.post(switchRunnable)
            onSuccess()
            return false
        }
    }

    var pendingRunnable : Runnable? = null

    /**
     * Loads [image] (a URL, drawable or other Glide model) into the hidden child, then fades it in.
     */
    fun loadImage(image: Any, onFailure: () -> Unit, onSuccess: () -> Unit) {
        // With two children this alternates: the first load fills index 1 and showNext brings it
        // in, then the next load fills index 0.
        val next = nextView as ImageView
        Glide.with(this).load(image).listener(ImageLoadListener(next, onFailure, onSuccess)).into(next)
    }
}
