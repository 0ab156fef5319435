package app.database.schema;

import com.bratebex.android.core.database.BratebexDataBase_Impl;

import app.offline.DtgDao_Impl;
import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new DtgDao_Impl over the held database. Callers who need one shared DAO must
 * keep it themselves.
 */
public final class DatabaseDaoProvider implements Function0<DtgDao_Impl> {
    public final BratebexDataBase_Impl database;

    public DatabaseDaoProvider(BratebexDataBase_Impl database) {
        this.database = database;
    }

    @Override
    public final DtgDao_Impl invoke() {
        return new DtgDao_Impl(database);
    }
}
