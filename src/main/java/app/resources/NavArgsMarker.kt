/*
 * Empty class whose only role is to implement AppInfo.
 */
package app.resources

import app.info.AppInfo

class NavArgsMarker : AppInfo
