/*
 * Builds a read-only debug screen that lists device details, with one row for each system
 * property. onCreateActions passes each row id and its title resource to addInfoRow. addInfoRow
 * turns the id into a property name, reads that property through DeviceProperties, and sets the
 * result as the row's description. It adds the finished row to the list it is given, so rows
 * appear in the order they are added.
 */
package com.bratebex.android.features.settings.debug

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.bratebex.android.R
import device.DeviceProperties

class DebugSettingsInfoFragment : DebugBaseStepFragment() {
    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?,
    ) {
        addInfoRow(this, actions, 1L, R.string.debugSettings_info_serialNumber_txt)
        addInfoRow(this, actions, 2L, R.string.debugSettings_info_operatorSerialNumber_txt)
        addInfoRow(this, actions, 3L, R.string.debugSettings_info_productDevice_txt)
        addInfoRow(this, actions, 4L, R.string.debugSettings_info_productVendorModel_txt)
        addInfoRow(this, actions, 5L, R.string.debugSettings_info_netArrisEthernet_txt)
        addInfoRow(this, actions, 6L, R.string.debugSettings_info_netArrisGatewayEthernet_txt)
        addInfoRow(this, actions, 7L, R.string.debugSettings_info_netArrisIptvEthernet_txt)
        addInfoRow(this, actions, 8L, R.string.debugSettings_info_netArrisWifi_txt)
        addInfoRow(this, actions, 9L, R.string.debugSettings_info_netArrisGatewayWifi_txt)
        addInfoRow(this, actions, 10L, R.string.debugSettings_info_netArrisIptvWifi_txt)
    }

    /**
     * The guidance has a title, an empty description and no breadcrumb or icon.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            "Device info",
            "",
            null,
            null,
        )
    }

    /**
     * Because this lives in the companion, it takes the fragment as a parameter instead of using
     * this.
     */
    companion object {
        fun addInfoRow(
            fragment: DebugSettingsInfoFragment,
            actions: MutableList<GuidedAction>,
            id: Long,
            @StringRes titleString: Int,
        ) {
            // The context may be null before the fragment is attached. The title line
            // force-unwraps it, so this must run while the fragment has a context.
            val context: Context? = fragment.context
            actions.add(
                GuidedAction.Builder(context)
                    .apply {
                        id(id)
                        title(context!!.getString(titleString))
                        // Only a SecurityException is caught, and the row then shows "N/A". Any
                        // other exception from the read propagates out of onCreateActions. For
                        // example, id 3 reads "ro.product.device" and shows its value under the
                        // productDevice title.
                        description(
                            try {
                                // Ids 1 to 10 map one-to-one to the rows added in onCreateActions, so adding a
                                // row needs a branch here too.
                                val systemProperty =
                                    when (id) {
                                        1L -> "ro.boot.oem-serial-number"
                                        2L -> "ro.boot.operator-serial-number"
                                        3L -> "ro.product.device"
                                        4L -> "ro.product.vendor.model"
                                        5L -> "net.arris.ethernet"
                                        6L -> "net.arris.gateway.ethernet"
                                        7L -> "net.arris.iptv.ethernet"
                                        8L -> "net.arris.wifi"
                                        9L -> "net.arris.gateway.wifi"
                                        10L -> "net.arris.iptv.wifi"
                                        else -> null
                                    }
                                // Unknown ids get an empty value
                                if (systemProperty == null) "" else DeviceProperties.get(systemProperty)
                            } catch (ignored: SecurityException) {
                                "N/A"
                            })
                        // A read-only row: shown, never clicked.
                        infoOnly(true)
                    }.build(),
            )
        }
    }
}
