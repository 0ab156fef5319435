package com.bratebex.network_v2.api.dto.killswitch;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Wraps the per-language entries; the field stays null until something assigns it.
 */
public class VPKillSwitch {
    @a_2
    @c_2(a = "languages")
    private VPKillSwitchLanguages languages;

    public VPKillSwitchLanguages getLanguages() {
        return languages;
    }
}
