/*
 * Defers the controller's populateList to the sorting RecyclerView's message queue, so the list is
 * rebuilt after the view's pending work rather than inside run.
 */
package app.block.list;

public final class ProductsRefreshRunnable implements Runnable {
    public final ProductBlockController owner;

    public ProductsRefreshRunnable(final ProductBlockController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final ProductBlockController owner = this.owner;
        owner.binding.sortingRecyclerview.post(owner::populateList);
    }
}
