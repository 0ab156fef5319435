/*
 * Provider that returns the one instance it was given; the of factory rejects null with a
 * NullPointerException.
 */
package di.provider;

public final class InstanceFactory<T> implements Provider<T> {

    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceFactory<T> of(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
