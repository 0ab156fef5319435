/*
 * Injects dependencies into a ManageDevicesFragment; DeviceHiltFragmentBase calls it on first
 * attach.
 */
package app.managedevices;

public interface DeviceFragmentInjector {
    void inject(ManageDevicesFragment fragment);
}
