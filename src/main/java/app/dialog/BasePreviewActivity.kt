/*
 * Shows a dialog-styled product preview bound to a ProductInfoModel, which subclasses may supply
 * by overriding createProductModel and which is otherwise built from the launching intent's
 * product. onCreate binds the layout, makes five text views transparent and registers a
 * PreviewImageTarget that draws into the poster view as ProductInfoModel's shared callback. When
 * that target reports a loaded or failed bitmap, startPreviewAnimations fades the views in.
 * Dismissal by back press or by a tap outside the window finishes with RESULT_OK, while leaving
 * for the product page or the player finishes with RESULT_CANCELED.
 */
package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ProductInfoModel
import app.databinding2.ProductInfoBinding
import app.gson.ApiResponse
import app.resources.LayoutIds
import app.resources.StyleRes
import app.resources3.ColorIds
import com.squareup.picasso.Picasso
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.animator.VPAnimationImageTarget
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.synopsis
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import com.bratebex.android.vc2.view.ImdbBadge
import com.bratebex.network.features.inbox.data.CallToActionItem
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError

/*
  A basic preview dialog for content, providing image resource handling and layout binding
 */
abstract class BasePreviewActivity : VPAuthorizeActivity() {

    private lateinit var previewTitle: TextView
    lateinit var previewSynopsis: TextView
    private lateinit var previewInformation: LinearLayout
    private lateinit var previewDetails: TextView
    private lateinit var imdbBadge: ImdbBadge
    private lateinit var previewBackground: ImageView
    lateinit var previewTextContainer: LinearLayout
    lateinit var previewTitleContainer: LinearLayout
    lateinit var previewDetailsContainer: LinearLayout

    protected lateinit var progressBar: ProgressBar
    var productModel: ProductInfoModel? = null

    lateinit var root: View

    /**
     * openProductPage returns at once while this is true.
     */
    var navigationPending: Boolean = false

    /**
     * Called once in onCreate, and only when the model's call to action has a non-empty value; the
     * returned listener handles taps on the underlined button text.
     */
    abstract fun createCallToActionListener(item: CallToActionItem?): View.OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(StyleRes.Theme_Bratebex_DarkPreviewDialog)

        val binding = DataBindingUtil.setContentView<ProductInfoBinding>(
                this,
                LayoutIds.dialog_message_activity
        )

        // The base createProductModel always returns a model, but the field stays nullable because
        // onDestroy clears it.
        productModel = createProductModel()

        binding.content = productModel

        productModel?.callToAction?.also {
            // The whole title is underlined, so a 9-character title gets a span from 0 to 9. With
            // a null or empty value the button text keeps whatever the binding gave it.
            if (it.value?.isNotEmpty() == true) {
                val underlined = SpannableString(it.title)
                underlined.setSpan(UnderlineSpan(), 0, it.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.buttonText.apply {
                    text = underlined
                    val colorInt = ContextCompat.getColor(context, ColorIds.bratebex_light)
                    setTextColor(colorInt)
                    setOnClickListener(createCallToActionListener(it))
                }
            }
        }

        root = binding.root

        // The light dialog title view is used whenever the model reports a call to action, and the
        // standard title view otherwise.
        previewTitle = if (productModel?.hasCallToAction() == true) binding.previewLightDialogTitle else binding.previewTitle

        previewTitleContainer = binding.detailsLayout
        previewDetailsContainer = binding.previewSynopsis
        previewSynopsis = binding.previewProgress
        previewTextContainer = binding.metadataLayout
        imdbBadge = binding.ratingBadge
        previewInformation = binding.previewDetailsLayout
        previewDetails = binding.previewText
        previewBackground = binding.posterImage
        progressBar = binding.previewProgressBar

        // These views stay transparent until startPreviewAnimations runs, so text appears only
        // after the poster load settles.
        previewTitle.alpha = 0.0f
        previewSynopsis.alpha = 0.0f
        imdbBadge.alpha = 0.0f
        previewInformation.alpha = 0.0f
        previewDetails.alpha = 0.0f

        productModel?.also {

            // Notification messages leave the badge at its layout visibility. Other content shows
            // it only when the product, its imdb data and the rating are all non-null.
            if (!it.isUserNotificationMessage) {
                val productRef = it.product
                val imdb = productRef?.imdb
                val visibility: Int = if (productRef != null && imdb != null && imdb.rating != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                imdbBadge.visibility = visibility
            }
        }

        val ticket = PreviewImageTarget()

        // sharedCallback is a single slot on ProductInfoModel, so it refers to the target of the
        // most recently created preview that had a model. onDestroy clears it under the same
        // condition, whichever preview set it.
        if (productModel != null) {
            ProductInfoModel.sharedCallback = ticket
        }

        window.setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
    }

    /**
     * Gates tap-outside dismissal in onTouchEvent; while this returns false, such taps fall
     * through to the default handling.
     */
    abstract fun isPreviewAvailable(): Boolean

    override fun onDestroy() {
        super.onDestroy()
        if (productModel != null) {
            ProductInfoModel.sharedCallback = null
        }
        productModel = null
    }

    /**
     * All five fades run together on a decelerate curve for 1500 ms, each taking alpha from 0 to
     * 1. Reading the lateinit fields means this must not run before onCreate assigns them.
     */
    fun startPreviewAnimations() {
        val fadeTitle = createFadeAnimator(previewTitle)
        val fadeSynopsis = createFadeAnimator(previewSynopsis)
        val fadeRating = createFadeAnimator(imdbBadge)
        val fadeMetadata = createFadeAnimator(previewInformation)
        val fadeDetails = createFadeAnimator(previewDetails)

        val fadeInButtonsAnimator = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            playTogether(fadeTitle, fadeSynopsis, fadeRating, fadeMetadata, fadeDetails)
            duration = 1500
        }
        fadeInButtonsAnimator.start()
    }

    /**
     * Returns null for a null view instead of building an animator.
     */
    private fun createFadeAnimator(view: View?): ObjectAnimator? {
        if (view != null) {
            return ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
        }
        return null
    }

    /**
     * The superclass constructor reads previewBackground, so an instance can only be created after
     * onCreate assigns that field.
     */
    inner class PreviewImageTarget : VPAnimationImageTarget(previewBackground, VPAnimationImageTarget.ANIMATION_TYPE.ALL) {
        /**
         * Created lazily on first use with the no-argument constructor, which binds it to the
         * looper of the calling thread.
         */
        private val handler: Handler by lazy { Handler() }
        private val timeoutTask: Runnable by lazy { PreviewTimeoutTask(this, this@BasePreviewActivity) }

        var imageLoaded: Boolean = false

        override fun onPrepareLoad(placeHolderDrawable: Drawable) {
            super.onPrepareLoad(placeHolderDrawable)
            // Schedules the timeout task 1500 ms after loading starts. A loaded or failed bitmap
            // before then removes it.
            handler.postDelayed(timeoutTask, 1500)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            super.onBitmapFailed(e, errorDrawable)
            // Passing null removes every pending runnable and message on this handler, including
            // the timeout task.
            handler.removeCallbacksAndMessages(null)
            // When imageLoaded is true the fade is not started again.
            if (!imageLoaded) {
                startPreviewAnimations()
            }
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            super.onBitmapLoaded(bitmap, from)
            handler.removeCallbacksAndMessages(null)
            if (!imageLoaded) {
                startPreviewAnimations()
            }
        }
    }

    /**
     * A back press is reported as a dismissal, the same way as a tap outside: onDismissed runs,
     * then RESULT_OK is set.
     */
    override fun onBackPressed() {
        onDismissed()
        setResult(Activity.RESULT_OK)
        finish()
    }

    open fun onDismissed() {}

    /**
     * The product is rebuilt from the intent through createProductModel rather than read from
     * productModel. The authorization data travels as JSON, or as a null extra when the response
     * carries no data.
     */
    override fun finishWithResult(response: ApiResponse<VPAuthorizationResponse, VPAuthorizationResponseError>) {
        popFragment(true)
        errorDialog = null
        val playIntent = Intent(this, VPPlayerActivity::class.java).apply {
            putExtra("product.single.extra", createProductModel().product)
            putExtra("intent.extra.auth.result", response.data?.let { VPGsonCreator.toJson(it) })
        }
        setResult(Activity.RESULT_CANCELED)
        startActivity(playIntent)
        finish()
    }

    /**
     * Without an args.product extra the model comes back empty. When the key is present its value
     * must be a non-null VPProduct, or the !! throws.
     */
    open fun createProductModel(): ProductInfoModel {
        val model = ProductInfoModel(false)

        if (intent.hasExtra("args.product")) {
            val product = intent.getParcelableExtra<VPProduct>("args.product")!!
            model.apply {
                this.product = product
                message = product.title
                header = product.synopsis
                buttonText = product.imageModel.getCoverart169Url()
            }
        }
        return model
    }

    fun getRootView(): View {
        return root
    }

    /**
     * Notification messages open the product page by their link, other content by their product.
     */
    fun openProductPage() {
        if (navigationPending) {
            return
        }
        product_intent@ run {
            val intent = productModel?.let {
                if (it.isUserNotificationMessage) {
                    Intent(this, VPProductActivity::class.java).apply {
                        putExtra("com.vp.link.extra", it.link)
                    }
                } else {
                    VPProductActivity.createIntent(this, it.product)
                }
            }
            // The scale-up animation grows from the root view's position and size. Reading root
            // means this must run after onCreate.
            val options = ActivityOptionsCompat.makeScaleUpAnimation(
                    getRootView(),
                    getRootView().left,
                    getRootView().top,
                    getRootView().width,
                    getRootView().height
            )
            // The CANCELED result is set before finishing, so the caller can tell navigation apart
            // from a plain dismissal.
            setResult(Activity.RESULT_CANCELED)
            startActivity(intent, options.toBundle())
            finish()
        }
    }

    /**
     * Only ACTION_UP counts, so a gesture is judged where it ends. With a hit rect of
     * (0,0)-(600,400), an up at (700,100) is outside because Rect.contains needs x < right, and
     * the activity dismisses. An up at (300,100) falls through.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && isPreviewAvailable()) {
            val rect = Rect(0, 0, 0, 0)
            window.decorView.getHitRect(rect)
            if (!rect.contains(event.x.toInt(), event.y.toInt())) {
                onDismissed()
                setResult(Activity.RESULT_OK)
                finish()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
