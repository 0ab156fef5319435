/*
 * Profile kinds: adult or child, named in lowercase.
 */
package com.bratebex.network_v2.api.dto.login.user_profile

enum class VPProfileType {
    adult,
    child
}
