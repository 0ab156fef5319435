/*
 * Takes one playable item from the first product or article block and stores it on the model,
 * which must already be a PlayableContent. Without such a block, the playable is set to null.
 */
package app.solrofen;

import android.text.TextUtils;

import com.bratebex.android.vc2.model.VPPlayable;
import com.bratebex.android.vc2.model.block.VPProductBlock;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.networkV2.api.VPGsonCreator;

import app.content.Page;
import app.content.PlayableContent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayableLoader extends BlockLoader {

    @Override public Page getModel() {
        return (PlayableContent) model;
    }

    @Override public void parseContent(JSONObject mainOBJ) throws JSONException {
        ArrayList<String> types = new ArrayList<>();
        types.add("product");
        types.add("article");
        ArrayList<JSONObject> blocks = filterBlocks(types, mainOBJ);
        VPPlayable playable = null;
        if (blocks.size()>0) {
            JSONObject block = blocks.get(0);
            // getJSONObject and getString throw JSONException when the block lacks _embedded,
            // bratebex:product or the product type, so a malformed block fails the whole parse
            // instead of giving null.
            JSONObject embedded = block.getJSONObject("_embedded");
            JSONObject product = embedded.getJSONObject("bratebex:product");

            // TV event products are deserialised straight into VPProgram, and every other type
            // goes through VPProductBlock.
            boolean isTvProgram = TextUtils.equals(product.getString("type"),
                "tvEventProduct");
            if (isTvProgram) {
                playable = (VPProgram) VPGsonCreator.fromJsonString(VPProgram.class, product.toString());
            } else {
                VPProductBlock productBlock = new VPProductBlock(block);
                playable = productBlock.getProduct();
            }
        }
        ((PlayableContent) model).playable = playable;
    }

}
