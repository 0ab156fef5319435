package product.ui;

import java.util.concurrent.Executor;

/** Holds the executor that ActionRunnable's other kind runs its runnable on. */
public class ExecutorOwner {
    public final Executor a;

    public ExecutorOwner(Executor a) {
        this.a = a;
    }
}
