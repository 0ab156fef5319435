/*
 * Holds one SplitClient per Key; subclasses fill the map in create.
 */
package split.client;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import io.split.android.client.api.Key;

import io.split.android.client.SplitClient;

public abstract class AbstractClientCache implements ClientCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final Object lock = new Object();

    @Override
    public void remove(Key key) {
        this.cache.remove(key);
    }

    public abstract void create(Key key);

    /**
     * The check and the create call run under the lock, so concurrent callers for the same key
     * build only one client. create must store the client, or the final read returns null.
     */
    public final SplitClient getOrCreate(Key key) {
        synchronized (this.lock) {
            if (this.cache.get(key) != null) {
                return (SplitClient) this.cache.get(key);
            }
            create(key);
        }
        return (SplitClient) this.cache.get(key);
    }

    @Override
    public final HashSet getAll() {
        // Returns a snapshot copy, so later changes to the cache do not show up in it.
        return new HashSet(this.cache.values());
    }
}
