package callback;

import android.view.View;

/**
 * Click listener of the binding classes: a click on the bound view is handed to the binding with
 * the id of the expression it came from.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ClickCallback listener;
    public final int sourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId);
    }

    public interface ClickCallback {
        void onClick(int sourceId);
    }
}
