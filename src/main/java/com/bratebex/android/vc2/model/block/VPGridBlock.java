/*
 * Parsing runs once in the constructor: first the embedded channels, then the next link. Any
 * JSONException is logged rather than thrown. A failure therefore yields a partly filled block.
 * Channels read before the failure stay, and the next link stays null if _embedded or
 * bratebex:blocks is missing, because the links step is never reached.
 */
package com.bratebex.android.vc2.model.block;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.network.features.login.VPLink;

import app.logging2.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid block built from JSON: channels from _embedded/bratebex:blocks and an optional next link
 * from _links.
 */
public class VPGridBlock extends VPBlock {
    private VPLink mNextLink;
    private List<VPChannel> mChannels = new ArrayList<>();


    public VPGridBlock(JSONObject jsonObject) {
        try {
            parseJson(jsonObject);
        } catch (JSONException e) {
            AppLog.logException(e);
        }
    }

    private void addChannels(JSONArray channelsJson) throws JSONException {
        for (int i = 0; i < channelsJson.length(); i ++) {

            JSONObject channelJson = channelsJson.getJSONObject(i);
            // Each array entry becomes one VPChannel, kept in array order.
            createChannel(channelJson);

        }

    }

    private void createChannel(JSONObject channelJson) throws JSONException {
        VPChannel channel = new VPChannel(channelJson);
        mChannels.add(channel);
    }

    private void createNextLink(JSONObject linkObject) throws JSONException {

        if (linkObject == null) {
            mNextLink = null;
        } else {

            mNextLink = new VPLink(linkObject);
        }
    }

    public List<VPChannel> getChannels() {
        return mChannels;
    }

    @Override
    public VPLink getNextLink() {
        return mNextLink;
    }


    /**
     * False when no channels were parsed, including after an early parse failure.
     */
    public boolean hasChannels() {
        return mChannels != null && mChannels.size() > 0;
    }

    private void parseEmbeddedObject(JSONObject embeddedObject) throws JSONException {
        // Receives the root object. getJSONObject throws when _embedded is absent.
        parseGridBlocks(embeddedObject.getJSONObject("_embedded"));
    }

    private void parseGridBlocks(JSONObject blocksObject) throws JSONException {
        addChannels(blocksObject.getJSONArray("bratebex:blocks"));
    }

    private void parseJson(JSONObject json) throws JSONException {
        parseEmbeddedObject(json);
        parseLinksObject(json);
    }

    private void parseLinksObject(JSONObject linksObject) throws JSONException {
        parseNextObject(linksObject.getJSONObject("_links"));
    }

    private void parseNextObject(JSONObject linksObject) throws JSONException {
        // optJSONObject yields null when next is missing or not an object, leaving no next link. A
        // missing _links throws instead.
        createNextLink(linksObject.optJSONObject("next"));
    }
}
