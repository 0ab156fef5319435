/*
 * Stores a device identifier record in the database as a background task. The numeric type on the
 * supplied VPDeviceId is matched to a DeviceIdEntity type, and the resulting entity is inserted
 * through the database's getReminderDao. The params field must be set before doInBackground runs,
 * or the first getType call throws.
 */
package app.deviceid;

import app.deviceid2.VPDeviceId;
import app.local.model.DeviceIdEntity;

import com.bratebex.android.core.database.BratebexDataBase;

import database.DatabaseTask;

public final class DeviceIdentifierTask extends DatabaseTask<Void> {
    public VPDeviceId params;

    public DeviceIdentifierTask(final BratebexDataBase database) {
        super(database);
    }

    @Override
    public final void doInBackground() {
        VPDeviceId deviceId = this.params;
        DeviceIdEntity.DeviceIdType type = DeviceIdEntity.DeviceIdType.IMEI;
        // Tries IMEI, MAC, ANDROID_ID, USER_ID, then UUID, and keeps the first whose getIntValue
        // equals getType; a type equal to MAC's value fails the first test and keeps MAC. With no
        // match, type ends as null.
        if (deviceId.getType() != type.getIntValue()) {
            type = DeviceIdEntity.DeviceIdType.MAC;
            if (deviceId.getType() != type.getIntValue()) {
                type = DeviceIdEntity.DeviceIdType.ANDROID_ID;
                if (deviceId.getType() != type.getIntValue()) {
                    type = DeviceIdEntity.DeviceIdType.USER_ID;
                    if (deviceId.getType() != type.getIntValue()) {
                        type = DeviceIdEntity.DeviceIdType.UUID;
                        if (deviceId.getType() != type.getIntValue()) {
                            type = null;
                        }
                    }
                }
            }
        }

        DeviceIdEntity entity = new DeviceIdEntity(deviceId.getId(), type, deviceId.getFirstVersion(), deviceId.getLegacyId());
        this.database.getReminderDao().insert(entity);
    }
}
