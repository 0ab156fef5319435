/*
 * Lists the two profile types, adult and child.
 */
package com.bratebex.network.features.profile

enum class VPProfileType { adult, child }
