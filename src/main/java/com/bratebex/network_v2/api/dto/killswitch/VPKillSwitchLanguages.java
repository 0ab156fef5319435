package com.bratebex.network_v2.api.dto.killswitch;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

public class VPKillSwitchLanguages {
    @a_2
    @c_2(a = "en")
    private VPKillSwitchLanguage en;
    @a_2
    @c_2(a = "se")
    private VPKillSwitchLanguage se;
    @a_2
    @c_2(a = "no")
    private VPKillSwitchLanguage no;
    @a_2
    @c_2(a = "dk")
    private VPKillSwitchLanguage dk;
    @a_2
    @c_2(a = "fi")
    private VPKillSwitchLanguage fi;

    /**
     * Exact, case-sensitive match on "se", "no", "dk" or "fi". Any other code, including "en",
     * returns the en entry. The argument must be non-null. The result may be null when that entry
     * is absent.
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
