/*
 * Forwards a click to the owning adapter's listener, passing the item captured at construction;
 * the clicked view is not used.
 */
package app.clicks;

public final class ClickHandler implements android.view.View.OnClickListener {

    public final app.clicks.ListSelectorAdapter owner;
    public final app.clicks.SelectableItem target;

    public ClickHandler(final app.clicks.ListSelectorAdapter owner, final app.clicks.SelectableItem target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(final android.view.View view) {
        // The listener is fetched from the adapter on every click, so one set on the adapter later
        // is the one notified.
        this.owner.getListener().onItemSelected(this.target);
    }
}
