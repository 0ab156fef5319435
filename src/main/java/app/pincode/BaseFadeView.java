/*
 * Base view that inflates a subclass layout into itself and fades it in or out by animating alpha
 * over 250 ms. The visible flag records the target state, so a repeated fadeIn or fadeOut does
 * nothing. animator holds the single current animation, and each new fade cancels it before
 * starting. When a fade-out is cancelled, its listener sets cancelled, so its end callback leaves
 * the view visible and an interrupting fadeIn wins.
 */
package app.pincode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseFadeView extends LinearLayout {

    public boolean visible;

    // Set when the running fade-out was cancelled, so its end does not hide the view.
    public boolean cancelled;

    public ObjectAnimator animator;

    public abstract int getResourceId();

    public abstract void setupViews();

    /**
     * Inflation runs before setupViews so subclasses can find their children. The starting visible
     * flag comes from alpha, so an alpha of 0 starts hidden. In edit mode setupViews is skipped
     * and visible stays true.
     */
    public BaseFadeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.visible = true;
        this.cancelled = false;
        LayoutInflater.from(getContext()).inflate(getResourceId(), this, true);
        if (!isInEditMode()) {
            setupViews();
            this.visible = getAlpha() > 0.0f;
        }
    }

    public final void fadeIn() {
        if (!this.visible) {
            ObjectAnimator objectAnimator = this.animator;
            // Cancelling a running fade-out fires its cancel callback and then its end callback,
            // so the end callback sees cancelled and does not make the view INVISIBLE after this
            // fade-in starts.
            if (objectAnimator != null && objectAnimator.isRunning()) {
                this.animator.cancel();
            }
            // A finished fade-out leaves the view INVISIBLE, so it is shown again first, and alpha
            // always restarts from 0.
            setVisibility(View.VISIBLE);
            this.animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f);
            this.animator.setDuration(250L);
            this.animator.start();
            this.visible = true;
        }
    }

    public final void fadeOut() {
        if (this.visible) {
            ObjectAnimator objectAnimator = this.animator;
            if (objectAnimator != null && objectAnimator.isRunning()) {
                this.animator.cancel();
            }
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.0f);
            this.animator = fadeOutAnimator;
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animator) {
                    BaseFadeView.this.cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    BaseFadeView baseFadeView = BaseFadeView.this;
                    if (!baseFadeView.cancelled) {
                        baseFadeView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    baseFadeView.cancelled = false;
                }
            });
            this.animator.setDuration(250L);
            this.animator.start();
            // visible changes when the fade starts, not when it ends, so a fadeIn during this
            // animation is accepted.
            this.visible = false;
        }
    }

    /**
     * The default hide is a plain fade-out, and subclasses may override it.
     */
    public void hide() {
        fadeOut();
    }
}
