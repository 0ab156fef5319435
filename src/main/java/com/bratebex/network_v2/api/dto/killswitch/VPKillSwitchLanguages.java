/*
 * Maps five language codes to per-language objects, each filled by Gson from the key of the same
 * name, and picks one of them by code.
 */
package com.bratebex.network_v2.api.dto.killswitch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPKillSwitchLanguages {
    @Expose
    @SerializedName("en")
    private VPKillSwitchLanguage en;
    @Expose
    @SerializedName("se")
    private VPKillSwitchLanguage se;
    @Expose
    @SerializedName("no")
    private VPKillSwitchLanguage no;
    @Expose
    @SerializedName("dk")
    private VPKillSwitchLanguage dk;
    @Expose
    @SerializedName("fi")
    private VPKillSwitchLanguage fi;

    /**
     * Matches the code case-sensitively against se, no, dk and fi, and falls back to en otherwise,
     * so "de" and "SE" both return en. A matched code returns its own field even when that key was
     * missing and the field is null, with no fallback to en. A null code throws
     * NullPointerException from equals.
     */
    public VPKillSwitchLanguage getLanguage(String language) {
        VPKillSwitchLanguage dto = en;
        if (language.equals("se")) {
            dto = se;
        } else if (language.equals("no")) {
            dto = no;
        } else if (language.equals("dk")) {
            dto = dk;
        } else if (language.equals("fi")) {
            dto = fi;
        }
        return dto;
    }

    public VPKillSwitchLanguage getEn() {
        return en;
    }

    public VPKillSwitchLanguage getSe() {
        return se;
    }

    public VPKillSwitchLanguage getNo() {
        return no;
    }

    public VPKillSwitchLanguage getDk() {
        return dk;
    }

    public VPKillSwitchLanguage getFi() {
        return fi;
    }
}
