package split.client;

import java.util.HashSet;

import io.split.android.client.api.Key;

/**
 * Cache of SDK clients, keyed by Key.
 */
public interface ClientCache {
    // Returns all clients in cache
    HashSet getAll();

    // Remove a client
    void remove(Key key);
}
