/*
 * Fills a paginated channel page by storing the raw response and a channel built from it on the
 * model. The model must already hold a VPPaginatedChannel before parseContent runs.
 */
package app.solrofen;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.channel.VPPaginatedChannel;

import app.content.Page;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelLoader extends BlockLoader {

    @Override public Page getModel() {
        return (VPPaginatedChannel) model;
    }

    @Override public void parseContent(JSONObject mainOBJ) throws JSONException {
        ((VPPaginatedChannel) model).setJsonObject(mainOBJ);
        ((VPPaginatedChannel) model).setChannel(new VPChannel(mainOBJ));
    }

}
