/*
 * Builds a new LocalDaoImpl with no arguments on each invoke, so no two callers share one.
 */
package app.database.schema;

import app.database.local.LocalDaoConverters;
import app.database.local.LocalDaoImpl;
import kotlin.jvm.functions.Function0;

public final class EmptyCacheProvider implements Function0<LocalDaoImpl> {
    @Override public final LocalDaoImpl invoke() {
        LocalDaoImpl dao = new LocalDaoImpl();
        new LocalDaoConverters();
        return dao;
    }
}
