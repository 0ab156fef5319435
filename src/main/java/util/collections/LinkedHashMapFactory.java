package util.collections;

import java.util.LinkedHashMap;

import mm.a_2;

/**
 * Each invoke returns a new, empty map that keeps insertion order.
 */
public final class LinkedHashMapFactory implements a_2 {
    @Override
    public final Object invoke() {
        return new LinkedHashMap();
    }
}
