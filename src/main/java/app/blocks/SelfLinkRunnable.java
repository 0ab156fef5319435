/*
 * Makes the adapter follow its block's self link when run, reading the block at run time, so the
 * call can be posted for later.
 */
package app.blocks;

public final class SelfLinkRunnable implements Runnable {
    public final BaseProductBlockAdapter adapter;

    public SelfLinkRunnable(BaseProductBlockAdapter baseProductBlockAdapter) {
        this.adapter = baseProductBlockAdapter;
    }

    @Override
    public void run() {
        BaseProductBlockAdapter adapter = this.adapter;
        adapter.followLink(adapter.block.getSelfLink());
    }
}
