/*
 * Adapts a one-argument callback to two targets chosen by kind: kind 0 puts an event's encrypted
 * user data on the notification dialog activity, and any other kind puts a node into the node
 * editor.
 */
package app.dialog

import app.util2.Event
import com.bratebex.android.vc2.dialog.VPUserNotificationDialogActivity
import com.bratebex.network.features.login.EncryptedUserData
import editor.NodeEditor
import lists.ListUtils
import node.Node

class DispatchingLambda(val target: Any, val kind: Int): Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val event = value as Event<*>
                val encryptedUserData = event.content as EncryptedUserData
                (target as VPUserNotificationDialogActivity).userData = encryptedUserData

            }
            else -> {
                // The node is stored under the key that ListUtils.lastOf picks from the editor's
                // own keys.
                val node = value as Node
                (target as NodeEditor).putNode(ListUtils.lastOf(target.keys), node)
            }
        }
        // Both branches return Unit, so callers get no value back.
        return Unit
    }

}
