/*
 * Click handler that posts the adapter's pending action to the clicked view's queue, so it runs
 * after the current click is handled rather than inside it.
 */
package app.paging;

import android.view.View;

public final class PostClickListener implements View.OnClickListener {

    public final ProgramAdapter adapter;

    public PostClickListener(ProgramAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        v.post(adapter.pendingAction);
    }

}
