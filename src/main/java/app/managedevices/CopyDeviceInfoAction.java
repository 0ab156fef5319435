/*
 * Binds one device to a copy callback: invoke passes the device's id, then its name, to onCopy and
 * returns kotlin.Unit.INSTANCE.
 */
package app.managedevices;

import app.constants.DeviceUIModel;

public final class CopyDeviceInfoAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function2 onCopy;
    public final DeviceUIModel device;

    public CopyDeviceInfoAction(final kotlin.jvm.functions.Function2 onCopy, final DeviceUIModel device) {
        this.onCopy = onCopy;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        this.onCopy.invoke(device.getDeviceId(), device.getDeviceName());
        return kotlin.Unit.INSTANCE;
    }
}
