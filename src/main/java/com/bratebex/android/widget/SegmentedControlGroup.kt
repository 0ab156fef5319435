/*
 * Draws a horizontal row of equal-width child segments with a rounded slider behind the selected
 * one, plus split drop shadows and vertical dividers. Taps on children animate the slider from its
 * current x position to the tapped segment. The chosen index is committed and the callback runs
 * when the animation ends. The slider position is held in sliderOffset, which onDraw reads and the
 * animator updates. Selections set from code without animation are queued in pendingAction until
 * layout has supplied segmentWidth.
 */
package com.bratebex.android.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bratebex.android.R

class SegmentedControlGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : LinearLayout(context, attrs, defStyleAttr) {
    // Selection change deferred until the segment width is known from layout
    private var pendingAction: (() -> Unit)? = null
    private var optionChangeCallback: ((Int) -> Unit)? = null
    /**
     * Committed only when a selection animation ends or a non-animated setSelectedOption runs, so
     * it still holds the old index while the slider is moving.
     */
    private var selectedIndex = 0
    /**
     * Width of child 0, taken in onLayout; it stands for every segment because each child gets
     * weight 1.
     */
    private var segmentWidth = 0
    private val childPositions: HashMap<Int, Float> = HashMap<Int, Float>()
    /**
     * X position of the slider's left edge in pixels; for example, index 2 with segments 200 wide
     * gives 400.
     */
    private var sliderOffset = 0f
    private var sliderAnimator: ValueAnimator? = null
    /**
     * Position where a cancelled animation stopped, so the next animation continues from there
     * instead of jumping; it is null when no animation was interrupted.
     */
    private var startOffset: Float? = null
    private var sliderRect: RectF
    private var sliderPaint: Paint
    private var sliderColor: Int
    private var shadowRect: RectF
    private var shadowPaint: Paint
    private var mirroredShadowPaint: Paint
    private var dividerPaint: Paint
    private var dividerColor: Int
    /**
     * One density-independent pixel, computed from the system display density.
     */
    private val dividerStrokeWidth: Float = 1 * Resources.getSystem().displayMetrics.density
    private var shadowColor: Int
    private var inset: Float
    private var halfSpacing: Int
    private var mediumSpacing: Int
    private var cornerRadius: Float

    init {
        sliderPaint = Paint()
        sliderColor = ContextCompat.getColor(context, R.color.colorSegmentedControlShadow)
        shadowRect = RectF()
        shadowPaint = Paint()
        mirroredShadowPaint = Paint()
        dividerPaint = Paint()
        dividerColor = ContextCompat.getColor(context, R.color.colorSegmentedControlDivider)
        shadowColor = ContextCompat.getColor(context, R.color.colorSegmentedControlShadow)
        attrs?.let {
            val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControlGroup, 0, 0)
            a.apply {
                val colorPickerColor = ContextCompat.getColor(context, R.color.white_ten_percent_opacity)
                // The attribute default replaces the shadow-colour value assigned to sliderColor
                // above.
                sliderColor = getColor(
                    com.bratebex.android.R.styleable.SegmentedControlGroup_customSliderColor,
                    colorPickerColor
                )
                dividerColor = getColor(
                    com.bratebex.android.R.styleable.SegmentedControlGroup_customDividerColor,
                    ContextCompat.getColor(context, R.color.colorSegmentedControlDivider)
                )
                shadowColor = getColor(
                    com.bratebex.android.R.styleable.SegmentedControlGroup_customShadowColor,
                    ContextCompat.getColor(context, R.color.colorSegmentedControlShadow)
                )
            }.recycle()
        }
        inset = resources.getDimensionPixelSize(R.dimen.segmented_control_inset).toFloat()
        halfSpacing = resources.getDimensionPixelSize(R.dimen.spacing_internal_half)
        mediumSpacing = resources.getDimensionPixelSize(R.dimen.spacing_internal_medium)
        orientation = HORIZONTAL
        background = ContextCompat.getDrawable(context, R.drawable.round_bratebex_dark_grey)
        setPadding(0, halfSpacing, 0, halfSpacing)

        cornerRadius = resources.getDimensionPixelSize(R.dimen.radius_extra_small).toFloat()
        sliderPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = sliderColor
            style = Paint.Style.FILL
        }

        shadowPaint.apply {
            // Paint has no setLayerType, so this call inside apply resolves to the view's own
            // method and switches the view to a software layer, where shadow layers on shapes are
            // rendered.
            setShadowLayer(cornerRadius, inset * 1.5f, inset * 1.5f, shadowColor)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        mirroredShadowPaint.apply {
            // The negative x offset casts this shadow leftward, mirroring shadowPaint for the
            // slider's right half.
            setShadowLayer(cornerRadius, -inset * 1.5f, inset * 1.5f, shadowColor)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        dividerPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = dividerColor
            style = Paint.Style.STROKE
            strokeWidth = dividerStrokeWidth
        }
        sliderRect = RectF()
    }

    /**
     * The slider always animates; the animate flag only changes when a running animator is
     * cancelled relative to reading the start offset. Asking for the index that is already
     * committed does nothing.
     */
    fun selectOption(index: Int, onEnd: (() -> Unit)? = null, animate: Boolean = false) {
        if (index != selectedIndex) {
            if (!animate)
                // Cancelling before oldOffset is read lets onAnimationCancel store the stopped
                // position in startOffset, which is then used as the start. Cancel also runs
                // onAnimationEnd, so the abandoned target becomes selectedIndex and its onEnd
                // still runs.
                sliderAnimator?.cancel()
            val newOffset: Float = index * segmentWidth.toFloat()
            val oldOffset: Float = startOffset ?: (selectedIndex * segmentWidth.toFloat())

            if (animate)
                sliderAnimator?.cancel()
            
            val animator = ValueAnimator.ofFloat(oldOffset, newOffset).apply {
                interpolator = DecelerateInterpolator(1f)

                addUpdateListener {
                    sliderOffset = it.animatedValue as Float
                    invalidate()
                }

                addListener(object : AnimatorListenerAdapter() {
                    private var cancelled = false

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        cancelled = true
                        startOffset = sliderOffset
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Runs on cancel as well as on normal completion, so selectedIndex always
                        // ends up as this animator's target.
                        selectedIndex = index
                        if (!cancelled)
                            // Clearing startOffset only on normal completion keeps a cancelled
                            // position available to the next animation.
                            startOffset = null
                        onEnd?.invoke()
                    }
                })
            }
            sliderAnimator = animator
            animator.start()
        }
    }

    /**
     * Draws a line at each internal segment boundary, inset vertically by mediumSpacing. With
     * segments 200 wide and the slider at 0, the boundary at 200 is hidden because it is not
     * greater than 200, and the one at 400 is drawn.
     */
    fun drawDividers(canvas: Canvas?, segmentWidth: Int) {
        val count = childCount
        for (i in 1 until count) {
            val offset = (i * segmentWidth.toFloat())
            // Dividers covered by the slider are not drawn
            if (offset < sliderOffset || offset > sliderOffset + segmentWidth) {
                val roundPoint = offset
                canvas?.drawLine(
                    roundPoint,
                    mediumSpacing.toFloat(),
                    roundPoint,
                    height.toFloat() - mediumSpacing,
                    dividerPaint
                )
            }
        }
    }

    fun drawShadow(canvas: Canvas?, isLeft: Boolean, segmentWidth: Int) {
        // The left-half rectangle spans from 2*inset inside the slider's left edge to its
        // midpoint; the right half spans from the midpoint to 2*inset short of its right edge.
        shadowRect.left = sliderOffset + if (isLeft) (inset * 2) else (segmentWidth / 2).toFloat()
        shadowRect.top = (inset * 2)
        shadowRect.right = if (isLeft) sliderOffset + segmentWidth / 2 else sliderOffset + segmentWidth - (inset * 2)
        shadowRect.bottom = height - (inset * 2)

        canvas?.drawRoundRect(shadowRect, cornerRadius, cornerRadius, if (isLeft) shadowPaint else mirroredShadowPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val count = childCount
        for (i in 0 until count) {
            val child: View = getChildAt(i)
            (child.layoutParams as LayoutParams).weight = 1f
            child.isClickable = true
            // Wires only the children present at attach time; i is captured per child, so each
            // listener selects its own index.
            child.setOnClickListener { selectOption(i, { optionChangeCallback?.invoke(i)}) }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val localAction = pendingAction
        if (localAction != null) {
            // A pending selection not consumed by onLayout is applied here before the slider is
            // drawn.
            localAction()
        }

        pendingAction = null

        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            childPositions[i] = child.left.toFloat()
        }

        // Dividers and shadows are drawn before the slider so the slider paints over them.
        drawDividers(canvas, segmentWidth)

        drawShadow(canvas, true, segmentWidth)
        drawShadow(canvas, false, segmentWidth)

        val sliderLeftPoint = sliderOffset + inset
        val sliderTopPoint = inset
        val sliderRightPoint = sliderOffset + segmentWidth - inset
        val sliderBottomPoint = height - inset

        sliderRect.left = sliderLeftPoint
        sliderRect.top = sliderTopPoint
        sliderRect.right = sliderRightPoint
        sliderRect.bottom = sliderBottomPoint

        canvas?.drawRoundRect(sliderRect, cornerRadius, cornerRadius, sliderPaint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Requires at least one child; segmentWidth is refreshed on every layout pass.
        segmentWidth = getChildAt(0).width

        val localAction = pendingAction
        // Layout is the first point where segmentWidth is valid, so a queued non-animated
        // selection is applied here.
        if (localAction != null) {
            localAction()
        }

        pendingAction = null;
    }

    /**
     * Non-animated selection is deferred until the next layout or draw so the offset uses a real
     * segmentWidth. Animated selection runs immediately. Neither path invokes
     * optionChangeCallback.
     */
    fun setSelectedOption(index: Int, animate: Boolean) {
        val action : () -> Unit = {
            if (index != selectedIndex) {
                if (animate) {
                    // Calls selectOption with its default animate=false, which cancels any running
                    // slide first.
                    selectOption(index)
                } else {
                    selectedIndex = index
                    sliderOffset = selectedIndex * segmentWidth.toFloat()
                    invalidate()
                }
            }
        }

        pendingAction = action
        invalidate()

        if (animate) {
            // Runs the action at once and clears the queue so onLayout or onDraw does not run it a
            // second time.
            action()
            pendingAction = null
        }
    }

    fun setOnSelectedOptionChangeCallback(callback: (Int) -> Unit) {
        optionChangeCallback = callback
    }
}
