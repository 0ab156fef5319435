package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Builds size-bounded synchronized pools that create new instances when empty.
 */
public final class ObjectPools {
  /**
   * Callback invoked on an instance before it is returned to the pool.
   *
   * @param <T> The type of object in the pool.
   */
  public interface ObjectResetter<T> {
    /**
     * Called with an instance that is being released to the pool.
     *
     * @param object T instance being released.
     */
    void reset(@NonNull T object);
  }

  /**
   * Factory to generate a new object when the pool is empty.
   *
   * @param <T> The type of object in the pool.
   */
  public interface ObjectFactory<T> {
    /** Called when the pool is empty and a new instance is needed. */
    T create();
  }

  /**
   * acquire falls back to the factory when the pool is empty. release resets an instance before
   * storing it.
   */
  public static final class ManagedPool<T> implements Pools.Pool<T> {
    public final Pools.SynchronizedPool<T> pool;
    public final ObjectFactory<T> factory;
    public final ObjectResetter<T> resetter;

    public ManagedPool(
        @NonNull Pools.SynchronizedPool<T> pool,
        @NonNull ObjectFactory<T> factory,
        @NonNull ObjectResetter<T> resetter) {

      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public final T acquire() {
      T instance = pool.acquire();
      if (instance == null) {
        instance = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + instance.getClass());
        }
      }
      // Poolable instances are flagged as out of the pool before being handed out.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().inPool = false;
      }
      return instance;
    }

    @Override
    public final boolean release(@NonNull T instance) {
      // The flag stays true even when the pool is full and release returns false, so the instance
      // is not kept.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().inPool = true;
      }

      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  /**
   * Interface which classes can implement to expose their internal pooling state to pooling
   * factories.
   */
  public interface Poolable {
    /** Returns the internal state object */
    @NonNull
    PoolStateTracker.PoolState getPoolState();
  }

  private static final String TAG = "FactoryPools";

  /**
   * A single resetter serves every type through an unchecked cast, which works because it never
   * touches the object.
   */
  public static final ObjectResetter<Object> noOpResetter =
      new ObjectResetter<Object>() {
        @Override
        public final void reset(@NonNull Object object) {}
      };

  /**
   * Keeps at most maxPoolSize idle instances; more can be acquired, and the surplus is dropped on
   * release. A maxPoolSize of zero or less throws IllegalArgumentException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> ManagedPool<T> create3(
      final int maxPoolSize, final @NonNull ObjectFactory<T> factory) {
    final Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(maxPoolSize);
    final ObjectResetter<T> resetter = (ObjectResetter<T>) noOpResetter;

    return new ManagedPool<T>(pool, factory, resetter);
  }
}
