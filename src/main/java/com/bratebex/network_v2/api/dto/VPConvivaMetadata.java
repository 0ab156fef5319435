/*
 * Holds metadata fields that Gson fills from JSON using the SerializedName keys. Most fields have
 * only getters; the player name has only a setter, so it is meant to be set in code rather than
 * read back here.
 */
package com.bratebex.network_v2.api.dto;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class VPConvivaMetadata {
    @SerializedName("assetName") private String mAssetName;
    @SerializedName("playerName") private String mPlayerName;
    /**
     * A missing "isLive" key leaves this false.
     */
    @SerializedName("isLive") private boolean mIsLive;
    @SerializedName("viewerId") private String mViewerId;
    @SerializedName("cdnName") private String mCdnName;
    @SerializedName("tags") private Map mTags;

    public String getAssetName() {
        return mAssetName;
    }

    public void setPlayerName(String playerName) {
        mPlayerName = playerName;
    }

    public String getCdnName() {
        return mCdnName;
    }

    public boolean getIsLive() {
        return mIsLive;
    }

    public Map<String, String>  getTags() {
        return mTags;
    }

    public String getViewerId() {
        return mViewerId;
    }
}
