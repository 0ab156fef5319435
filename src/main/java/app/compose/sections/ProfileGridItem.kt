/*
 * Wraps one VPProfile as a GridItem; two items are equal whenever their profiles are equal.
 */
package app.compose.sections

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

data class ProfileGridItem(val profile: VPProfile) : GridItem
