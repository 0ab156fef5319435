/*
 * Builds HouseholdVerificationDialog instances through its Factory, filling the title, message and
 * button labels from string resources.
 */
package app.dialog4

import android.content.Context
import android.content.ContextWrapper
import app.dialog2.HouseholdVerificationDialog
import app.resources2.StringResources
import com.bratebex.android.vc2.player.VPAuthorizeActivity

/**
 * A null wrapper passes null for every text, and this dialog always carries error code 12.
 */
fun createChromecastDialog(wrapper: ContextWrapper?): HouseholdVerificationDialog = HouseholdVerificationDialog.Factory.create(wrapper?.getString(StringResources.chromecast_dtg_dialog_title),
  wrapper?.getString(StringResources.chromecast_dtg_dialog_message),
  wrapper?.getString(StringResources.play_offline),
  wrapper?.getString(StringResources.cancel), errorCode = 12)

/**
 * The third text is null, so the OK text is the only label given; isCancelable goes to the factory
 * as hasClose.
 */
fun createDialog(
  context: Context,
  title: String?,
  message: String?,
  isCancelable: Boolean = false,
  errorCode: Int? = null
): HouseholdVerificationDialog {
  return HouseholdVerificationDialog.Factory.create(
    title, message, null, context.getString(StringResources.ok_text),
    hasClose = isCancelable, errorCode = errorCode
  )
}

/**
 * Passes the retry text and the OK text as the two button labels; errorCode goes through unchanged
 * and may be null.
 */
fun createAuthorizeErrorDialog(
  activity: VPAuthorizeActivity,
  errorCode: Int?
): HouseholdVerificationDialog {
  return HouseholdVerificationDialog.Factory.create(
    activity.getString(StringResources.general_error_message_title),
    activity.getString(StringResources.general_tryagain_message),
    activity.getString(StringResources.error_dialog_retry),
    activity.getString(StringResources.ok_text), errorCode = errorCode
  )
}
