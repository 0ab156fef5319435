/*
 * Wraps the "languages" object that Gson reads into its field; getLanguages returns null when that
 * key was absent.
 */
package com.bratebex.network_v2.api.dto.killswitch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPKillSwitch {
    @Expose
    @SerializedName("languages")
    private VPKillSwitchLanguages languages;

    public VPKillSwitchLanguages getLanguages() {
        return languages;
    }
}
