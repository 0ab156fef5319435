/*
 * Wraps a BlockLoader as a PageModel: getPage returns the loader's model, getCacheDuration returns
 * the stored duration, and getLink returns the stored link. parseContent first copies pageType,
 * title and sectionId from the JSON onto the model it gets from getModel. Only after that does it
 * hand the same JSON to the loader's own parseContent.
 */
package app.content;

import com.bratebex.network.features.login.VPLink;

import org.json.JSONException;
import org.json.JSONObject;

import app.solrofen.BlockLoader;

public final class CacheableContent<T extends Page> implements PageModel<T> {

    public final BlockLoader<T> contentFactory;
    public final long cacheValidTime;

    public CacheableContent(final BlockLoader<T> contentFactory, final VPLink link, final long cacheValidTime) {
        this.contentFactory = contentFactory;
        this.link = link;
        this.cacheValidTime = cacheValidTime;
    }

    public final VPLink link;

    @Override
    public T getPage() {
        return contentFactory.getModel();
    }

    @Override
    public long getCacheDuration() {
        return cacheValidTime;
    }

    @Override
    public void parseContent(final JSONObject content) throws JSONException {
        // optString yields an empty string for a missing key, so a missing pageType or title is
        // stored as "" rather than null.
        contentFactory.getModel().setPageType(content.optString("pageType"));
        contentFactory.getModel().setTitle(content.optString("title"));

        // Root pages without their own section id fall back to "root"
        String sectionId = content.optString("sectionId", "");
        // For example, {"pageType":"root"} with no sectionId gives "root", while
        // {"pageType":"movie"} keeps "". A non-empty sectionId is kept whatever the page type.
        if (sectionId.isEmpty() && contentFactory.getModel().getPageType().equals("root")) {
            sectionId = "root";
        }
        contentFactory.getModel().setSectionId(sectionId);
        contentFactory.parseContent(content);
    }

    @Override
    public VPLink getLink() {
        return link;
    }

}
