/*
 * Builds a product detail page from one response and fills the ProductPage created in the
 * constructor in four steps. Those steps set the first product or article block, every season-list
 * or upcoming-season-list block, all valid blocks parsed and numbered by ListBlockParser, and the
 * navigation links. A setter receives null or an empty list when the response has no matching
 * block.
 */
package app.solrofen;

import com.bratebex.android.vc2.model.block.NavigationLinksBlock;
import com.bratebex.android.vc2.model.block.VPProductBlock;
import com.bratebex.android.vc2.model.block.VPSeasonBlock;

import app.blocks3.ListBlockParser;
import app.content.Page;
import app.content.ProductPage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DetailPageLoader extends BlockLoader {

    public DetailPageLoader() {
        this.model = new ProductPage();
    }

    @Override public Page getModel() {
        return (ProductPage) model;
    }

    @Override public void parseContent(JSONObject mainOBJ) throws JSONException {
        // Parse the product block
        ArrayList<String> types = new ArrayList<>();
        types.add("product");
        types.add("article");
        ArrayList<JSONObject> blocks = filterBlocks(types, mainOBJ);
        VPProductBlock productBlock = null;
        // filterBlocks keeps response order, so when both a product and an article block exist,
        // whichever comes first becomes the product block; with neither, the page gets null.
        if (blocks.size() != 0) {
            productBlock = new VPProductBlock(blocks.get(0));
        }
        ((ProductPage) model).setProductBlock(productBlock);
        // Parse the season blocks
        ArrayList<VPSeasonBlock> seasonBlocks = new ArrayList<VPSeasonBlock>();
        ArrayList<String> seasonTypes = new ArrayList<String>();
        seasonTypes.add("season-list");
        seasonTypes.add("upcoming-season-list");
        ArrayList<JSONObject> seasons = filterBlocks(seasonTypes, mainOBJ);

        // Season blocks keep response order, and the list stays empty when none match.
        for (int i = 0; i < seasons.size(); i++) {
            seasonBlocks.add(new VPSeasonBlock(seasons.get(i)));
        }
        ((ProductPage) model).setSeasons(seasonBlocks);

        ((ProductPage) model).setBlocks((ArrayList) parseBlocks(mainOBJ, true, new ListBlockParser()));

        // Parsing the LinkBlocks
        JSONObject linkJOBJ = findBlock("navigation-links", "buttons", mainOBJ);
        // findBlock can return an unstyled navigation-links block when none has the buttons
        // style. A null result leaves the links null.
        NavigationLinksBlock linksBlock = null;
        if( linkJOBJ != null ) {
            linksBlock = new NavigationLinksBlock(linkJOBJ);
        }
        ((ProductPage) model).setNavigationLinks(linksBlock);
    }

}
