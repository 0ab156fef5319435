/*
 * Combines a long's hash into a running hash. It also raises a SQLite error through the SQLite
 * library and returns an exception value.
 */
package androidx.compose.foundation;

import androidx.sqlite.SQLite;

import kotlin.KotlinNothingValueException;

public final class SqliteErrorThrower {
    public static int combineHash(long color, int hash, int multiplier) {
        // Example: Long.hashCode(5) is 5, so hash 2 and multiplier 31 give (5+2)*31 = 217.
        return (Long.hashCode(color) + hash) * multiplier;
    }

    public static KotlinNothingValueException throwSQLiteException(int errorCode, String errorMessage) {
        // The exception below is only created if this call returns instead of throwing.
        SQLite.throwSQLiteException(errorCode, errorMessage);
        return new KotlinNothingValueException();
    }
}
