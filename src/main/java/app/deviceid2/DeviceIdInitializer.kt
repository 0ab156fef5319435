/*
 * Loads the saved device id from the reminder database, or makes a new one when none is stored or
 * the stored one has type 1 or 2. The result is published in DeviceIdProvider.cachedDeviceId.
 * Database reads and deletes run under DatabaseTask.LOCK. A new id is passed to
 * DeviceIdentifierTask, and setting the provider field is the last step of run().
 */
package app.deviceid2

import android.provider.Settings
import app.deviceid.DeviceIdentifierTask
import app.logging2.AppLog
import app.reminder.RoomReminderStore
import com.bratebex.android.core.database.BratebexDataBase
import com.bratebex.android.vc2.utility.BratebexApplication
import database.DatabaseTask
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

class DeviceIdInitializer(val application: BratebexApplication) {
    fun run() {
        val store: RoomReminderStore = RoomReminderStore.getInstance(application) as RoomReminderStore
        val database: BratebexDataBase = store.database
        var cachedId: VPDeviceId? = null
        synchronized(DatabaseTask.LOCK) {
            try {
                val stored = database.getReminderDao().get()
                if (stored != null) {
                    // A null type makes !! throw, and the catch below logs it. cachedId then stays
                    // null, so a new id is generated.
                    cachedId = VPDeviceId(stored.type!!.intValue, stored.id, stored.firstVersion, stored.legacyId)
                }
            } catch (e: Exception) {
                AppLog.logThrowable(e)
            }
        }
        // A missing id, or one of type 1 or 2, is replaced by a newly generated one
        if (cachedId == null || cachedId!!.type == 1 || cachedId!!.type == 2) {
            val androidId =  Settings.Secure.getString(BratebexApplication.instance!!.getContentResolver(), Settings.Secure.ANDROID_ID)
            // 3: hashed ANDROID_ID, 5: hashed random UUID
            val type = if (androidId != null) 3 else 5
            val id: String = androidId ?: UUID.randomUUID().toString()
            var hashId = ""
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(id.toByteArray())
                val messageDigest = digest.digest()
                val hexString = StringBuilder()
                for (aMessageDigest in messageDigest) {
                    // The mask turns a signed byte into 0..255. The hex is not zero-padded, so
                    // byte 0x0A adds "a" while 0xFF adds "ff".
                    hexString.append(Integer.toHexString(0xFF and  aMessageDigest.toInt()) )
                }

                hashId = hexString.toString()

           } catch (e: NoSuchAlgorithmException) {
                AppLog.logException(e)
            }
            // First version and legacy id carry over from a replaced type 1 or 2 record. The fixed
            // defaults apply only when nothing was stored.
            val firstVersion = cachedId?.firstVersion ?: "25.20.3"
            val legacyId = cachedId?.legacyId ?: ""
            val deviceID = VPDeviceId(type, hashId, firstVersion, legacyId)
            synchronized(DatabaseTask.LOCK) {
               try {
                    // Existing rows are cleared before the new id goes to DeviceIdentifierTask. A
                    // failed delete is only logged, and the task still runs.
                    database.getReminderDao().deleteAll()
                } catch (e: Exception) {
                    AppLog.logThrowable(e)
                }
            }
            val deviceIdentifierTask = DeviceIdentifierTask(database)
            deviceIdentifierTask.params = deviceID
            deviceIdentifierTask.execute()
            AppLog.infoTagged(DeviceIdProvider.TAG, "Generated new VPDeviceId for install $deviceID")
            cachedId = deviceID
        } else {
            AppLog.infoTagged(DeviceIdProvider.TAG, "VPDeviceId set for installation: $cachedId")
        }
        // Non-null on both branches, since a missing stored id always leads to generation.
        DeviceIdProvider.cachedDeviceId = cachedId
    }

}
