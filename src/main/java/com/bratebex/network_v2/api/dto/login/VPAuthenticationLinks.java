/*
 * Holds five links, each bound to the key named in its c_2 annotation. Fields that are not filled
 * stay null, and the two has-methods report whether the regulation and newsletter links are set.
 */
package com.bratebex.network_v2.api.dto.login;

import com.google.b.a.c_2;
import com.bratebex.network_v2.api.dto.common.VPLink;

public class VPAuthenticationLinks {
    @c_2(a = "bratebex:profiles")
    private VPLink mProfilesLink;

    @c_2(a = "bratebex:profile")
    private VPLink mProfileLink;

    @c_2(a = "bratebex:profileAvatars")
    private VPLink mAvatarsLink;

    @c_2(a = "bratebex:regulation")
    private VPLink mRegulationLink;

    @c_2(a = "bratebex:newsletter")
    private VPLink mNewsletterLink;

    public VPAuthenticationLinks() {
        /* intentionally empty. */
    }

    public boolean hasRegulationLink() {
        return mRegulationLink != null;
    }

    /**
     * Dereferences the link with no null check, so call hasRegulationLink first; a missing link
     * throws NullPointerException here.
     */
    public String getRegulationLink() {
        return mRegulationLink.getHref();
    }

    public boolean hasNewsletterLink() {
        return mNewsletterLink != null;
    }

    /**
     * Has the same precondition as the regulation link: check hasNewsletterLink first.
     */
    public String getNewletterLink() {
        return mNewsletterLink.getHref();
    }

    /**
     * The three VPLink getters return the stored link objects, or null when one is not set.
     */
    public VPLink getProfilesLink() {
        return mProfilesLink;
    }

    public VPLink getProfileLink() {
        return mProfileLink;
    }

    public VPLink getAvatarsLink() {
        return mAvatarsLink;
    }
}
