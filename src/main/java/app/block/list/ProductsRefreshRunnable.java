package app.block.list;

public final class ProductsRefreshRunnable implements Runnable {
    public final ProductBlockController owner;

    public ProductsRefreshRunnable(final ProductBlockController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final ProductBlockController owner = this.owner;
        // View.post defers the work to the main thread, after the recycler view's pending layout, so
        // the adapter is built with the laid-out width.
        owner.binding.sortingRecyclerview.post(() -> {
            owner.adapter = owner.createAdapter();
            owner.binding.sortingRecyclerview.setAdapter(owner.adapter);
        });
    }
}
