/*
 * Fills the ListBlockPage created with the loader with every typed block parsed by
 * ListBlockParser, invalid ones included, plus the response's tagId, which is an empty string when
 * absent.
 */
package app.solrofen;

import app.content.Page;
import app.content.ListBlockPage;
import app.blocks3.ListBlockParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedBlockLoader extends BlockLoader {

    public TaggedBlockLoader() {
        this.model = new ListBlockPage();
    }

    @Override public Page getModel() {
        return (ListBlockPage) model;
    }

    @Override public void parseContent(JSONObject mainOBJ) throws JSONException {
        ((ListBlockPage) model).setBlocks((java.util.ArrayList) parseBlocks(mainOBJ, false, new ListBlockParser()));
        ((ListBlockPage) model).setTagId(mainOBJ.optString("tagId"));
    }

}
