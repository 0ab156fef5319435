/*
 * Wraps the whole response as one VPProductBlock on the model, which must already be a
 * ProductPage, without searching the embedded blocks.
 */
package app.solrofen;

import com.bratebex.android.vc2.model.block.VPProductBlock;

import app.content.Page;
import app.content.ProductPage;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductBlockLoader extends BlockLoader {

    @Override public Page getModel() {
        return (ProductPage) model;
    }

    @Override public void parseContent(JSONObject mainOBJ) throws JSONException {
        ((ProductPage) model).setProductBlock(new VPProductBlock(mainOBJ));
    }

}
