/*
 * Keeps one process-wide LRU cache of up to 100 pages, each entry counting as one. Keys join the
 * page's class name and the link href with an underscore.
 */
package app.pagecache;

import android.util.LruCache;

import androidx.annotation.NonNull;

import app.content.Page;
import com.bratebex.network.features.login.VPLink;

public final class PageCache {
    public static final LruCache<String, Page> entries = new LruCache<>(100);

    public static void clearCache() {
        entries.evictAll();
    }

    public static String buildKey(@NonNull Page page, @NonNull VPLink link) {
        return page.getClass().getName() + "_" + link.getHref();
    }
}
