/*
 * Handles the result of an activity launched during startup: any result other than RESULT_OK,
 * including a cancel, sends the splash activity to its resolved start screen. RESULT_OK resumes
 * the startup sequence instead.
 */
package app.activity.base

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bratebex.android.vc2.activity.VPSplashScreenActivity

class ActivityResultHandler(
    private val activity: VPSplashScreenActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val data: Intent? = result.data
        val resultCode = result.resultCode

        if (resultCode != Activity.RESULT_OK) {
            val intent = activity.resolveStartIntent(data)
            activity.startNextActivity(intent, false)
            return
        }

        activity.continueStartup()
    }
}
