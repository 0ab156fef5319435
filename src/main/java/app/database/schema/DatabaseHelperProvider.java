/*
 * Supplies an OfflineContentDaoImpl over the held database. Each invoke builds a fresh instance,
 * so a caller that needs one shared DAO must keep it itself.
 */
package app.database.schema;

import com.bratebex.android.core.database.BratebexDataBase_Impl;

import app.offline.OfflineContentDaoImpl;
import kotlin.jvm.functions.Function0;

public final class DatabaseHelperProvider implements Function0<OfflineContentDaoImpl> {
    public final BratebexDataBase_Impl database;

    public DatabaseHelperProvider(BratebexDataBase_Impl database) {
        this.database = database;
    }

    @Override
    public final OfflineContentDaoImpl invoke() {
        return new OfflineContentDaoImpl(database);
    }
}
