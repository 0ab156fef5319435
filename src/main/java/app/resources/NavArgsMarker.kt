package app.resources

import common.AppInfo

/**
 * Declares no members of its own beyond those of AppInfo.
 */
class NavArgsMarker : AppInfo
