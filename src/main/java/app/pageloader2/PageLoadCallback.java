/*
 * Reports a page load's result: the page on success, its holder on failure.
 */
package app.pageloader2;

import app.content.Page;

import app.pagecache.PageHolder;

public interface PageLoadCallback<T extends Page> {
    void onGetPageSuccess(T page);

    void onGetPageFailure(PageHolder<T> pageHolder);
}
