/*
 * Supplier that returns a new, empty, mutable ArrayList on each invoke(), so no two callers share
 * a list.
 */
package app.activity.base;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class NewArrayListProvider<T> implements Function0<List<T>>
{
    @Override
    public final List<T> invoke() {
        return new ArrayList<T>();
    }
}
