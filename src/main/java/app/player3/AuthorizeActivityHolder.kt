/*
 * Wraps a single VPAuthorizeActivity so the instance can be passed around.
 */
package app.player3

import com.bratebex.android.vc2.player.VPAuthorizeActivity

class AuthorizeActivityHolder(val activity: VPAuthorizeActivity)
