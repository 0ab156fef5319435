/*
 * Moves a ProgressBar from startProgress to endProgress over 400 ms, scaled by interpolated time
 * and truncated to an int each frame. For example, going from 10 to 50, halfway sets 30.
 */
package app.ui.progress

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(val progressBar: ProgressBar, val startProgress: Float, val endProgress: Float) : Animation() {

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)

        val currentProgress = startProgress + interpolatedTime * (endProgress - startProgress)
        progressBar.progress = currentProgress.toInt()
    }

    init {
        duration = 400
    }
}
