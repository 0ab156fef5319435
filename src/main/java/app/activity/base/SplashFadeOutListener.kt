/*
 * When the splash fade-out animation ends, shows the activity's logo view if there is one, then
 * notifies the splash activity.
 */
package app.activity.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui2.setVisible
import com.bratebex.android.vc2.activity.VPSplashScreenActivity

class SplashFadeOutListener(val activity: VPSplashScreenActivity) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		val logo = activity.logoView
		if (logo != null) {
			setVisible(logo)
		}
		activity.onSplashAnimationEnd()
	}

}
