/*
 * When run, hands a given page to the PageLoader's listener as a success callback.
 */
package app.pagecache;

import app.content.Page;
import app.pageloader2.PageLoadCallback;

public final class PageLoadedRunnable implements Runnable {
    public final PageLoader pageListener;
    public final Page page;

    public PageLoadedRunnable(PageLoader pageLoader, Page page) {
        this.pageListener = pageLoader;
        this.page = page;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The listener is read when run() executes, not when the runnable is built, so a listener
        // replaced in the meantime gets the page. If none is set, the page is dropped.
        PageLoadCallback pageLoadCallback = this.pageListener.getListener();
        if (pageLoadCallback != null) {
            pageLoadCallback.onGetPageSuccess(this.page);
        }
    }
}
