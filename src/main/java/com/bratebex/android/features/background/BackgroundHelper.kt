/*
 * Shows bitmaps and drawables as the window background through the activity's Leanback
 * BackgroundManager. setDrawable, fromBitmap and the Glide target all push into a one-slot
 * channel, and a flow debounces it by 450 ms and hands the last image to the manager if it is
 * still attached. A second flow debounces values from debounceChannel, turns them into non-blank
 * strings and loads each with Glide into the shared BackgroundTarget, using the current
 * placeholder and transformations. Both flows run in a scope that onDestroy cancels, and onStop
 * releases the manager.
 */
package com.bratebex.android.features.background

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BackgroundHelper(
    lifecycleOwner: LifecycleOwner,
    activity: Activity,
    animationResId: Int? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : LifecycleObserver {

    /**
     * The added Job replaces the lifecycle scope's own job in the context, so the flows stop only
     * when onDestroy cancels this job.
     */
    private val job = Job()
    private val scope = CoroutineScope(lifecycleOwner.lifecycleScope.coroutineContext +
            job)

    /**
     * With capacity 1, trySend fails and drops the new value while one is still buffered.
     */
    private val backgroundImages = Channel<Any>(1)
    /**
     * Holds pending load requests; as with backgroundImages, a value sent while another is still
     * buffered is dropped.
     */
    private val debounceChannel = Channel<Any>(1)

    /**
     * Weak references keep this helper from holding the manager or activity alive, so every use
     * must handle null.
     */
    private val backgroundManagerRef: WeakReference<BackgroundManager>
    private val activityRef: WeakReference<Activity>

    /**
     * Read when each request is built; null or empty loads the bitmap without a transform.
     */
    var transformations: List<Transformation<Bitmap>>? = null

    var placeholderDrawable: Drawable? = null


    /**
     * The target is created on first use and then reused, so the clear in onDestroy hits the same
     * object that received the loads.
     */
    private val lazyTarget = lazy { BackgroundTarget(this) }

    init {
        // getInstance returns the activity's shared manager, which may already have been attached,
        // so attach runs only when it is not.
        val backgroundManager = BackgroundManager.getInstance(activity)

        if (!backgroundManager.isAttached) {
            backgroundManager.attach(activity.window)
        }

        backgroundManagerRef = WeakReference(backgroundManager)
        activityRef = WeakReference(activity)

        Timber.d("init{} called")
        lifecycleOwner.lifecycle.addObserver(this)

        // The optional starting drawable goes through setDrawable, so it is debounced like any
        // other image.
        scope.launch {
            if (animationResId != null) {
                activityRef.get()?.let { setDrawable(ContextCompat.getDrawable(it, animationResId)) }
            }
        }

        // Image requests are debounced so that fast scrolling only loads the last one.
        debounceChannel.consumeAsFlow()
            .debounce(450L)
            .flatMapConcat { flowOf(it.toString()) }
            .filter { it.isNotBlank() }
            .catch { Timber.d("background request flow failed: %s", it) }
            .onStart { Timber.d("background request flow started") }
            .onEach { url ->
                val currentActivity = activityRef.get()
                // The load is skipped once the activity has been collected or onDestroy has
                // cleared the reference.
                if (currentActivity != null) {
                    val request = Glide.with(currentActivity).asBitmap().load(url).placeholder(placeholderDrawable)
                    // Copied to a local because Kotlin cannot smart-cast a mutable property after
                    // the null-or-empty check.
                    val currentTransformations = transformations
                    if (currentTransformations.isNullOrEmpty()) {
                        request.into(target)
                    } else {
                        request.transform(MultiTransformation(currentTransformations)).into(target)
                    }
                }
            }
            .launchIn(scope)


        // Of bitmaps arriving 100 ms apart, only the last is shown, once 450 ms pass with no newer
        // one; flowOn moves only the channel reading and debounce to dispatcher, while onEach runs
        // in the scope's context.
        backgroundImages.consumeAsFlow()
            .debounce(450L)
            .flowOn(dispatcher)
            .filter { it is Bitmap || it is Drawable }
            .catch { Timber.d("background image flow failed: %s", it) }
            .onStart { Timber.d("background image flow started") }
            .onEach { image ->
                val backgroundManager = getBackgroundManager2()
                // An image that arrives while the manager is gone or detached is dropped, not kept
                // for later.
                if (backgroundManager != null && backgroundManager.isAttached) {
                    when (image) {
                        is Bitmap -> backgroundManager.setBitmap(image)
                        is Drawable -> backgroundManager.setDrawable(image)
                    }
                }
            }
            .launchIn(scope)
    }

    /**
     * Null is ignored, and a drawable sent while another is still buffered is dropped.
     */
    fun setDrawable(drawable: Drawable?) {
        Timber.d("fromDrawable() called with: drawable = [$drawable]")
        if (drawable != null) {
            backgroundImages.trySend(drawable)
        }
    }

    fun fromBitmap(bitmap: Bitmap) {
        Timber.d("fromBitmap() called with: bitmap = [$bitmap]")
        backgroundImages.trySend(bitmap)
    }

    /**
     * Empties the background at once, bypassing the debounced channel.
     */
    fun clearBackground2() {
        Timber.d("clearBackground() called")
        val backgroundManager = getBackgroundManager2()
        if (backgroundManager == null || !backgroundManager.isAttached) return
        backgroundManager.setDrawable(null)
    }

    fun getBackgroundManager2(): BackgroundManager? {
        val backgroundManager: BackgroundManager? = backgroundManagerRef.get()
        Timber.d("getBackgroundManager(%s)", backgroundManager)
        return backgroundManager
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        Timber.d("onStart() called")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        Timber.d("onStop() called")
        getBackgroundManager2()?.release()
    }

    val target: BackgroundTarget
        get() = lazyTarget.value

    /**
     * Int.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so bitmaps load at their full
     * size.
     */
    class BackgroundTarget(backgroundHelper: BackgroundHelper) :
        CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
        private val helperRef: WeakReference<BackgroundHelper> = WeakReference(backgroundHelper)
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            Timber.d("onResourceReady() called with: resource = [$resource], transition = [$transition]")
            helperRef.get()?.fromBitmap(resource)
        }

        /**
         * On a cleared load the placeholder, if any, becomes the background through the debounced
         * path.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            Timber.d("onLoadCleared() called with: placeholder = [$placeholder]")
            placeholder?.let {
                helperRef.get()?.setDrawable(it)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Timber.d("onDestroy() called")
        val activity = activityRef.get()
        // Glide.with rejects a destroyed activity, so the target is cleared and the background
        // emptied only while the activity is still alive.
        if (activity != null && !activity.isFinishing &&
            !activity.isDestroyed
        ) {
            Glide.with(activity).clear(target)
            clearBackground2()
        }
        // The reference is dropped and the flows cancelled whatever state the activity is in.
        activityRef.clear()
        job.cancel()
    }
}
