package app.solrofen;

import androidx.annotation.NonNull;

import com.bratebex.android.vc2.model.VPCategory;
import com.bratebex.android.vc2.model.block.VPBlock;
import com.bratebex.android.vc2.model.block.helper.VPBlockHelper;
import com.bratebex.networkV2.api.VPGsonCreator;

import app.content.Page;
import app.blocks3.BlockParser;
import app.logging2.AppLog;
import app.page.CategoryFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for page loaders. A subclass fills model in parseContent and returns it from getModel.
 */
public abstract class BlockLoader<T extends Page> {

    public T model;

    public abstract T getModel();

    /**
     * Parses the JSONOBJ into the corresponding block objects (if the parsed object is valid).
     */
    public abstract void parseContent(JSONObject mainOBJ) throws JSONException;

    /**
     * Loops through all the blocks, lets the factory parse every block that has a type and adds the parsed
     * blocks to the list (only the valid ones if filterInvalidBlocks is set). The blocks are numbered from 1.
     */
    @NonNull public static ArrayList<VPBlock> parseBlocks(JSONObject mainObj, boolean filterInvalidBlocks, BlockParser factory) throws JSONException {

        ArrayList<VPBlock> blockList = new ArrayList<>();
        String temp;

        VPBlock block;
        JSONObject blockData;

        // Throws JSONException when _embedded or its blocks array is missing. An empty array gives
        // an empty list.
        JSONArray blocks = mainObj.getJSONObject("_embedded").getJSONArray("bratebex:blocks");

        for (int position = 0; position < blocks.length(); position++) {
            blockData = blocks.getJSONObject(position);
            temp = blockData.optString("type");
            // Blocks with no type or an empty type are skipped before they reach the factory.
            if (temp != null && !temp.equalsIgnoreCase("")) {
                // The same factory is reused for every block, so type and data must both be set
                // before each parse call.
                factory.setBlockType(temp);
                factory.setBlockData(blockData);
                // Retrieve the block
                block = null;
                // A block that fails to parse is logged and dropped, so one bad block does not
                // abort the rest of the page.
                try {
                    block = factory.parse();
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                if (block != null) {
                    boolean validBlock = !filterInvalidBlocks || block.isValid();
                    if (validBlock) {
                        // Add the block to the list
                        blockList.add(block);
                    }
                }
            }
        }

        // Positions count only the kept blocks. With three blocks where the second is dropped, the
        // other two get 1 and 2.
        int index = 1;
        for (VPBlock b : blockList) {
            b.setPosition(index);
            index++;
        }

        return blockList;
    }

    /**
     * Returns the first block that matches both type and style. Otherwise it returns the last
     * block of that type with no styles key, or null.
     */
    public static JSONObject findBlock(String blockType, String blockTypeStyle,
            JSONObject mainOBJ) throws JSONException {
        String temp;
        JSONObject blockData;

        // allowedBlock is the last block of the type without any style; it is used if no perfect match is found
        JSONObject allowedBlock = null;

        JSONArray blocks = mainOBJ.getJSONObject("_embedded").getJSONArray("bratebex:blocks");

        // Looping through the json and searching for a perfect match or settling for allowedBlock
        for (int position = 0; position < blocks.length(); position++) {
            blockData = blocks.getJSONObject(position);
            temp = blockData.optString("type");

            if (!blockData.has("styles")) {
                if (temp.equals(blockType)) allowedBlock = blockData;
                continue;
            }

            JSONArray blockStyles = blockData.optJSONArray("styles");

            String blockStyle = VPBlockHelper.INSTANCE.getSupportedBlockStyle(blockStyles);
            if (temp.equals(blockType) && blockStyle.equals(blockTypeStyle)) {
                AppLog.debugForTag("c",
                    "Found the block with the wanted type and style : " + blockType + ", " + blockTypeStyle);
                return blockData;
            }
        }
        return allowedBlock;
    }

    /**
     * Returns the blocks whose type is one of the given types.
     */
    public static ArrayList<JSONObject> filterBlocks(ArrayList<String> types, JSONObject mainOBJ)
            throws JSONException {
        // Keeps the order of the blocks array. A block is added once per matching entry, so a type
        // listed twice adds the block twice.
        ArrayList<JSONObject> filteredBlocks = new ArrayList<JSONObject>();
        String temp = "";
        JSONObject blockData;
        JSONArray blocks = mainOBJ.getJSONObject("_embedded").getJSONArray("bratebex:blocks");

        for (int i = 0; i < blocks.length(); i++) {
            blockData = blocks.getJSONObject(i);
            temp = blockData.optString("type");

            for (String type : types) {
                if (temp.equals(type)) {
                    AppLog.debugForTag("c",
                            "Found the block with the wanted type : " + type);
                    filteredBlocks.add(blockData);
                }
            }
        }

        return filteredBlocks;
    }

    /**
     * A missing category filter list gives an empty result, but a missing _links object throws.
     * Each item goes through a JSON string into CategoryFilter.
     */
    public static ArrayList<VPCategory> parseCategories(JSONObject mainOBJ) throws JSONException {
        ArrayList<VPCategory> categories = new ArrayList<>();
        String jsonStr;

        JSONArray list = mainOBJ.getJSONObject("_links").optJSONArray("bratebex:categoryFilters");
        if (list != null) {
            JSONObject item;
            for (int position = 0; position < list.length(); position++) {
                item = list.getJSONObject(position);
                jsonStr = item.toString();
                CategoryFilter filter;
                filter = (CategoryFilter) VPGsonCreator.fromJsonString(CategoryFilter.class, jsonStr);
                categories.add(new VPCategory(filter));
            }
        }
        return categories;
    }

}
