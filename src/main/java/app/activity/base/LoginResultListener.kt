/*
 * Copies the user name and new-user flag from a successful login result's intent extras onto the
 * login activity.
 */
package app.activity.base

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bratebex.android.vc2.activity.VPLoginActivity

class LoginResultListener(val activity: VPLoginActivity) : ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(result: ActivityResult) {
		val data = result.data
		// A cancelled result, or one with no data, leaves both activity fields unchanged.
		if (result.resultCode == Activity.RESULT_OK && data != null) {
			activity.userName = data.getStringExtra("intent.extra.user.name")
			activity.isNewUser = data.getBooleanExtra("intent.extra.is.new.user", false)
		}
	}

}
