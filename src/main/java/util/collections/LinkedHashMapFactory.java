/*
 * Supplies a new, empty, insertion-ordered LinkedHashMap on each invoke call.
 */
package util.collections;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class LinkedHashMapFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new LinkedHashMap();
    }
}
