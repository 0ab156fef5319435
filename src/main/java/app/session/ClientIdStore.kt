/*
 * Reads and writes one string under a single key of one preferences file. Load and save each
 * reopen the same file, so there is no shared state and no required call order.
 */
package app.session

import android.content.Context

/**
 * Keeps the client-id cookie in private shared preferences so that it survives restarts.
 */
object ClientIdStore {
    private const val PREFERENCES_NAME = "bratebex.client_id"
    private const val KEY_CLIENT_ID = "client_id_cookie"

    /**
     * Returns null when nothing has been saved yet, rather than an entity with an empty value.
     */
    fun load(context: Context): ClientIdEntity? =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(KEY_CLIENT_ID, null)
            ?.let(::ClientIdEntity)

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    fun save(entity: ClientIdEntity, context: Context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_CLIENT_ID, entity.value)
            .apply()
    }
}
