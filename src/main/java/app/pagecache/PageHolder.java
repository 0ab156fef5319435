/*
 * A plain mutable holder for a page of type T with an error response, an error type and metadata,
 * all null at first.
 */
package app.pagecache;

import app.content.Page;
import app.page.PageMetadata;
import app.page.PageResponseError;
import app.pageloader2.ErrorType;

public final class PageHolder<T extends Page> {
    public PageResponseError request;
    public T page = null;
    public ErrorType errorType = null;
    public PageMetadata subscription = null;
}
