package com.bratebex.network_v2.api.dto.killswitch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The kill-switch entry of one language: the oldest app version still allowed to run.
 */
public class VPKillSwitchLanguage {
    @Expose
    @SerializedName("minVersion")
    private String minVersion;

    public String getMinVersion() {
        return minVersion;
    }
}
