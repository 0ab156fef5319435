/*
 * Wraps a provider so its value is created at most once and then reused. get reads the volatile
 * instance without locking and locks only while it still holds the sentinel. Inside the lock it
 * checks again, calls the delegate and stores the result. If the delegate set a different instance
 * through a reentrant call, it throws. Once a value is stored, the delegate reference is dropped.
 */
package di.provider;


public final class DoubleCheck<T> implements javax.inject.Provider<T> {

    /**
     * Sentinel meaning no value has been stored yet; a null result is stored like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> provider;
    public volatile Object instance;

    public static <T> javax.inject.Provider<T> of(Provider<T> delegate) {
        if (((Object) delegate) instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck<T> check = new DoubleCheck<>();
        check.instance = UNINITIALIZED;
        check.provider = delegate;
        return check;
    }

    @Override
    public T get() {
        // The volatile read lets calls after the first return the stored value without taking the
        // lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // A reentrant get during provider.get() may already have stored a value, so
                    // the result is checked against it.
                    Object currentInstance = instance;

                    // instance stays UNINITIALIZED unless we're reentrant
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance + " & " + result + ". This is likely due to a "
                                        + "circular dependency.");
                    }
                    this.instance = result;

                    // After this the provider is never called again, since instance no longer
                    // holds the sentinel.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
