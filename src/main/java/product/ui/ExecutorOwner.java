package product.ui;

import java.util.concurrent.Executor;

/** Holds the executor that ActionRunnable's other kind runs its runnable on. */
public class ExecutorOwner {
    public final Executor executor;

    public ExecutorOwner(Executor executor) {
        this.executor = executor;
    }
}
