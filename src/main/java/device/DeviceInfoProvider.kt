package device

import javax.inject.Inject

/**
 * Injected into the TV player for what it may need to know of the device (DeviceInfo); the player
 * reads nothing from it yet, so it has no members.
 */
class DeviceInfoProvider @Inject constructor()
