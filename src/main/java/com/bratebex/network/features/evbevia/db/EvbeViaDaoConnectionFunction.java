/*
 * Wraps EvbeViaDao_Impl.deleteAllNotifications as a Kotlin Function1, so it can be passed wherever
 * a function taking a SQLiteConnection is expected.
 */
package com.bratebex.network.features.evbevia.db;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class EvbeViaDaoConnectionFunction implements Function1<SQLiteConnection, Object> {
  @Override
  public final Object invoke(SQLiteConnection connection) {
    return EvbeViaDao_Impl.deleteAllNotifications(connection);
  }
}
