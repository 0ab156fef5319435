package app.managedevices;

import app.constants.DeviceUIModel;

public final class CopyDeviceInfoAction implements mm.a_2 {
    public final mm.p_2 onCopy;
    public final DeviceUIModel device;

    public CopyDeviceInfoAction(final mm.p_2 onCopy, final DeviceUIModel device) {
        this.onCopy = onCopy;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        final DeviceUIModel device = this.device;
        // The id goes first and the name second. A null device throws NullPointerException.
        this.onCopy.invoke(device.deviceId, device.deviceName);
        return xl.d0_2.a;
    }
}
