/*
 * Base view for auth dialog content. Its constructor inflates the subclass layout into this view
 * and then calls initViews. The owner sets the two callback fields afterward.
 */
package app.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.chromecast.PinListener;
import app.chromecast.ReceiverCallback;

public abstract class BaseAuthDialogView extends LinearLayout {

    public ReceiverCallback receiverCallback;

    public PinListener pinRequiredListener;

    public abstract int getResourceId();

    public abstract void initViews();

    /**
     * getResourceId and initViews run inside this constructor, before the subclass's field
     * initializers. Implementations must not rely on their own initialized fields.
     */
    public BaseAuthDialogView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(getResourceId(), this, true);
        initViews();
    }
}
