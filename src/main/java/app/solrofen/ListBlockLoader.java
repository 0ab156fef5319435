/*
 * Fills the ProductListPage created with the loader with the first list or clip-list block of the
 * response, or null when there is none.
 */
package app.solrofen;

import com.bratebex.android.vc2.model.block.VPListBlock;

import app.content.Page;
import app.content.ProductListPage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ListBlockLoader extends BlockLoader<ProductListPage> {

    public ListBlockLoader() {
        this.model = new ProductListPage();
    }

    @Override public ProductListPage getModel() {
        return model;
    }

    @Override public void parseContent(JSONObject mainOBJ) throws JSONException {
        // Parse the list block
        ArrayList<String> types = new ArrayList<>();
        types.add("list");
        types.add("clip-list");
        ArrayList<JSONObject> blocks = filterBlocks(types, mainOBJ);
        VPListBlock listBlock = null;
        // Only the first match in response order is used, and any later list blocks are ignored.
        if (blocks.size() != 0) {
            listBlock = new VPListBlock(blocks.get(0));
        }
        model.setListBlock(listBlock);
    }

}
