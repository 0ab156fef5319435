/*
 * Gson-mapped holder for the "name" field of a user JSON object, exposed read-only through
 * getName.
 */
package com.bratebex.network_v2.api.dto;

import com.google.gson.annotations.SerializedName;

public class VPFacebookUser {

    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "VPFacebookUser{" +
               "mName='" + mName + '\'' +
               '}';
    }
}
